/*
 * Subclass that connects the annotated ConfigDeviceActivity to Android: it reads the intent extras
 * into the base fields, finds the views once a content view is set, attaches click and selection
 * listeners, and then calls init, afterViews and initUi in that order. onCreate injects extras
 * before super.onCreate and sets the layout afterwards, so by the time initUi runs both the extras
 * and the views are in place. ConfigDeviceIntentBuilder is how other screens start it, with one
 * with- method per extra key and a startForResult that picks a fragment, an activity or a plain
 * context to launch from.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;
import com.talvefen.sdk.ui.widget.CircleProgressBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigDeviceActivity_ extends ConfigDeviceActivity implements HasViews, OnViewChangedListener {
    /**
     * These key strings match the literals in injectExtras and in the builder's with- methods; a
     * key change has to be made in all three places.
     */
    public static final String EXTRA_SCAN_QRCODE_CODE = "SCAN_QRCODE_CODE";
    public static final String EXTRA_DEVICE_SSID = "deviceSSID";
    public static final String EXTRA_CURRENT_NETWORK_ID = "currentNetworkId";
    public static final String EXTRA_ALL_SSID = "allSSID";
    public static final String EXTRA_CONFIG_DEVICE_TYPE = "configDeviceType";
    public static final String EXTRA_COMPANY_ID = "companyId";
    /**
     * Collects the listeners registered during init_ and is notified on every content view change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while init_ and super.onCreate run, so
        // registerOnViewChangedListener in init_ attaches to it, and then restores the previous
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last: setContentView notifies the notifier, which calls onViewChanged to bind the
        // views and run initUi.
        setContentView((int) R.layout.activity_connectdevice);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.appHelper = ActivityHelper.create(this);
        // Extras are injected before afterInject runs, so they are already in the fields.
        this.injectExtras();
        // requestWindowFeature has to come before any content view is set, which is why it runs
        // here; feature 1 is Window.FEATURE_NO_TITLE.
        this.requestWindowFeature(1);
        this.afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the view exists, so every setContentView call binds the
        // fields and runs init, afterViews and initUi again.
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static ConfigDeviceIntentBuilder intentBuilder(Context context) {
        return new ConfigDeviceIntentBuilder(context);
    }

    public static ConfigDeviceIntentBuilder intentBuilder(Fragment fragment) {
        return new ConfigDeviceIntentBuilder(fragment);
    }

    public static ConfigDeviceIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ConfigDeviceIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key 4 is KEYCODE_BACK; below API level 5 the first press is routed to onBackPressed
        // here, and repeats are skipped.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.leftButton = (ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left);
        this.moreImage = (ImageView) hasViews.findViewById(R.id.more);
        this.headerTitle3 = (TextView) hasViews.findViewById(R.id.header_title3);
        this.rightText = (TextView) hasViews.findViewById(com.jph.takephoto.R.id.right);
        this.headerTitle = (TextView) hasViews.findViewById(R.id.header_title);
        this.headerTitle2 = (TextView) hasViews.findViewById(R.id.header_title2);
        this.rightImage2 = (ImageView) hasViews.findViewById(R.id.iv_right2);
        this.ssidEdit = (EditText) hasViews.findViewById(R.id.ssidEdit);
        this.connectStart = (Button) hasViews.findViewById(R.id.connectStart);
        this.ssidSpinner = (Spinner) hasViews.findViewById(R.id.ssidSpinner);
        this.pwCheckbox = (ImageView) hasViews.findViewById(R.id.pwCheckbox);
        this.connectProgress = (CircleProgressBar) hasViews.findViewById(R.id.connectProgress);
        this.pwEdit = (EditText) hasViews.findViewById(R.id.pwEdit);
        this.connectWaiting = (LinearLayout) hasViews.findViewById(R.id.connectWaiting);
        this.connectConfig = (LinearLayout) hasViews.findViewById(R.id.connectConfig);
        // Each listener is attached only if its view exists in the layout, so a layout without
        // that view does not throw.
        if (this.leftButton != null) {
            this.leftButton.setOnClickListener(new ConfigDeviceActivityLeftClickListener(this));
        }

        if (this.headerTitle != null) {
            this.headerTitle.setOnClickListener(new ConfigDeviceActivityTitleClickListener(this));
        }

        if (this.rightText != null) {
            this.rightText.setOnClickListener(new ConfigDeviceActivityRightClickListener(this));
        }

        if (this.connectStart != null) {
            this.connectStart.setOnClickListener(new ConfigDeviceActivityStartClickListener(this));
        }

        View view = hasViews.findViewById(R.id.iv_tip);
        if (view != null) {
            view.setOnClickListener(new ConfigDeviceActivityNextClickListener(this));
        }

        view = hasViews.findViewById(R.id.iv_see_password);
        if (view != null) {
            view.setOnClickListener(new ConfigDeviceActivityBackClickListener(this));
        }

        if (this.ssidSpinner != null) {
            this.ssidSpinner.setOnItemSelectedListener(new ConfigDeviceSpinnerSelectionListener(this));
        }

        // Runs only after every field above is bound, so initUi can use the views.
        this.init();
        this.afterViews();
        this.initUi();
    }

    private void injectExtras() {
        // A missing bundle leaves all fields at their defaults and skips afterExtras; a missing
        // key leaves that one field unchanged, so for example configDeviceType stays 1.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("SCAN_QRCODE_CODE")) {
                this.scanQrcodeCode = extras_.getString("SCAN_QRCODE_CODE");
            }

            if (extras_.containsKey("deviceSSID")) {
                this.deviceSsid = extras_.getString("deviceSSID");
            }

            if (extras_.containsKey("currentNetworkId")) {
                this.currentNetworkId = extras_.getInt("currentNetworkId");
            }

            if (extras_.containsKey("allSSID")) {
                this.allSsid = extras_.getStringArray("allSSID");
            }

            if (extras_.containsKey("configDeviceType")) {
                this.configDeviceType = extras_.getInt("configDeviceType");
            }

            if (extras_.containsKey("companyId")) {
                this.companyId = extras_.getString("companyId");
            }

            this.afterExtras();
        }

    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again so a new intent updates the fields; fields whose keys are absent
        // from the new intent keep their earlier values.
        this.injectExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Goes through setIntent so the extras are injected again.
        this.setIntent(intent);
    }

    /**
     * Builds the intent for ConfigDeviceActivity_ and keeps the fragment, if any, that should
     * receive the result.
     */
    public static class ConfigDeviceIntentBuilder extends ActivityIntentBuilder<ConfigDeviceIntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ConfigDeviceIntentBuilder(Context context) {
            super(context, ConfigDeviceActivity_.class);
        }

        public ConfigDeviceIntentBuilder(Fragment fragment) {
            // The fragment is kept so that its own startActivityForResult delivers the result back
            // to it.
            super(fragment.getActivity(), ConfigDeviceActivity_.class);
            this.fragment = fragment;
        }

        public ConfigDeviceIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ConfigDeviceActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order: support fragment, then platform fragment, then an Activity context; a
            // non-Activity context can only start the screen, so requestCode is dropped and no
            // result comes back. The options-bundle overloads exist from API 16, hence the version
            // checks.
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
                } else {
                    this.fragment.startActivityForResult(this.intent, requestCode);
                }
            } else if (this.context instanceof Activity) {
                Activity activity = (Activity) this.context;
                if (Build.VERSION.SDK_INT >= 16) {
                    activity.startActivityForResult(this.intent, requestCode, this.lastOptions);
                } else {
                    activity.startActivityForResult(this.intent, requestCode);
                }
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }

        }

        /**
         * Each setter stores one extra under the key injectExtras reads and returns the builder
         * for chaining.
         */
        public ConfigDeviceIntentBuilder withScanQrcodeCode(String value) {
            return super.extra("SCAN_QRCODE_CODE", value);
        }

        public ConfigDeviceIntentBuilder withDeviceSsid(String value) {
            return super.extra("deviceSSID", value);
        }

        public ConfigDeviceIntentBuilder withCurrentNetworkId(int value) {
            return super.extra("currentNetworkId", value);
        }

        public ConfigDeviceIntentBuilder withAllSsid(String[] value) {
            return super.extra("allSSID", value);
        }

        public ConfigDeviceIntentBuilder withConfigDeviceType(int value) {
            return super.extra("configDeviceType", value);
        }

        public ConfigDeviceIntentBuilder withCompanyId(String value) {
            return super.extra("companyId", value);
        }
    }
}
