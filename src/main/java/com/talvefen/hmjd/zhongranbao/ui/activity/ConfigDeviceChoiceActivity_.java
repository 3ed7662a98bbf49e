/*
 * Extends ConfigDeviceChoiceActivity to wire up its startup, intent extras and views, and adds a
 * builder for launching it. onCreate makes this instance's notifier current while init registers
 * the activity as a view listener, copies extras into fields and requests a title-less window. It
 * then restores the previous notifier and sets the layout. Each setContentView call fires the
 * notifier, which calls onViewChanged to bind the header views and the six configuration option
 * views before afterViews and init run. onNewIntent goes through setIntent, so the extras are read
 * again.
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

public final class ConfigDeviceChoiceActivity_
    extends ConfigDeviceChoiceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys that readExtras looks for; the builder's with methods write the same names as string
     * literals, so renaming one here without the matching literal leaves that field unset, because
     * readExtras checks containsKey first.
     */
    public final static String EXTRA_DEVICE_SSID = "deviceSSID";
    public final static String EXTRA_SCAN_QRCODE_CODE = "SCAN_QRCODE_CODE";
    public final static String EXTRA_ALL_SSID = "allSSID";
    public final static String EXTRA_CURRENT_NETWORK_ID = "currentNetworkId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init, because registerOnViewChangedListener attaches the
        // listener to whichever notifier is current at that moment; the returned notifier is put
        // back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init runs before super.onCreate, so the extra fields are filled and the no-title feature
        // is requested before any content exists, which the platform requires.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged through the overridden setContentView, so every view field
        // stays null until it has run.
        setContentView(R.layout.activity_connectdevice_choice);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        readExtras();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the superclass attaches the layout so the lookups find the new views;
        // each later setContentView call rebinds all fields and creates fresh listeners.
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

    public static DeviceChoiceIntentBuilder intentBuilder(Context context) {
        return new DeviceChoiceIntentBuilder(context);
    }

    public static DeviceChoiceIntentBuilder intentBuilder(Fragment fragment) {
        return new DeviceChoiceIntentBuilder(fragment);
    }

    public static DeviceChoiceIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new DeviceChoiceIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is routed to onBackPressed by hand only on platforms older than Eclair and
                // only for the first key-down of a press (repeat count 0), since newer platforms
                // dispatch it themselves; the event still reaches super either way.
                if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Two of the header ids come from com.jph.takephoto.R.id; any id the inflated layout lacks
        // yields null, which the checks below rely on.
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        leftButton = ((ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(com.jph.takephoto.R.id.right));
        if (rightText!= null) {
            rightText.setOnClickListener(new ConfigDeviceChoiceRightClickListener(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new ConfigDeviceChoiceLeftClickListener(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new ConfigDeviceChoiceTitleClickListener(this));
        }
        {
            // Each of the six option views gets its own ConfigDeviceChoiceClickListener bound to
            // this activity; an option missing from the layout is left without one.
            View view = hasViews.findViewById(R.id.smartConfig7681);
            if (view!= null) {
                view.setOnClickListener(new ConfigDeviceChoiceClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.smartConfigAirkiss);
            if (view!= null) {
                view.setOnClickListener(new ConfigDeviceChoiceClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.smartConfig601);
            if (view!= null) {
                view.setOnClickListener(new ConfigDeviceChoiceClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.smartConfigAirkissMix7681);
            if (view!= null) {
                view.setOnClickListener(new ConfigDeviceChoiceClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.commonConfig);
            if (view!= null) {
                view.setOnClickListener(new ConfigDeviceChoiceClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.gprsConfig);
            if (view!= null) {
                view.setOnClickListener(new ConfigDeviceChoiceClickListener(this));
            }
        }
        // afterViews and then init run only after every field is bound, so both can use the views.
        afterViews();
        init();
    }

    /**
     * Copies an extra only when its key is present, so for a later intent carrying just
     * currentNetworkId set to 3, currentNetworkId becomes 3 while allSsid, deviceSsid and
     * scanQrcodeCode keep their earlier values; with no extras bundle, afterExtras is skipped too.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_ALL_SSID)) {
                (allSsid) = extras_.getStringArray(EXTRA_ALL_SSID);
            }
            if (extras_.containsKey(EXTRA_DEVICE_SSID)) {
                (deviceSsid) = extras_.getString(EXTRA_DEVICE_SSID);
            }
            if (extras_.containsKey(EXTRA_CURRENT_NETWORK_ID)) {
                (currentNetworkId) = extras_.getInt(EXTRA_CURRENT_NETWORK_ID);
            }
            if (extras_.containsKey(EXTRA_SCAN_QRCODE_CODE)) {
                (scanQrcodeCode) = extras_.getString(EXTRA_SCAN_QRCODE_CODE);
            }
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Activity.onNewIntent leaves getIntent unchanged, so without this call readExtras would
        // not see the new values.
        setIntent(intent);
    }

    public static class DeviceChoiceIntentBuilder
        extends ActivityIntentBuilder<DeviceChoiceIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public DeviceChoiceIntentBuilder(Context context) {
            super(context, ConfigDeviceChoiceActivity_.class);
        }

        public DeviceChoiceIntentBuilder(Fragment fragment) {
            // The context comes from getActivity, so the fragment must be attached when the
            // builder is made.
            super(fragment.getActivity(), ConfigDeviceChoiceActivity_.class);
            this.fragment = fragment;
        }

        public DeviceChoiceIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ConfigDeviceChoiceActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Chooses the launcher in a fixed order: support fragment, then platform fragment, then
         * the context if it is an Activity, else a plain startActivity. lastOptions is passed only
         * on Jelly Bean and later, where the overloads taking it exist; the support fragment path
         * passes none.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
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
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and the screen just starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        /**
         * Each with method stores one extra under the key readExtras checks and returns this
         * builder for chaining.
         */
        public DeviceChoiceIntentBuilder withAllSSID(String[] allSSID) {
            return super.extra("allSSID", allSSID);
        }

        public DeviceChoiceIntentBuilder withDeviceSSID(String deviceSSID) {
            return super.extra("deviceSSID", deviceSSID);
        }

        public DeviceChoiceIntentBuilder withCurrentNetworkId(int currentNetworkId) {
            return super.extra("currentNetworkId", currentNetworkId);
        }

        public DeviceChoiceIntentBuilder withScanQrcodeCode(String scanQrcodeCode) {
            return super.extra("SCAN_QRCODE_CODE", scanQrcodeCode);
        }

    }

}
