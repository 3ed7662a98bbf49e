/*
 * Wraps DevicesFragment to bind its views and clicks and to move callbacks onto the main thread.
 * onCreate registers this fragment with a notifier and runs afterInject. onCreateView supplies the
 * root view, and onViewCreated fires the notifier, which calls onViewChanged to look up the views,
 * attach listeners, then run afterViews and init. handleCommand and onDataRefresh are posted
 * through a main-looper handler. Instances come from the builder returned by initViews.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.ui.widget.PullToRefreshView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DevicesFragment_ extends DevicesFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls in.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only for injection and super.onCreate, so registrations made
        // there attach to this fragment. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    @Override
    public View findViewById(int id) {
        // Returns null outside the view's lifetime, so lookups in onViewChanged may yield null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A view supplied by the superclass wins; fragment_devices is inflated only when it
        // returns null, and attachToRoot is false because the fragment manager adds it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_devices, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so later lookups return null instead of views from a torn-down
        // hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void injectAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs only after the superclass has finished its own view setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    // Runs the base implementation on the main thread
    @Override
    public void handleCommand(final String result) {
        // Posting also means the base method runs after this call returns, in the order the calls
        // were posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DevicesFragment_.super.handleCommand(result);
            }
        });
    }

    // Runs the base implementation on the main thread
    @Override
    public void onDataRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DevicesFragment_.super.onDataRefresh();
            }
        });
    }

    /**
     * Returns a builder; use it rather than new so the binding subclass is what gets created.
     */
    public static DevicesFragmentBuilder initViews() {
        return new DevicesFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        deviceRefreshView = (PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView);
        // This id comes from the com.jph.takephoto R class, not the app's own.
        scanButton = (ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left);
        experienceLayout = (RelativeLayout) hasViews.findViewById(R.id.menuAddDeviceListHeader);
        deviceList = (ListView) hasViews.findViewById(R.id.deviceListView);
        moreButton = (ImageView) hasViews.findViewById(R.id.more);
        emptyRefreshView = (PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView2);
        headerTitle = (TextView) hasViews.findViewById(R.id.header_title);

        View view_bt_virtual_experience = hasViews.findViewById(R.id.bt_virtual_experience);
        // Each click target is null-guarded, so a layout lacking the id just gets no handler; all
        // three route to onViewClicked, which tells them apart by the view.
        if (view_bt_virtual_experience != null) {
            view_bt_virtual_experience.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }
            });
        }

        if (moreButton != null) {
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }
            });
        }

        if (scanButton != null) {
            scanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }
            });
        }

        // afterViews runs before init, so init sees the bound fields and listeners.
        afterViews();

        init();
    }

    public static class DevicesFragmentBuilder extends FragmentBuilder {


        @Override
        public Object build() {
            // build returns Object because the builder extends the raw FragmentBuilder;
            // newInstance gives the typed fragment.
            return newInstance();
        }

        public DevicesFragment newInstance() {
            DevicesFragment_ fragment_ = new DevicesFragment_();
            // args is the builder's argument bundle, set before the fragment is attached.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
