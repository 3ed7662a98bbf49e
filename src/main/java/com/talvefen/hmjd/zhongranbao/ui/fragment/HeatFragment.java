/*
 * Binds the heat-control screen's views and click handlers for a HeatControlFragment subclass,
 * using the AndroidAnnotations notifier. During onCreate this instance registers as the view
 * listener and runs afterInject. onCreateView then takes the base view or inflates fragment_heat,
 * and onViewCreated fires onViewChanged. onViewChanged looks up every widget field, attaches a
 * HeatItemClickListener to each clickable control, and then calls afterViews and init.
 * handleCommand and onDataRefresh do not do the work directly: they post runnables on the main
 * looper, and those reach the base implementations through the static helpers below.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.widget.SwitchView;
import com.talvefen.hmjd.zhongranbao.ui.widget.progressview.MasterLineProgressView;

public final class HeatFragment
        extends HeatControlFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Holds the view returned from onCreateView; it is null before creation and after
     * onDestroyView, and findViewById relies on that.
     */
    private View rootView;

    /**
     * Owned by this instance, this notifier collects the listener registered during onCreate and
     * fires it once from onViewCreated.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread no matter which
     * thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Let the posted runnables run the base implementations on the main thread.
    static void callSuperOnDataRefresh(HeatFragment fragment) {
        fragment.superOnDataRefresh();
    }

    /**
     * The static bridge for commands, which passes the command string through unchanged to the
     * private superHandleCommand.
     */
    static void callSuperHandleCommand(HeatFragment fragment, String command) {
        fragment.superHandleCommand(command);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs annotationHelper as the current notifier and returns the old
        // one, so the registration inside setUpAnnotations lands on this fragment; restoring the
        // old notifier afterward leaves the global state as it was found.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // This runs before super.onCreate, so afterInject executes before the base class's
        // onCreate.
        setUpAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View findViewById(int id) {
        // Lookups search only this fragment's own hierarchy and return null when no view exists
        // yet or it was destroyed.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class gets the first chance to supply the view; the fallback passes
        // attachToRoot false because the container attaches it later.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_heat, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // This is cleared before the base teardown so that findViewById stops returning views from
        // the destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void setUpAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base onViewCreated finishes first, and then this triggers onViewChanged with this
        // fragment as the view finder.
        annotationHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    /**
     * A static factory returning a new builder whose arguments end up on the created fragment.
     */
    public static HeatFragmentBuilder initVenderView() {
        return new HeatFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder) {
        // A lookup returns null when the layout lacks that id, and each cast assumes the widget
        // type in the layout.
        flameGearImage = ((ImageView) viewFinder.findViewById(R.id.iv_flameGear));
        flowSwitchImage = ((ImageView) viewFinder.findViewById(R.id.iv_flowSwitch));
        pModeImage3 = ((ImageView) viewFinder.findViewById(R.id.iv_p_2));
        weekImage3 = ((ImageView) viewFinder.findViewById(R.id.iv_week_3));
        pModeLayout = ((LinearLayout) viewFinder.findViewById(R.id.ll_p_mode));
        pModeImage4 = ((ImageView) viewFinder.findViewById(R.id.iv_p_3));
        travelModeSwitch = ((SwitchView) viewFinder.findViewById(R.id.sv_travel_mode));
        economicsModeLabel = ((TextView) viewFinder.findViewById(R.id.tv_economics_mode));
        modeLayout = ((View) viewFinder.findViewById(R.id.ll_mode));
        weekImage1 = ((ImageView) viewFinder.findViewById(R.id.iv_week_1));
        saveButton = ((Button) viewFinder.findViewById(R.id.bt_save));
        warmthTempText = ((TextView) viewFinder.findViewById(R.id.tv_warmthTemp));
        sleepModeLabel = ((TextView) viewFinder.findViewById(R.id.tv_sleep_mode));
        timerGirdLayout = ((View) viewFinder.findViewById(R.id.ll_appointment_timer_gird));
        pModeImage2 = ((ImageView) viewFinder.findViewById(R.id.iv_p_1));
        pModeImage5 = ((ImageView) viewFinder.findViewById(R.id.iv_p_4));
        pModeImage6 = ((ImageView) viewFinder.findViewById(R.id.iv_p_5));
        weekImage2 = ((ImageView) viewFinder.findViewById(R.id.iv_week_2));
        weekImage5 = ((ImageView) viewFinder.findViewById(R.id.iv_week_5));
        pModeImage1 = ((ImageView) viewFinder.findViewById(R.id.iv_p_0));
        waterTempProgress = ((MasterLineProgressView) viewFinder.findViewById(R.id.lp_warmthWaterTemp));
        travelModeLabel = ((TextView) viewFinder.findViewById(R.id.tv_travl_mode));
        dateLayout = ((View) viewFinder.findViewById(R.id.ll_date));
        appointmentLayout = ((View) viewFinder.findViewById(R.id.ll_appointment));
        pModeText = ((TextView) viewFinder.findViewById(R.id.tv_p_mode));
        modePager = ((ViewPager) viewFinder.findViewById(R.id.vp));
        weekText = ((TextView) viewFinder.findViewById(R.id.tv_week));
        warmthWaterLabel = ((TextView) viewFinder.findViewById(R.id.textView2));
        powerButton = ((Button) viewFinder.findViewById(R.id.btn_power));
        modeButton = ((Button) viewFinder.findViewById(R.id.bt_mode));
        weekImage7 = ((ImageView) viewFinder.findViewById(R.id.iv_week_7));
        powerOffText = ((TextView) viewFinder.findViewById(R.id.tv_power_off));
        sleepModeSwitch = ((SwitchView) viewFinder.findViewById(R.id.sv_sleep_mode));
        timerModeSwitch = ((SwitchView) viewFinder.findViewById(R.id.sv_timer_mode));
        modeYuyueLayout = ((LinearLayout) viewFinder.findViewById(R.id.ll_mode_yuyue));
        appointmentTimerLayout = ((View) viewFinder.findViewById(R.id.ll_appointment_timer));
        outdoorText = ((TextView) viewFinder.findViewById(R.id.tv_outdoor));
        appointmentTimerPager = ((ViewPager) viewFinder.findViewById(R.id.vp_appointment_timer));
        weekImage6 = ((ImageView) viewFinder.findViewById(R.id.iv_week_6));
        economicsModeSwitch = ((SwitchView) viewFinder.findViewById(R.id.sv_economics_mode));
        weekImage4 = ((ImageView) viewFinder.findViewById(R.id.iv_week_4));
        warmthTypeImage = ((ImageView) viewFinder.findViewById(R.id.iv_warmthType));
        appointmentButton = ((Button) viewFinder.findViewById(R.id.bt_appointment));

        // Each null check tolerates a layout without that control; every control gets its own
        // HeatItemClickListener pointing back at this fragment.
        if (modeButton != null) {
            modeButton.setOnClickListener(new HeatItemClickListener(this));
        }

        if(appointmentButton != null) {
            appointmentButton.setOnClickListener(new HeatItemClickListener(this));
        }

        if(dateLayout != null) {
            dateLayout.setOnClickListener(new HeatItemClickListener(this));
        }

        // The reduce and add buttons are only wired up here and are not kept in fields.
        View reduceButton = viewFinder.findViewById(R.id.bt_reduce);

        if (reduceButton != null) {
            reduceButton.setOnClickListener(new HeatItemClickListener(this));
        }

        View addButton = viewFinder.findViewById(R.id.bt_add);

        if (addButton != null) {
            addButton.setOnClickListener(new HeatItemClickListener(this));
        }

        if (powerButton != null) {
            powerButton.setOnClickListener(new HeatItemClickListener(this));
        }

        if (saveButton != null) {
            saveButton.setOnClickListener(new HeatItemClickListener(this));
        }

        // These run only after every field is bound and every listener is attached, and afterViews
        // always comes before init.
        afterViews();
        init();
    }

    @Override
    public void handleCommand(String command) {
        // The command is not handled here; it travels inside a BathFetchRunnable posted to the
        // main thread.
        mainHandler.post(new BathFetchRunnable(this, command));
    }

    @Override
    public void onDataRefresh() {
        // The refresh is likewise deferred to the main thread by posting a BathRefreshRunnable.
        mainHandler.post(new BathRefreshRunnable(this));
    }

    public static class HeatFragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder
    {


        @Override
        public Object build() {
            return createFragment();
        }

        /**
         * This wraps a new HeatFragment with the builder's accumulated args and returns it as the
         * base type.
         */
        public HeatControlFragment createFragment() {
            HeatFragment fragment_ = new HeatFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    /**
     * These private bridges exist because the static helpers cannot call super on another
     * instance, so they call these methods instead.
     */
    private void superOnDataRefresh() {
        super.onDataRefresh();
    }

    private void superHandleCommand(String command) {
        super.handleCommand(command);
    }

}
