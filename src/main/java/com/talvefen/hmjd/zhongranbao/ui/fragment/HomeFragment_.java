/*
 * Subclass of HomeFragment that inflates fragment_home, binds its views and builds instances.
 * During onCreate it installs its own OnViewChangedNotifier, so the listener registered in
 * initFromBundle lands there, and then restores the previous notifier. Once the view exists,
 * onViewCreated notifies that registry, which calls onViewChanged to bind tvHeaderTitle and then
 * run afterViews and init. rootView holds the layout between onCreateView and onDestroyView, and
 * findViewById reads from it.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_
        extends HomeFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewRegistry = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle bundle) {
        // The swap must wrap initFromBundle so that the listener registered there goes into this
        // instance's viewRegistry and not into whichever notifier was active before.
        OnViewChangedNotifier previousViewRegistry = OnViewChangedNotifier.replaceNotifier(viewRegistry);
        initFromBundle(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousViewRegistry);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when no layout is held.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_home only when the superclass returns no view, and does not attach it
        // to container, since the fragment manager attaches the returned view itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById returns null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewRegistry.notifyViewChanged((HasViews) this);
    }

    public static FragmentBuilder_ newInstance() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before afterViews and init run, so both can use the header title view.
        tvHeaderTitle = (TextView) hasViews.findViewById(R.id.header_title);
        afterViews();
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, HomeFragment> {

        @Override
        public HomeFragment build() {
            // Builds the subclass rather than HomeFragment, so the view binding above applies, and
            // passes along any arguments set on the builder.
            HomeFragment_ fragment = new HomeFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
