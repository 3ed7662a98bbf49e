/*
 * Runs the appointment-setting screen on top of AppointmentSettingActivity by wiring its fields
 * directly. onCreate makes this instance's OnViewChangedNotifier current, then reads the launching
 * intent's extras into fields, requests a window feature and runs afterInject. It puts the
 * previous notifier back and sets the activity_appointment_setting layout. Setting any content
 * view fires the notifier, whose onViewChanged callback looks up header and row views, attaches
 * click listeners, and then calls afterViews and init. The nested IntentBuilder writes the same
 * extra keys that readExtras consumes, and a new intent for a live instance re-runs readExtras
 * through setIntent.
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
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppointmentSettingActivity_
        extends AppointmentSettingActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Each key is read by readExtras into a field whose name differs from the key: startMine fills
     * startMinute, timerType fills timerId, starHour fills startHour, week fills powerMode,
     * warmthType fills serialNumber and selectTemp fills temperature. IntentBuilder and readExtras
     * repeat these as string literals, so renaming a key means changing the constant, the reader
     * and the matching setter together.
     */
    public static final String M_SOCKET_DEVICE_EXTRA = "mSocketDevice";
    public static final String START_MINE_EXTRA = "startMine";
    public static final String TIMER_TYPE_EXTRA = "timerType";
    public static final String STAR_HOUR_EXTRA = "starHour";
    public static final String END_HOUR_EXTRA = "endHour";
    public static final String WEEK_EXTRA = "week";
    public static final String WARMTH_TYPE_EXTRA = "warmthType";
    public static final String END_MINE_EXTRA = "endMine";
    public static final String SELECT_TEMP_EXTRA = "selectTemp";
    /**
     * Views are bound only when this notifier fires, and it fires after every setContentView call.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Delegates to Activity so the notifier can use this activity as the HasViews finder when it
     * binds views.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while creation runs, which is what lets initFromBundle
        // register this activity with it. The previous one is restored right after super.onCreate.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injector);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        // The layout is set last, after extras and afterInject. This call triggers onViewChanged,
        // so views are bound and afterViews and init run here, before onCreate returns.
        setContentView(R.layout.activity_appointment_setting);
    }

    /**
     * Extras are read before afterInject here. requestWindowFeature must come before the first
     * setContentView, because Android rejects feature requests once content has been added.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        appHelper = ActivityHelper.create(this);
        readExtras();
        requestWindowFeature(1);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    public static AppointmentSettingActivity_.IntentBuilder intent(Context context) {
        return new AppointmentSettingActivity_.IntentBuilder(context);
    }

    public static AppointmentSettingActivity_.IntentBuilder intent(Fragment fragment) {
        return new AppointmentSettingActivity_.IntentBuilder(fragment);
    }

    public static AppointmentSettingActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AppointmentSettingActivity_.IntentBuilder(supportFragment);
    }

    /**
     * Only on platform versions below 5 is a first, non-repeated back key press sent to
     * onBackPressed here. The key event still goes on to the default handling afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A lookup returns null when the current layout lacks that id. The field is assigned
        // anyway, and listeners below are attached only to views that were found.
        leftButton = ((ImageButton) finder.findViewById(com.jph.takephoto.R.id.left));
        headerTitle2 = ((TextView) finder.findViewById(R.id.header_title2));
        rightText = ((TextView) finder.findViewById(com.jph.takephoto.R.id.right));
        moreImage = ((ImageView) finder.findViewById(R.id.more));
        headerTitle3 = ((TextView) finder.findViewById(R.id.header_title3));
        headerTitle = ((TextView) finder.findViewById(R.id.header_title));
        rightImage2 = ((ImageView) finder.findViewById(R.id.iv_right2));
        startTimeText = ((TextView) finder.findViewById(R.id.tv_start_time));
        tempText = ((TextView) finder.findViewById(R.id.tv_temp));
        endTimeText = ((TextView) finder.findViewById(R.id.tv_end_time));
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new AppointmentTitleClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new AppointmentRightClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new AppointmentLeftClickListener(this));
        }
        // The rl_timer_power_on, rl_timer_power_off and rl_temp rows each get their own
        // AppointmentRowClickListener instance. A row missing from the layout is skipped.
        View view = finder.findViewById(R.id.rl_timer_power_on);
        if (view!= null) {
            view.setOnClickListener(new AppointmentRowClickListener(this));
        }
        view = finder.findViewById(R.id.rl_timer_power_off);
        if (view!= null) {
            view.setOnClickListener(new AppointmentRowClickListener(this));
        }
        view = finder.findViewById(R.id.rl_temp);
        if (view!= null) {
            view.setOnClickListener(new AppointmentRowClickListener(this));
        }
        // afterViews runs before init. As written in BaseActivity, init sets up the status bar and
        // SDK clients and then calls initView and initData, so those see every view bound above.
        afterViews();
        init();
    }

    /**
     * getExtras returns null when the intent carries no extras. In that case no field changes and
     * afterExtras is not called.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A field is overwritten only when its key is present, so a missing key keeps the
            // field's current value. A key that is present with a null value still sets the field
            // to null.
            if (extras_.containsKey("mSocketDevice")) {
                socketDevice = ((SocketDevice) extras_.getSerializable("mSocketDevice"));
            }
            if (extras_.containsKey("startMine")) {
                startMinute = extras_.getString("startMine");
            }
            if (extras_.containsKey("timerType")) {
                timerId = extras_.getInt("timerType");
            }
            if (extras_.containsKey("starHour")) {
                startHour = extras_.getString("starHour");
            }
            if (extras_.containsKey("mSocketDevice")) {
                socketDevice = ((SocketDevice) extras_.getSerializable("mSocketDevice"));
            }
            if (extras_.containsKey("endHour")) {
                endHour = extras_.getString("endHour");
            }
            if (extras_.containsKey("week")) {
                powerMode = extras_.getInt("week");
            }
            if (extras_.containsKey("warmthType")) {
                serialNumber = extras_.getString("warmthType");
            }
            if (extras_.containsKey("endMine")) {
                endMinute = extras_.getString("endMine");
            }
            if (extras_.containsKey("selectTemp")) {
                temperature = extras_.getString("selectTemp");
            }
            // afterExtras runs after every read that found extras, including reads triggered by
            // setIntent.
            afterExtras();
        }
    }

    /**
     * Replacing the intent re-reads its extras, so the fields follow the latest intent rather than
     * the one that created the activity.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * A new intent for a running instance is routed through setIntent, so its extras update the
     * fields without recreating the activity. Views are not re-bound and init does not run again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Fluent builder for intents that open this screen. Each setter stores one extra under the key
     * readExtras looks for and returns the builder for chaining.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<AppointmentSettingActivity_.IntentBuilder>
    {

        /**
         * At most one of these two fields is set, depending on which constructor was used.
         * startForResult uses it so the result comes back to that fragment.
         */
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AppointmentSettingActivity_.class);
        }

        /**
         * getActivity returns null for a fragment that is not attached, so build from an attached
         * fragment to get a usable context.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AppointmentSettingActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), AppointmentSettingActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * The device travels as a Serializable extra and is read back with getSerializable, so
         * SocketDevice has to stay serializable.
         */
        public AppointmentSettingActivity_ .IntentBuilder setSocketDevice(SocketDevice mSocketDevice) {
            return super.extra("mSocketDevice", mSocketDevice);
        }

        public AppointmentSettingActivity_ .IntentBuilder setStartMine(String startMine) {
            return super.extra("startMine", startMine);
        }

        public AppointmentSettingActivity_ .IntentBuilder setTimerType(int timerType) {
            return super.extra("timerType", timerType);
        }

        public AppointmentSettingActivity_ .IntentBuilder setStarHour(String starHour) {
            return super.extra("starHour", starHour);
        }

        public AppointmentSettingActivity_ .IntentBuilder setEndHour(String endHour) {
            return super.extra("endHour", endHour);
        }

        /**
         * On the receiving side this value ends up in the powerMode field.
         */
        public AppointmentSettingActivity_ .IntentBuilder setWeek(int week) {
            return super.extra("week", week);
        }

        public AppointmentSettingActivity_ .IntentBuilder setWarmthType(String warmthType) {
            return super.extra("warmthType", warmthType);
        }

        public AppointmentSettingActivity_ .IntentBuilder setEndMine(String endMine) {
            return super.extra("endMine", endMine);
        }

        public AppointmentSettingActivity_ .IntentBuilder setSelectTemp(String selectTemp) {
            return super.extra("selectTemp", selectTemp);
        }

        /**
         * Picks the launcher in priority order: support fragment, then framework fragment, then an
         * Activity context. Any other context cannot receive a result, so it falls back to
         * startActivity and requestCode is dropped. lastOptions is passed only on Jelly Bean and
         * later, where the three-argument overloads exist, and the support-fragment path does not
         * pass it.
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
