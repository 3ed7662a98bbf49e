/*
 * Subclass of MyShareDevicesActivity that AndroidAnnotations uses to inject the @ViewById fields
 * and to run setup at fixed points of the Android lifecycle. onCreate runs initInjected while this
 * class's notifier is installed. setContentView then fires that notifier, and onViewChanged looks
 * up each view, attaches the header click listeners and calls afterViews and init. Extras are
 * handled at creation and again whenever the intent is replaced. IntentBuilder_ starts this class
 * from a Context, a framework Fragment or a support Fragment.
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
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;
import com.talvefen.sdk.ui.widget.PullToRefreshView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyShareDevicesActivity_
        extends MyShareDevicesActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in initInjected; every setContentView overload notifies it so
     * view fields are bound again after each content change.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();


    @Override

    public View findViewById(int id) {

        return super.findViewById(id);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers makes the registration in initInjected, and any made during
        // super.onCreate, land on viewNotifier; restoring the previous one afterwards leaves other
        // classes' notifier untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjected(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate is what triggers onViewChanged, so the @ViewById
        // fields stay null until this line has run.
        setContentView(R.layout.activity_my_share_devices);
    }

    private void initInjected(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        // Android requires window features to be requested before content is set, so this has to
        // run here, ahead of setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
        handleExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, so the views are re-bound whichever way
        // the content is replaced.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static MyShareDevicesActivity_.IntentBuilder_ intentBuilder_(Context context) {
        return new MyShareDevicesActivity_.IntentBuilder_(context);
    }

    public static MyShareDevicesActivity_.IntentBuilder_ intentBuilder_(Fragment fragment) {
        return new MyShareDevicesActivity_.IntentBuilder_(fragment);
    }

    public static MyShareDevicesActivity_.IntentBuilder_ intentBuilder_(android.support.v4.app.Fragment supportFragment) {
        return new MyShareDevicesActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, Back is routed to onBackPressed by hand, and only for the first
        // press, not for key repeats; the event still goes on to super afterwards.
        if (SdkVersionHelper.getSdkInt()<5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id; the click listeners below are
        // attached only to views that were found.
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        rightText = ((TextView) hasViews.findViewById(com.jph.takephoto.R.id.right));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        leftButton = ((ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        // The expandable list uses id list and the second container uses id deviceListPullView2,
        // so renaming those ids in the layout breaks this binding.
        deviceList = ((ExpandableListView) hasViews.findViewById(R.id.list));
        deviceListPullView = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView));
        secondDeviceListPullView = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView2));
        if (rightText != null) {
            rightText.setOnClickListener(new MyShareDevicesRightClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new MyShareDevicesLeftClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new MyShareDevicesTitleClickListener(this));
        }
        // afterViews and init run only after every field above is assigned, so code in them can
        // use all of these views.
        afterViews();
        init();
    }

    private void handleExtras() {
        // afterExtras runs only when the intent carries an extras Bundle.
        if (getIntent().getExtras()!= null) {
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent runs extras handling again, and onNewIntent passes through here, so
        // an existing instance that is relaunched also sees the new extras.
        super.setIntent(newIntent);
        handleExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<MyShareDevicesActivity_.IntentBuilder_> {
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, MyShareDevicesActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyShareDevicesActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MyShareDevicesActivity_.class);
            supportFragment_ = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Precedence is support Fragment, then framework Fragment, then an Activity context,
            // so the result returns to whichever of them started it. A plain Context cannot
            // receive a result, so in that case the intent is only started and requestCode is
            // dropped.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            }  else {
                if (fragment_!= null) {
                    // lastOptions is passed only on Jelly Bean and later, where the overload that
                    // takes options exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }
    }

}
