/*
 * Subclass of Timing24HoursByWeekActivity that uses the AndroidAnnotations helpers to wire itself
 * up. It reads the device and initWeek extras, requests a title-less window, binds the header,
 * radio group and grid views with their click listeners, and provides a builder that starts this
 * activity. onCreate runs init_ (extras, window feature, afterInject) before super.onCreate, then
 * calls setContentView, whose override fires the notifier that calls onViewChanged. onViewChanged
 * binds the views and then calls init and afterViews. onNewIntent re-reads the extras through
 * setIntent.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.annotation.SuppressLint;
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class Timing24HoursByWeekActivity_ extends Timing24HoursByWeekActivity implements HasViews, OnViewChangedListener {

    /**
     * Keys read by injectExtras; putSocketDevice and putInitWeek write the same literals, so each
     * pair must stay equal.
     */
    public static final String EXTRA_SOCKET_DEVICE = "mSocketDevice";
    public static final String EXTRA_INIT_WEEK = "initWeek";
    /**
     * Per-instance notifier that onCreate makes current, so init_'s listener registration attaches
     * here.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Restated so the activity can serve as the HasViews finder passed to onViewChanged.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this notifier around init_ and super.onCreate, then restores the previous one
        // so the static slot is left as it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Extras are injected before super.onCreate, so device and initWeek are already set when
        // the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after the notifier is restored; the override then calls onViewChanged, so
        // the view fields stay null until this line.
        setContentView(R.layout.activity_timing_24_hours_by_week);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = ActivityHelper.create(this);
        injectExtras();
        // Must come before setContentView, because the platform rejects window feature requests
        // once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content-view variant notifies listeners, so replacing the content rebinds the
        // views and runs init and afterViews again.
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
     * Builder entry points; the fragment forms route results back to that fragment.
     */
    public static Timing24HoursByWeekActivityBuilder builder(Context context) {
        return new Timing24HoursByWeekActivityBuilder(context);
    }

    public static Timing24HoursByWeekActivityBuilder builder(Fragment fragment) {
        return new Timing24HoursByWeekActivityBuilder(fragment);
    }

    public static Timing24HoursByWeekActivityBuilder builder(android.support.v4.app.Fragment fragment) {
        return new Timing24HoursByWeekActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed, so key code 4 is forwarded
        // only on its first press; the event still reaches super.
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
        // Lookups return null for ids the layout lacks; the fields are assigned anyway, and only
        // the listener attachment is guarded.
        headerTitle = (TextView) finder.findViewById(R.id.header_title);
        rightText = (TextView) finder.findViewById(com.jph.takephoto.R.id.right);
        moreImage = (ImageView) finder.findViewById(R.id.more);
        headerTitle3 = (TextView) finder.findViewById(R.id.header_title3);
        headerTitle2 = (TextView) finder.findViewById(R.id.header_title2);
        leftButton = (ImageButton) finder.findViewById(com.jph.takephoto.R.id.left);
        rightImage2 = (ImageView) finder.findViewById(R.id.iv_right2);
        timerGrid = (GridView) finder.findViewById(R.id.gv_timer);
        weekRadioGroup = (RadioGroup) finder.findViewById(R.id.week_radio_group);
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new Timing24HoursTitleClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new Timing24HoursLeftClickListener(this));
        }
        if (rightText != null) {
            rightText.setOnClickListener(new Timing24HoursRightClickListener(this));
        }
        // Here init runs before afterViews, and both run only after all view fields are bound.
        init();
        afterViews();
    }

    private void injectExtras() {
        // With no extras bundle, neither field changes and afterExtras is skipped.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_SOCKET_DEVICE)) {
                // The serializable extra is cast to SocketDevice, so a value of another type under
                // this key throws ClassCastException.
                device = ((SocketDevice) extras_.getSerializable(EXTRA_SOCKET_DEVICE));
            }
            if (extras_.containsKey(EXTRA_INIT_WEEK)) {
                // A missing key leaves initWeek at its current value, which is 0 on first creation
                // and becomes 1 in initData.
                initWeek = extras_.getInt(EXTRA_INIT_WEEK);
            }
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-injects so that a replacement intent updates device and initWeek.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so that injectExtras reads the new intent.
        setIntent(intent);
    }

    /**
     * Wraps an Intent for Timing24HoursByWeekActivity_. The constructor sets at most one of
     * fragment and supportFragment, and startForResult uses it to choose who receives the result.
     */
    public static class Timing24HoursByWeekActivityBuilder extends ActivityIntentBuilder<Timing24HoursByWeekActivityBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public Timing24HoursByWeekActivityBuilder(Context context) {
            super(context, Timing24HoursByWeekActivity_.class);
        }

        public Timing24HoursByWeekActivityBuilder(Fragment fragment) {
            // getActivity supplies the context and returns null for a fragment that is not
            // attached to an activity.
            super(fragment.getActivity(), Timing24HoursByWeekActivity_.class);
            this.fragment = fragment;
        }

        public Timing24HoursByWeekActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), Timing24HoursByWeekActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launcher precedence is support fragment, then platform fragment, then an Activity
            // context, then plain startActivity, where no result returns and requestCode goes
            // unused. From API 16 lastOptions is passed along, except on the support-fragment
            // path.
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
         * Put under the key that injectExtras reads back with getSerializable, so the device must
         * be serializable to pass through the intent.
         */
        public Timing24HoursByWeekActivityBuilder putSocketDevice(SocketDevice mSocketDevice) {
            return super.extra("mSocketDevice", mSocketDevice);
        }

        public Timing24HoursByWeekActivityBuilder putInitWeek(int initWeek) {
            // Values outside 1..7 are accepted here and become 1 in initData.
            return super.extra("initWeek", initWeek);
        }
    }
}
