/*
 * Subclass of DeviceControlActivity that runs setup in a fixed order. Before super.onCreate it
 * registers for view changes, creates the ActivityHelper, reads the SocketDevice extra, requests a
 * window feature and calls afterInject. setContentView then triggers onViewChanged, which binds
 * the header and control views, attaches listeners, and calls afterViews and init. It also gives
 * updatePower its one-second delay on a main-looper handler and re-reads extras whenever the
 * intent is replaced; IntentBuilder starts the screen with the device attached.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.ui.widget.PowerGaugeView;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeviceControlActivity_
        extends DeviceControlActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Key under which the device travels: withSocketDevice writes it, and injectExtras reads the
     * same literal.
     */
    public static final String EXTRA_SOCKET_DEVICE = "mSocketDevice";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the current notifier makes the registration in init_ land on this instance's
        // notifier. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_devicecontrol);
    }

    /**
     * Separate from the private handler in DeviceControlActivity. This one carries only the
     * delayed power updates, on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are injected before afterInject, so device is already set when afterInject runs.
        // The window feature is requested here because that must happen before any content is set,
        // and setContentView runs only at the end of onCreate.
        appHelper = ActivityHelper.create(this);
        injectExtras();
        requestWindowFeature(1);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static DeviceControlActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new DeviceControlActivity_.IntentBuilder(context);
    }

    public static DeviceControlActivity_.IntentBuilder createIntentBuilder(Fragment fragment) {
        return new DeviceControlActivity_.IntentBuilder(fragment);
    }

    public static DeviceControlActivity_.IntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new DeviceControlActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not route the back key to onBackPressed. This method
        // does so for a first press that is not a repeat, and the event is always passed on to
        // super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds fields declared in this class and its parents, including header views found
        // through ids from the takephoto library's R class. Listeners are attached only to views
        // that were found.
        moreButton = ((ImageView) hasViews.findViewById(R.id.more));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        leftButton = ((ImageButton) hasViews.findViewById(com.jph.takephoto.R.id.left));
        rightText = ((TextView) hasViews.findViewById(com.jph.takephoto.R.id.right));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        powerGauge = ((PowerGaugeView) hasViews.findViewById(R.id.mPowerGaugeView));
        currentSwitch = ((CheckBox) hasViews.findViewById(R.id.mCurrentSwitch));
        moreButton = ((ImageView) hasViews.findViewById(R.id.more));
        powerText = ((TextView) hasViews.findViewById(R.id.mCurrentPower));
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new HeaderTitleClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new HeaderRightClickListener(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new HeaderLeftClickListener(this));
        }
        if (currentSwitch!= null) {
            currentSwitch.setOnClickListener(new CurrentSwitchClickListener(this));
            currentSwitch.setOnTouchListener(new CurrentSwitchTouchListener(this));
        }
        if (moreButton!= null) {
            moreButton.setOnClickListener(new MoreClickListener(this));
        }
        // afterViews and init run last, after every field and listener is set.
        afterViews();
        init();
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras, neither device nor afterExtras is touched. With extras but no device
        // key, device keeps its current value and afterExtras still runs.
        if (extras!= null) {
            if (extras.containsKey("mSocketDevice")) {
                device = ((SocketDevice) extras.getSerializable("mSocketDevice"));
            }
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so that device follows a replaced intent; onNewIntent passes through
        // here.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void updatePower(final int power) {
        // Overrides the parent's UI-thread delay with a one-second post on the main-looper
        // handler. The runnable holds this activity and the value. Several calls in a row queue
        // several updates, which run in posting order.
        handler.postDelayed(new UpdatePowerRunnable(this, power), 1000L);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder< DeviceControlActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, DeviceControlActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), DeviceControlActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DeviceControlActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Same launch priority as the other builders: support fragment, then framework
            // fragment, then an Activity context, then plain startActivity for any other context,
            // which cannot return a result. lastOptions is passed only from Jelly Bean on.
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
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        public DeviceControlActivity_.IntentBuilder withSocketDevice(SocketDevice mSocketDevice) {
            // Stores the device under EXTRA_SOCKET_DEVICE; injectExtras reads it back with
            // getSerializable.
            return super.extra(EXTRA_SOCKET_DEVICE, mSocketDevice);
        }

    }

}
