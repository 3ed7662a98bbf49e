/*
 * Concrete activity that carries out DeviceSettingActivity's AndroidAnnotations declarations: it
 * binds the header views and the two settings rows, attaches click listeners, injects the
 * SocketDevice extra and builds launch intents. onCreate routes view-change listeners to this
 * instance's notifier, and the setContentView that follows fires onViewChanged, which binds the
 * views and then calls init and afterViews. A new intent re-runs extra injection through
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
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeviceSettingActivity_
        extends DeviceSettingActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Extra key read by injectExtras_; socketDevice in the builder writes the same literal, so the
     * two must change together.
     */
    public static final String EXTRA_SOCKET_DEVICE = "mSocketDevice";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is static state. Swapping in this instance's notifier makes the
        // registration in beforeCreate land here, and restoring the previous one afterwards leaves
        // other activities unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that requestWindowFeature is called before any content is
        // set, which Android requires.
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_device_settting);
    }

    private void beforeCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        appHelper = ActivityHelper.create(this);
        // Extras are injected before afterInject here, so afterInject already sees device.
        injectExtras_();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
    }

    /**
     * Every setContentView variant notifies, so replacing the content again rebinds all fields and
     * runs init and afterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is an unrepeated back key turned into onBackPressed; in every
        // case the event still goes on to super.
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the current layout lacks that id, and the listeners below
        // are attached only to views that were found.
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        if (leftButton != null) {
            leftButton.setOnClickListener(new DeviceSettingActivityLeftClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new DeviceSettingActivityRightClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new DeviceSettingActivityTitleClickListener(this));
        }
        {
            // Both settings rows get their own DeviceSettingActivityItemClickListener instance,
            // each bound to this activity.
            View view = hasViews.findViewById(R.id.device_reset);
            if (view != null) {
                view.setOnClickListener(new DeviceSettingActivityItemClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.time_calibration);
            if (view != null) {
                view.setOnClickListener(new DeviceSettingActivityItemClickListener(this));
            }
        }
        // Runs after every field is bound, so init and afterViews can use the views.
        init();
        afterViews();
    }

    private void injectExtras_() {
        // With no extras bundle, neither device nor afterExtras is touched. When the key is
        // missing, device keeps its previous value but afterExtras still runs.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_SOCKET_DEVICE)) {
                // The cast requires the extra to be stored as a Serializable SocketDevice, as
                // socketDevice() stores it.
                device = ((SocketDevice) extras_.getSerializable(EXTRA_SOCKET_DEVICE));
            }
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-injecting here makes a new intent update device as well as getIntent().
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent alone does not replace getIntent(), so this call is what lets a reused
        // activity see the new extras.
        setIntent(intent);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {
        /**
         * At most one of these is set, by the matching constructor; the Context constructor leaves
         * both null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, DeviceSettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the Context, and the fragment itself is kept so
            // that it can receive the result.
            super(fragment.getActivity(), DeviceSettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DeviceSettingActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of preference: support fragment, then platform fragment, then an Activity
            // context. Any other Context can only start the activity, with no result delivered.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // lastOptions is passed only on API 16 and later, where the options overloads
                    // exist; the support-fragment branch never passes it.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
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

        public IntentBuilder_ socketDevice(SocketDevice socketDevice) {
            return super.extra("mSocketDevice", socketDevice);
        }

    }

}
