/*
 * Subclass that does the wiring DeviceEditActivity's annotations ask for. It reads the deviceId
 * and mSocketDevice extras, finds the layout's views by id, hooks up their clicks, and offers an
 * IntentBuilder for launching the screen with those extras. onCreate installs this instance's
 * OnViewChangedNotifier so that init_ registers the activity on it. setContentView then fires the
 * notifier, which calls onViewChanged to bind the views before afterViews and init run. A new
 * intent re-runs the extras injection, so deviceId tracks the latest intent.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.ui.widget.SwitchView;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeviceEditActivity_ extends DeviceEditActivity implements HasViews, OnViewChangedListener {

    /**
     * Extra keys: IntentBuilder writes under these strings and injectExtras reads the same ones,
     * so both sides change together.
     */
    public static final String SOCKET_DEVICE_EXTRA = "mSocketDevice";
    public static final String DEVICE_ID_EXTRA = "deviceId";

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();


    /**
     * Exposes the Activity's own view lookup to the notifier through the HasViews interface.
     */
    @Override

    public View findViewById(int id) {

        return super.findViewById(id);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only while init_ and super.onCreate run, so listener
        // registrations made then land on this instance's notifier; the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here is what triggers onViewChanged, so every view field is still null before
        // this line.
        setContentView(R.layout.activity_device_edit);
    }

    /**
     * Order matters: register for view callbacks, build the helper, copy extras into fields, then
     * request no title. The window feature must be requested before any content view is set.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.appHelper = ActivityHelper.create(this);
        injectExtras();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
    }

    /**
     * Every setContentView variant notifies after inflating, so the views are rebound however the
     * content is set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform SDK 5, a first, non-repeated back key press is turned into onBackPressed;
        // the event still goes on to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Any of these views may be absent from the layout, so each is looked up and null-checked
        // before a listener is attached.
        this.leftButton = ((ImageButton) finder.findViewById(R.id.left));
        this.headerTitle = ((TextView) finder.findViewById(R.id.header_title));
        this.rightImage2 = ((ImageView) finder.findViewById(R.id.iv_right2));
        this.headerTitle3 = ((TextView) finder.findViewById(R.id.header_title3));
        this.rightText = ((TextView) finder.findViewById(R.id.right));
        this.moreImage = ((ImageView) finder.findViewById(R.id.more));
        this.headerTitle2 = ((TextView) finder.findViewById(R.id.header_title2));
        this.statusText = ((TextView) finder.findViewById(R.id.tvDeviceStatus));
        this.finishButton = ((Button) finder.findViewById(R.id.btnFinish));
        this.titleText = ((TextView) finder.findViewById(R.id.tvName));
        this.addressInput = ((EditText) finder.findViewById(R.id.etDeviceAddress));
        this.lockSwitch = ((SwitchView) finder.findViewById(R.id.cb_show_locked));

        if (headerTitle != null) {
            headerTitle.setOnClickListener(new DeviceEditTitleClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new DeviceEditRightClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new DeviceEditLeftClickListener(this));
        }
        if (lockSwitch != null) {
            // The switch and the finish button share onButtonClick, which tells them apart by view
            // id.
            lockSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeviceEditActivity_.this.onButtonClick(view);
                }
            });
        }
        if (finishButton != null) {
            finishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeviceEditActivity_.this.onButtonClick(view);
                }
            });
        }
        // Runs only after all fields are bound, so afterViews and init can use them.
        afterViews();
        init();
    }

    private void injectExtras() {
        Bundle _extras_ = getIntent().getExtras();
        // With no extras bundle nothing is copied and afterExtras is skipped; with a bundle, only
        // keys that are present overwrite their fields.
        if (_extras_ != null) {
            if (_extras_.containsKey(SOCKET_DEVICE_EXTRA)) {
                this.device = ((SocketDevice) _extras_.getSerializable(SOCKET_DEVICE_EXTRA));
            }
            if (_extras_.containsKey(DEVICE_ID_EXTRA)) {
                this.deviceId = _extras_.getString(DEVICE_ID_EXTRA);
            }
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras here means a later intent replaces deviceId and the device.
        injectExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Collects extras into an Intent and starts the activity from a support fragment, a platform
     * fragment or a plain Context.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, DeviceEditActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), DeviceEditActivity_.class
            );
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DeviceEditActivity_.class
            );
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The launch source is chosen in order: support fragment, then platform fragment, then
            // an Activity context. Any other Context, such as an application context, falls back
            // to startActivity, so no result code comes back. On SDK 16 and up, lastOptions is
            // passed along.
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

        /**
         * Each setter returns the builder so calls chain, as in
         * intentBuilder(ctx).withDeviceId(id).withSocketDevice(d).
         */
        public IntentBuilder withSocketDevice(SocketDevice value) {
            return ((IntentBuilder) super.extra(SOCKET_DEVICE_EXTRA, value));
        }

        public IntentBuilder withDeviceId(String value) {
            return ((IntentBuilder) super.extra(DEVICE_ID_EXTRA, value));
        }
    }

}
