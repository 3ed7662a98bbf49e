/*
 * Subclass that connects ShareDeviceActivity to its layout, its deviceId extra and the
 * AndroidAnnotations view callbacks. onCreate runs init_ while this activity's
 * OnViewChangedNotifier is installed, lets the base onCreate run, restores the previous notifier
 * and sets the layout. Each setContentView overload then triggers onViewChanged, which binds the
 * header, QR image and button views and runs afterViews and init. Extras are read in init_ and
 * again whenever setIntent is called, including from onNewIntent. IntentBuilder_ builds and starts
 * the intent, and its deviceId method stores the device under the same key that injectExtras_
 * reads.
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
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareDeviceActivity_
        extends ShareDeviceActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives the listener registered in init_ and is notified after each setContentView
     * overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override

    public View findViewById(int id) {

        // Delegation needed for HasViews; onViewChanged looks up views through it.
        return super.findViewById(id);

    }
    /**
     * Must match the key written by IntentBuilder_.deviceId, otherwise the id never reaches the
     * deviceId field.
     */
    public final static String EXTRA_DEVICE_ID = "deviceId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap surrounds init_ and the base onCreate so the listener registration in init_
        // goes to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after extras are injected, so deviceId is already filled when
        // onViewChanged runs afterViews and init.
        setContentView(R.layout.activity_share_device);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        // Extras are injected here before the window feature request and afterInject, so deviceId
        // is already set when afterInject runs.
        injectExtras_();
        // Must come before setContentView for Android to accept the no-title feature.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so binding happens whichever way the layout is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShareDeviceActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new ShareDeviceActivity_.IntentBuilder_(context);
    }

    public static ShareDeviceActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new ShareDeviceActivity_.IntentBuilder_(fragment);
    }

    public static ShareDeviceActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ShareDeviceActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on API levels below 5 is the back key turned into onBackPressed, for the first
        // press and not for repeats; super.onKeyDown still runs.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerTitle = (TextView) hasViews.findViewById(R.id.header_title);
        moreImage = (ImageView) hasViews.findViewById(R.id.more);
        headerTitle2 = (TextView) hasViews.findViewById(R.id.header_title2);
        headerTitle3 = (TextView) hasViews.findViewById(R.id.header_title3);
        rightImage2 = (ImageView) hasViews.findViewById(R.id.iv_right2);
        // The left and right header IDs come from com.jph.takephoto.R and the rest from the app's
        // R; each click listener is attached only if its view exists in this layout.
        leftButton = (ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left);
        rightText = (TextView) hasViews.findViewById(com.jph.takephoto.R.id.right);
        qrCodeImage = (ImageView) hasViews.findViewById(R.id.iv_qrcode);
        if (leftButton != null) {
            leftButton.setOnClickListener(new ShareDeviceLeftClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new ShareDeviceTitleClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new ShareDeviceRightClickListener(this));
        }
        // The refresh, manager and tip views each get their own ShareDeviceViewClickListener bound
        // to this activity.
        View view_bt_reflesh = hasViews.findViewById(R.id.bt_reflesh);
        if (view_bt_reflesh != null) {
            view_bt_reflesh.setOnClickListener(new ShareDeviceViewClickListener(this));
        }
        View view_bt_share_devices_manager = hasViews.findViewById(R.id.bt_share_devices_manager);
        if (view_bt_share_devices_manager != null) {
            view_bt_share_devices_manager.setOnClickListener(new ShareDeviceViewClickListener(this));
        }
        View view_tv_share_tip = hasViews.findViewById(R.id.tv_share_tip);
        if (view_tv_share_tip != null) {
            view_tv_share_tip.setOnClickListener(new ShareDeviceViewClickListener(this));
        }
        // afterViews runs before init here, once all views and listeners are in place.
        afterViews();
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A missing key leaves deviceId at its previous value; afterExtras still runs whenever
            // the intent has any extras.
            if (extras_.containsKey(EXTRA_DEVICE_ID)) {
                deviceId = extras_.getString(EXTRA_DEVICE_ID);
            }
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras from the new intent replace deviceId, but nothing here reloads the barcode, so
        // the new id is first used by the next loadBarcode call, for example from the refresh
        // button.
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ShareDeviceActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ShareDeviceActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ShareDeviceActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ShareDeviceActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Whichever component built the intent starts it, support fragment first, then
            // platform fragment, then activity context, so the result comes back to that
            // component.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                // Option bundles are passed only from Jelly Bean on, where these overloads exist.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    activity.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            } else {
                // A context that is not an activity cannot get a result, so the request code is
                // dropped and the activity is simply started.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        public ShareDeviceActivity_.IntentBuilder_ deviceId(String deviceId) {
            // Uses the literal "deviceId", the same value as EXTRA_DEVICE_ID.
            return super.extra("deviceId", deviceId);
        }

    }

}
