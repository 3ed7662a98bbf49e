/*
 * Wraps DeviceControlFragment in the AndroidAnnotations view-binding lifecycle. During onCreate a
 * private notifier is made current, afterInject runs and the fragment registers itself.
 * onViewCreated then fires that notifier, so afterViews and init run once the view exists. The
 * inflated root is kept for findViewById and cleared when the view is destroyed. Data refreshes
 * and commands are reposted to the main thread before reaching the parent's handlers, and
 * instances come from the nested builder so their arguments are attached.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContentFragment
        extends DeviceControlFragment
        implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * 主线程handler
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped in before initialize so the registration there lands on
        // this fragment's own notifier, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, because lookups only go through
        // the stored root.
        return (contentView == null) ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        contentView = null;
        super.onDestroyView();
    }

    private void initialize(Bundle savedInstanceState) {

        afterInject();

        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so afterViews and init run after the parent's onViewCreated has
        // finished.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static ContentFragmentBuilder builder() {
        return new ContentFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
        init();
    }

    /**
     * 在主线程中刷新数据
     */
    @Override
    public void onDataRefresh() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs later from the main looper's queue, so the caller returns before the
                // parent's refresh happens, even when it is already on the main thread.
                ContentFragment.super.onDataRefresh();

            }
        });
    }

    @Override
    public void handleCommand(final String command) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ContentFragment.super.handleCommand(command);
            }
        });
    }



    public static class ContentFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public DeviceControlFragment create() {
            ContentFragment fragment = new ContentFragment();
            // The arguments collected by the builder become this fragment's arguments before it is
            // returned.
            fragment.setArguments(args);
            return fragment;
        }

    }

}
