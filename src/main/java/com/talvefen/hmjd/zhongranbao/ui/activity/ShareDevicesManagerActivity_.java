/*
 * Subclass of ShareDevicesManagerActivity that uses the AndroidAnnotations runtime helpers to wire
 * itself up. It copies the deviceId extra into the parent, binds the header, list and
 * pull-to-refresh views with their click listeners, and offers a builder that starts this
 * activity. Control runs onCreate → init_ (extras, window feature, afterInject) → super.onCreate →
 * setContentView. The setContentView override fires the notifier that calls onViewChanged, which
 * binds the views and then runs afterViews and init. A new intent re-runs extra injection through
 * setIntent.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;
import com.talvefen.sdk.ui.widget.PullToRefreshView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareDevicesManagerActivity_ extends ShareDevicesManagerActivity implements HasViews, OnViewChangedListener {

    /**
     * Intent key for the device id; putDeviceId writes the same literal, so the two must stay
     * equal.
     */
    public static final String EXTRA_DEVICE_ID = "deviceId";
    /**
     * Notifier owned by this instance: onCreate makes it the current one so that init_'s listener
     * registration attaches here, and every setContentView override fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Restated so this activity satisfies HasViews and can be handed to onViewChanged as the view
     * finder.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this instance's notifier before init_ so registerOnViewChangedListener attaches
        // to it, then restore the previous one after super.onCreate so the static slot is left as
        // it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Extras and the window feature are applied before super.onCreate, so the parent's
        // onCreate already sees deviceId.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored; the override then triggers
        // onViewChanged, so every view field is null until this line runs.
        setContentView(R.layout.activity_share_devices_manager);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        injectExtras();
        // Runs before any content view is set, which is the only time the platform accepts a
        // window feature request.
        requestWindowFeature(1);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content-view variant notifies listeners, so replacing the content rebinds the views
        // and runs afterViews and init again.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Builder entry points take a Context, a platform Fragment or a support Fragment; with the
     * fragment forms, results come back to that fragment.
     */
    public static ShareDevicesManagerActivityBuilder builder(Context context) {
        return new ShareDevicesManagerActivityBuilder(context);
    }

    public static ShareDevicesManagerActivityBuilder builder(Fragment fragment) {
        return new ShareDevicesManagerActivityBuilder(fragment);
    }

    public static ShareDevicesManagerActivityBuilder builder(android.support.v4.app.Fragment fragment) {
        return new ShareDevicesManagerActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed itself, so key code 4 is
        // forwarded by hand on its first press (repeat count 0) and auto-repeats are ignored; the
        // event still reaches super either way.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch(keyCode) {
                case 4:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A lookup returns null when the layout lacks that id; the fields are assigned anyway, and
        // only the listener attachment below is guarded.
        leftButton = (ImageButton) finder.findViewById(com.jph.takephoto.R.id.left);
        moreImage = (ImageView) finder.findViewById(R.id.more);
        rightText = (TextView) finder.findViewById(com.jph.takephoto.R.id.right);
        headerTitle3 = (TextView) finder.findViewById(R.id.header_title3);
        headerTitle2 = (TextView) finder.findViewById(R.id.header_title2);
        headerTitle = (TextView) finder.findViewById(R.id.header_title);
        rightImage2 = (ImageView) finder.findViewById(R.id.iv_right2);
        refreshView = (PullToRefreshView) finder.findViewById(R.id.deviceListPullView);
        deviceListView = (ListView) finder.findViewById(R.id.share_list);
        emptyRefreshView = (PullToRefreshView) finder.findViewById(R.id.deviceListPullView2);
        if (leftButton != null) {
            leftButton.setOnClickListener(new ShareDevicesManagerLeftClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new ShareDevicesManagerRightClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new ShareDevicesManagerTitleClickListener(this));
        }
        // afterViews and then init run only after every view field has been bound.
        afterViews();
        init();
    }

    private void injectExtras() {
        // With no extras bundle, deviceId keeps its current value and afterExtras is not called.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A bundle without the key leaves deviceId unchanged, so a new intent that lacks it
            // keeps the previous id.
            if (extras_.containsKey(EXTRA_DEVICE_ID)) {
                deviceId = extras_.getString(EXTRA_DEVICE_ID);
            }
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-injects so that a replacement intent updates deviceId and runs afterExtras again.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Goes through setIntent so that getIntent returns the new intent before injectExtras
        // reads it.
        setIntent(intent);
    }

    /**
     * Wraps an Intent aimed at ShareDevicesManagerActivity_. The constructor sets at most one of
     * fragment and supportFragment, and startForResult uses it to choose who receives the result.
     */
    public static class ShareDevicesManagerActivityBuilder extends ActivityIntentBuilder<ShareDevicesManagerActivityBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ShareDevicesManagerActivityBuilder(Context context) {
            super(context, ShareDevicesManagerActivity_.class);
        }

        public ShareDevicesManagerActivityBuilder(Fragment fragment) {
            // The fragment's activity becomes the context; getActivity returns null for a fragment
            // that is not attached.
            super(fragment.getActivity(), ShareDevicesManagerActivity_.class);
            this.fragment = fragment;
        }

        public ShareDevicesManagerActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShareDevicesManagerActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launcher precedence is support fragment, then platform fragment, then an Activity
            // context. A non-Activity context can only call startActivity, so no result comes back
            // and requestCode is dropped. From API 16 lastOptions is passed along, except on the
            // support-fragment path.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (Build.VERSION.SDK_INT >= 16) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        /**
         * Stores the id under the same key that injectExtras reads.
         */
        public ShareDevicesManagerActivityBuilder putDeviceId(String deviceId) {
            return super.extra("deviceId", deviceId);
        }
    }
}
