/*
 * Drives the heating-control screen for one device: commands go out through the inherited
 * sendCommand and sendControlCommand, and status comes back in onHardwareCmd, which parses the
 * payload into an HMJDProtocol kept in protocol and then calls refreshViews to redraw.
 * refreshViews picks the schedule UI from protocol.timerType: "03"/"04" show four-slot timers,
 * "05" shows fixed P-mode hour grids, and any other value shows an editable 24-hour grid. All
 * three share timerViews, timerTempAdapter and timerGridAdapter. Every user action from buttons,
 * switches and the temperature slider passes the same gate in the same order: device lock, then
 * handleProtocolError, then power state. Outdoor temperature comes either from the device itself
 * or from a weather lookup through a ToolAgent that is registered in setupViews and unregistered
 * in onDestroyView.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol;
import com.talvefen.hmjd.zhongranbao.bean.WeatherBean;
import com.talvefen.hmjd.zhongranbao.ui.adapter.TimerGridAdapter;
import com.talvefen.hmjd.zhongranbao.ui.adapter.TimerTempPagerAdapter;
import com.talvefen.hmjd.zhongranbao.ui.activity.AppointmentSettingActivity_;
import com.talvefen.hmjd.zhongranbao.ui.activity.BaseControlActivity;
import com.talvefen.hmjd.zhongranbao.ui.activity.MainControlActivity;
import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;
import com.talvefen.hmjd.zhongranbao.ui.widget.SwitchView;
import com.talvefen.hmjd.zhongranbao.ui.widget.progressview.MasterAbsProgress;
import com.talvefen.hmjd.zhongranbao.ui.widget.progressview.MasterLineProgressView;
import com.talvefen.hmjd.zhongranbao.util.VenderUtil;
import com.talvefen.hmjd.zhongranbao.util.DeviceTypeUtil;
import com.talvefen.sdk.api.v2.agent.ToolAgent;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.ui.widget.ConfirmDialog;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.Logger;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@EFragment(R.layout.fragment_heat)
public class HeatControlFragment extends DeviceControlFragment implements View.OnClickListener, View.OnTouchListener, MasterAbsProgress.ProgressReleaseListener {

    @ViewById(R.id.sv_travel_mode)
    SwitchView travelModeSwitch;
    @ViewById(R.id.sv_economics_mode)
    SwitchView economicsModeSwitch;
    @ViewById(R.id.sv_sleep_mode)
    SwitchView sleepModeSwitch;
    @ViewById(R.id.sv_timer_mode)
    SwitchView timerModeSwitch;
    @ViewById(R.id.iv_flameGear)
    ImageView flameGearImage;
    @ViewById(R.id.tv_week)
    TextView weekText;
    /**
     * The seven weekday dots are copied into weekImages in setupData, so index 0..6 there
     * corresponds to weekday value 1..7 in currentWeekday.
     */
    @ViewById(R.id.iv_week_1)
    ImageView weekImage1;
    @ViewById(R.id.iv_week_2)
    ImageView weekImage2;
    @ViewById(R.id.iv_week_3)
    ImageView weekImage3;
    @ViewById(R.id.iv_week_4)
    ImageView weekImage4;
    @ViewById(R.id.iv_week_5)
    ImageView weekImage5;
    @ViewById(R.id.iv_week_6)
    ImageView weekImage6;
    @ViewById(R.id.iv_week_7)
    ImageView weekImage7;

    @ViewById(R.id.tv_p_mode)
    TextView pModeText;
    /**
     * The six P-mode dots are copied into pModeImages in setupData, indexed by the same 0..5 value
     * held in pSelected.
     */
    @ViewById(R.id.iv_p_0)
    ImageView pModeImage1;
    @ViewById(R.id.iv_p_1)
    ImageView pModeImage2;
    @ViewById(R.id.iv_p_2)
    ImageView pModeImage3;
    @ViewById(R.id.iv_p_3)
    ImageView pModeImage4;
    @ViewById(R.id.iv_p_4)
    ImageView pModeImage5;
    @ViewById(R.id.iv_p_5)
    ImageView pModeImage6;

    @ViewById
    TextView travelModeLabel;
    @ViewById
    TextView economicsModeLabel;
    @ViewById
    TextView sleepModeLabel;
    @ViewById(R.id.btn_power)
    Button powerButton;
    @ViewById(R.id.vp)
    ViewPager modePager;
    @ViewById(R.id.vp_appointment_timer)
    ViewPager appointmentTimerPager;
    /**
     * Label shown or hidden together with warmthTempText, depending on vendor and power state in
     * refreshViews.
     */
    @ViewById(R.id.textView2)
    TextView warmthWaterLabel;
    @ViewById(R.id.tv_power_off)
    TextView powerOffText;
    /**
     * Single pager adapter shared by the four-slot, 24-hour and P-mode paths. It is created at
     * most once, and it is attached only to the pager that the creating path uses:
     * appointmentTimerPager for four-slot timers, modePager otherwise.
     */
    TimerTempPagerAdapter timerTempAdapter;
    /**
     * Holds 24 booleans, one per hour, for whichever grid is showing; every inflated grid page
     * points at this one adapter.
     */
    TimerGridAdapter timerGridAdapter;

    /**
     * Latest status parsed in onHardwareCmd; null until the first status reply arrives, which is
     * why most handlers test it before use.
     */
    public HMJDProtocol protocol;
    /**
     * Built lazily the first time an incoming 24-hour schedule conflicts with unsaved grid edits,
     * then reused so the same dialog is never shown twice at once.
     */
    ConfirmDialog confirmDialog;
    private ToolAgent toolAgent;
    @ViewById(R.id.ll_mode)
    View modeLayout;
    @ViewById(R.id.ll_appointment)
    View appointmentLayout;
    @ViewById(R.id.ll_date)
    View dateLayout;
    @ViewById(R.id.ll_p_mode)
    LinearLayout pModeLayout;
    @ViewById(R.id.ll_mode_yuyue)
    LinearLayout modeYuyueLayout;
    @ViewById(R.id.bt_mode)
    Button modeButton;
    @ViewById(R.id.bt_appointment)
    Button appointmentButton;
    @ViewById(R.id.tv_outdoor)
    TextView outdoorText;
    @ViewById(R.id.iv_flowSwitch)
    ImageView flowSwitchImage;
    @ViewById(R.id.iv_warmthType)
    ImageView warmthTypeImage;
    @ViewById(R.id.tv_warmthTemp)
    TextView warmthTempText;
    @ViewById(R.id.lp_warmthWaterTemp)
    MasterLineProgressView waterTempProgress;
    @ViewById(R.id.ll_appointment_timer)
    View appointmentTimerLayout;
    @ViewById(R.id.ll_appointment_timer_gird)
    View timerGirdLayout;
    @ViewById(R.id.bt_save)
    Button saveButton;
    /**
     * Pager pages; filled only while the list is empty, except initPModeViews, which clears it
     * first and so always rebuilds six pages.
     */
    List<View> timerViews = new ArrayList<>();
    /**
     * Grid labels "0" to "23", built once in setupViews and passed to TimerGridAdapter.
     */
    private List<String> hourLabels = new ArrayList<>();
    private ImageView[] weekImages = new ImageView[7];
    private ImageView[] pModeImages = new ImageView[6];
    /**
     * One-based weekday (1..7) sent with timer queries and saves; pages are looked up with
     * currentWeekday - 1, so weekday 3 means timerViews index 2.
     */
    private int currentWeekday = 1;
    /**
     * Snapshot of the last 24-hour schedule drawn, compared in refreshViews against the incoming
     * schedule and the grid's current state to detect conflicting updates.
     */
    private HMJDProtocol.HMJDTimer24 oldTimer24 = new HMJDProtocol.HMJDTimer24();

    @Override
    protected void setupViews() {
        super.setupViews();

        // Produces the 24 hour labels, e.g. i = 9 adds "9".
        for (int i = 0; i < 24; i++) {
            hourLabels.add(i + "");
        }
        /* get outside temperature */
        toolAgent = new ToolAgent(getActivity());

        // Registering makes weather results arrive in OnFetchDataSuccess and OnFetchDataFailed;
        // onDestroyView removes this listener again.
        toolAgent.registerAPIListener(this);

        // The request is asynchronous; the temperature is shown later only if the device itself
        // does not report a sensor value.
        toolAgent.getWeatherDetail("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops weather callbacks from touching views after they are destroyed.
        toolAgent.unRegisterAPIListener(this);
        // Cleared so that the first 24-hour refresh after the view is recreated is not skipped by
        // showTimer24Views.
        isSaving = false;
    }

    @Override
    protected void setupData() {
        // The screen always opens on the mode tab; the appointment tab is filled only when
        // bt_appointment is tapped.
        modeLayout.setVisibility(View.VISIBLE);
        appointmentLayout.setVisibility(View.GONE);
        // Arrays let selectWeekday, updateWeekSelection and updatePModeSelection highlight one dot
        // by index in a loop.
        weekImages[0] = weekImage1;
        weekImages[1] = weekImage2;
        weekImages[2] = weekImage3;
        weekImages[3] = weekImage4;
        weekImages[4] = weekImage5;
        weekImages[5] = weekImage6;
        weekImages[6] = weekImage7;

        pModeImages[0] = pModeImage1;
        pModeImages[1] = pModeImage2;
        pModeImages[2] = pModeImage3;
        pModeImages[3] = pModeImage4;
        pModeImages[4] = pModeImage5;
        pModeImages[5] = pModeImage6;


        // The slider gets onTouch to block dragging when the device is off or in error, and
        // onRelease to send the chosen temperature.
        waterTempProgress.setOnTouchListener(this);
        waterTempProgress.setReleaseListener(this);
        travelModeSwitch.setOnClickListener(this);
        economicsModeSwitch.setOnClickListener(this);
        sleepModeSwitch.setOnClickListener(this);
        timerModeSwitch.setOnClickListener(this);
        // Touch listeners run before the click: onTouch returns true to swallow the gesture, so a
        // switch cannot visually toggle while the device is off or in error.
        travelModeSwitch.setOnTouchListener(this);
        economicsModeSwitch.setOnTouchListener(this);
        sleepModeSwitch.setOnTouchListener(this);
        timerModeSwitch.setOnTouchListener(this);

        initVenderView();

        // A status reply may arrive before the views exist; in that case it is drawn here once the
        // views are wired up.
        if (protocol != null) {
            refreshViews();
        }
    }

    private void initVenderView() {
        // Only the VOOMA case changes anything; all other vendors keep the default layout
        // behaviour.
        switch (VenderUtil.getAppVender()) {
            case VOOMA:
                // Loads the digital-7.ttf font from assets for the temperature readout.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "digital-7.ttf");
                warmthTempText.setTypeface(typeface);

                try {
                    // The row is looked up by name; if the lookup fails or the row is missing, the
                    // exception is caught and printed and the rest of setup continues.
                    findViewByName("vooma_timer_mode_ll").setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the whole row behaves like tapping sv_timer_mode: lock
                            // check, then handleProtocolError, then power check, then it sends the
                            // switch's displayed state as read at tap time.
                            if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                                confirmLockedSwitch(timerModeSwitch);
                            } else if (protocol != null) {
                                if(!((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) return;
                                if (!protocol.isOn) {
                                    showToastResId(R.string.tip_power_on);
                                    return;
                                }
                                sendControlCommand(device.getId(), HMJDProtocol.Status.isTimerMode.getProtocol(timerModeSwitch.isOpened()));
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataRefresh() {
        // Asks for the complete status; the answer arrives through onHardwareCmd, which replaces
        // protocol and redraws.
        Logger.debug("--------------->getAllStatus");
        sendCommand(HMJDProtocol.getAllStatus());
    }

    @Click(value = {
            R.id.bt_reduce,
            R.id.bt_add,
            R.id.btn_power,
            R.id.bt_mode,
            R.id.bt_appointment,
            R.id.ll_date,
            R.id.bt_save
    })
    void onModeItemClick(View v) {

        // The lock test runs before the switch, so on a locked device even the tab and weekday
        // buttons only show the locked dialog.
        if("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
            showLockedDialog();
            return;
        }

        switch (v.getId()) {
            case R.id.bt_reduce:
                // Order matters: a null protocol returns at once, then handleProtocolError may
                // veto, and only then is the power state checked.
                if(protocol == null || !((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) return;
                if (!protocol.isOn) {
                    showToastResId(R.string.tip_power_on);
                    return;
                }
                if("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                    showWeekDialog();
                    return;
                }

                if (protocol != null) {
                    // Sends a one-step decrement from the last reported target, e.g. warmthTemp 45
                    // sends 44; this handler does no range check of its own.
                    sendControlCommand(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.warmthTemp, protocol.warmthTemp - 1));
                }
                break;
            case R.id.bt_add:
                if(protocol == null || !((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) return;
                if (!protocol.isOn) {
                    showToastResId(R.string.tip_power_on);
                    return;
                }
                if("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                    showWeekDialog();
                    return;
                }

                if (protocol != null) {
                    sendControlCommand(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.warmthTemp, protocol.warmthTemp + 1));
                }
                break;
            // Toggles power from the last reported state; with no status yet it always sends
            // power-on.
            case R.id.btn_power:
                if("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                    showWeekDialog();
                    return;
                }

                if (protocol != null) {
                    if(!((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) return;
                    if (protocol.isOn) {
                        sendCommand(HMJDProtocol.Status.isOn.getProtocol(false));
                    } else {
                        sendCommand(HMJDProtocol.Status.isOn.getProtocol(true));
                    }
                } else {
                    sendCommand(HMJDProtocol.Status.isOn.getProtocol(true));
                }
                break;
            // Switches to the mode tab and hides every appointment-only control (weekday picker,
            // P-mode picker, save button).
            case R.id.bt_mode:
                modeLayout.setVisibility(View.VISIBLE);
                appointmentLayout.setVisibility(View.GONE);
                modeButton.setTextColor(getResources().getColor(R.color.white));
                appointmentButton.setTextColor(getResources().getColor(R.color.main_color));
                modeYuyueLayout.setBackgroundResource(R.drawable.btn_moshi);
                dateLayout.setVisibility(View.GONE);
                pModeLayout.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
                break;
            // Switches to the appointment tab and shows the controls for the device's timer type;
            // an unknown or null timerType leaves the previous appointment layout unchanged.
            case R.id.bt_appointment:
                modeLayout.setVisibility(View.GONE);
                appointmentLayout.setVisibility(View.VISIBLE);
                modeButton.setTextColor(getResources().getColor(R.color.main_color));
                appointmentButton.setTextColor(getResources().getColor(R.color.white));
                modeYuyueLayout.setBackgroundResource(R.drawable.btn_yuyue);
                if (protocol != null) {
                    if (protocol.timerType != null) {
                        Logger.debug("p_mode termType-->" + protocol.timerType);
                        // "01" is a 24-hour grid kept per weekday, so the weekday picker and save
                        // button are shown.
                        if (protocol.timerType.equals("01")) {
                            timerGirdLayout.setVisibility(View.VISIBLE);
                            appointmentTimerLayout.setVisibility(View.GONE);
                            dateLayout.setVisibility(View.VISIBLE);
                            pModeLayout.setVisibility(View.GONE);
                            saveButton.setVisibility(View.VISIBLE);
                            // Resets to weekday 1 and asks the device for that day's timers; the
                            // reply redraws the page through onHardwareCmd.
                            selectWeekday(0);
                        } else if (protocol.timerType.equals("02")) {
                            timerGirdLayout.setVisibility(View.VISIBLE);
                            appointmentTimerLayout.setVisibility(View.GONE);
                            dateLayout.setVisibility(View.GONE);
                            pModeLayout.setVisibility(View.GONE);
                            saveButton.setVisibility(View.VISIBLE);
                        } else if (protocol.timerType.equals("03")) {
                            timerGirdLayout.setVisibility(View.GONE);
                            appointmentTimerLayout.setVisibility(View.VISIBLE);
                            dateLayout.setVisibility(View.VISIBLE);
                            pModeLayout.setVisibility(View.GONE);
                            saveButton.setVisibility(View.GONE);
                            selectWeekday(0);
                        } else if (protocol.timerType.equals("04")) {
                            timerGirdLayout.setVisibility(View.GONE);
                            appointmentTimerLayout.setVisibility(View.VISIBLE);
                            dateLayout.setVisibility(View.GONE);
                            pModeLayout.setVisibility(View.GONE);
                            saveButton.setVisibility(View.GONE);
                        } else if (protocol.timerType.equals("05")) { //P模式
                            timerGirdLayout.setVisibility(View.VISIBLE);
                            appointmentTimerLayout.setVisibility(View.GONE);
                            dateLayout.setVisibility(View.GONE);
                            pModeLayout.setVisibility(View.VISIBLE);
                            saveButton.setVisibility(View.VISIBLE);
                            initPModeViews();
                        }
                    }
                }
                break;
            // The weekday dialog feeds the chosen index into WeekSheetListener.
            case R.id.ll_date:
                showWeekDialog();
                break;
            case R.id.bt_save:
                // Clearing the flag lets the device's echo of this save redraw the grid in
                // showTimer24Views.
                isSaving = false;
                if (protocol != null) {
                    if(!((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) return;
                    if (!protocol.isOn) {
                        showToastResId(R.string.tip_power_on);
                        return;
                    }

                    if("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                        showWeekDialog();
                        return;
                    }

                    // In P mode only the preset index pSelected (0..5) is sent; the device already
                    // knows each preset's hours.
                    if (protocol != null && protocol.timerType.equals("05")){   //P模式选好后直发命令
                        Logger.debug("p_mode send-->" + modePager.getCurrentItem());
                        sendCommand(HMJDProtocol.Status.pMode.getProtocol(pSelected));
                    }else{  //24小时预约
                        // Copies the grid's hour booleans into the new timer's times array in hour
                        // order and tags it with the weekday currently shown.
                        HMJDProtocol.HMJDTimer24 hmjdTimer24 = new HMJDProtocol.HMJDTimer24();
                        timerGridAdapter.getTimes().toArray(hmjdTimer24.times);
                        hmjdTimer24.weekday = currentWeekday;

                        if (protocol != null)
                            sendCommand(HMJDProtocol.Status.timer24.getProtocol(hmjdTimer24));
                    }
                }
                break;
        }
    }

    private void refreshViews() {
        try {
            if (protocol != null) {
                /* for shower */
                if (protocol.flowSwitch.equals("00")) {
                    flowSwitchImage.setImageResource(R.drawable.device_shower_status);
                    warmthTypeImage.setImageResource(R.drawable.device_heating_status_disable);
                } else {
                    flowSwitchImage.setImageResource(R.drawable.device_shower_status_disable);
                    warmthTypeImage.setImageResource(R.drawable.device_heating_status);
                }
                // Keeps the slider on the last reported target temperature.
                waterTempProgress.setProgress((float) protocol.warmthTemp);

                /* for mode */
                travelModeSwitch.setOpened(protocol.isTravelMode);
                economicsModeSwitch.setOpened(protocol.isEconomicalMode);
                sleepModeSwitch.setOpened(protocol.isSleepMode);
                timerModeSwitch.setOpened(protocol.isTimerMode);

                // Modes the device reports as unsupported are made unclickable and greyed; nothing
                // in this method makes them clickable again.
                if (!protocol.hasTravelMode()) {
                    travelModeSwitch.setClickable(false);
                    travelModeLabel.setTextColor(getResources().getColor(R.color.text_grey_hint_unenable));
                }
                if (!protocol.hasEconomicsMode()) {
                    economicsModeSwitch.setClickable(false);
                    economicsModeLabel.setTextColor(getResources().getColor(R.color.text_grey_hint_unenable));
                }
                if (!protocol.hasSleepMode()) {
                    sleepModeSwitch.setClickable(false);
                    sleepModeLabel.setTextColor(getResources().getColor(R.color.text_grey_hint_unenable));
                }


                // The outdoor value is shown as the reported number minus 20, e.g. outdoorTemp 28
                // is shown as "8"; when this branch does not run, the weather lookup fills the
                // text instead.
                if ("00".equals(protocol.haveOutdoorSensor)) {
                    showOutdoorTemp(String.valueOf(protocol.outdoorTemp - 20));
                }

                switch (VenderUtil.getAppVender()) {
                    // VOOMA always shows the water temperature, even when off, and signals power
                    // through the selected state of the button and labels.
                    case VOOMA:
                        /* for power button */
                        if (protocol.isOn) {
                            powerButton.setText(R.string.power_off);
                        } else {
                            powerButton.setText(R.string.power_on);
                        }

                        warmthTempText.setText(protocol.warmthWaterTemp + "");
                        warmthTempText.setVisibility(View.VISIBLE);
                        warmthWaterLabel.setVisibility(View.VISIBLE);
                        powerOffText.setVisibility(View.GONE);

                        powerButton.setSelected(protocol.isOn);
                        warmthTempText.setSelected(protocol.isOn);
                        warmthWaterLabel.setSelected(protocol.isOn);
                        outdoorText.setSelected(protocol.isOn);

                        flameGearImage.setImageResource(protocol.isFlame ? R.drawable.icon_jieduan_0 : R.drawable.icon_huooff);
                        break;
                    default:
                        // For ANJ the slider limit depends on warmthType: "00" allows up to 80,
                        // any other value up to 60.
                        if(VenderUtil.ANJ.isAppVender()) {
                            if(protocol.warmthType.equals("00")) {
                                waterTempProgress.setMaxValue(80);
                            }else{
                                waterTempProgress.setMaxValue(60);
                            }
                        }
                        /* for flame gear */
                        if(protocol.isFlame) {
                            // Gears 0..6 map to images, with gears 5 and 6 sharing icon_jieduan_6;
                            // e.g. gear 2 shows icon_jieduan_3. An out-of-range gear leaves the
                            // previous image in place.
                            int[] flameGears = {R.drawable.icon_jieduan_1, R.drawable.icon_jieduan_2, R.drawable.icon_jieduan_3, R.drawable.icon_jieduan_4, R.drawable.icon_jieduan_5, R.drawable.icon_jieduan_6, R.drawable.icon_jieduan_6};
                            if (protocol.flameGear >= 0 && protocol.flameGear < flameGears.length) {
                                flameGearImage.setImageResource(flameGears[protocol.flameGear]);
                            }
                        }else{
                            flameGearImage.setImageResource(R.drawable.icon_huooff);
                        }
                        // Outside VOOMA, the temperature readout is replaced by the powered-off
                        // text while the device is off.
                        if(protocol.isOn) {
                            powerButton.setText(R.string.power_off);
                            powerButton.setSelected(true);
                            warmthTempText.setText(protocol.warmthWaterTemp + "");
                            warmthTempText.setVisibility(View.VISIBLE);
                            warmthWaterLabel.setVisibility(View.VISIBLE);
                            powerOffText.setVisibility(View.GONE);
                        }else{
                            powerButton.setText(R.string.power_on);
                            powerButton.setSelected(false);
                            warmthTempText.setVisibility(View.GONE);
                            warmthWaterLabel.setVisibility(View.GONE);
                            powerOffText.setVisibility(View.VISIBLE);
                        }

                }

                // Schedule views are drawn for every vendor except VOOMA.
                if(!VenderUtil.VOOMA.isAppVender()) {
                    if (protocol.timerType.equals("03") || protocol.timerType.equals("04")) {
                        initTimerTempViews();
                    } else if (protocol.timerType.equals("05")){
                        initPModeViews();
                    }else{

                        // Conflict check for the 24-hour grid, done only when the incoming
                        // schedule is for the weekday on screen. The dialog appears only if the
                        // new schedule differs from the last one drawn and also from what the grid
                        // shows now, meaning the user has unsaved edits. Example: last drawn had
                        // no hours, the user ticked hour 8, the device now reports hour 20, so all
                        // three differ and the dialog appears. If the device reports hour 8, the
                        // current and new match, and the grid simply redraws.
                        Logger.debug("#xyz_24# 判断oldHMJDTimer24 是否为空");
                        if (oldTimer24 != null) {
                            Logger.debug("#xyz_24# oldHMJDTimer24 != null");
                            Logger.debug("#xyz_24# 看看 oldHMJDTimer24.weekday-->" + oldTimer24.weekday + "   currentWeek-->" + currentWeekday);
                            if (oldTimer24.weekday == currentWeekday) {
                                Logger.debug("#xyz_24# oldHMJDTimer24.weekday == currentWeek");
                                List<Boolean> numbers = Arrays.asList(oldTimer24.times);
                                final List<Boolean> currentTimer = timerGridAdapter.getTimes();
                                final List<Boolean> newNumbers = Arrays.asList(protocol.timer24.times);

                                String oldString = DeviceTypeUtil.booleanListToBinary(numbers);
                                String currentString = DeviceTypeUtil.booleanListToBinary(currentTimer);
                                String newString = DeviceTypeUtil.booleanListToBinary(newNumbers);
                                if (!oldString.equals(newString)) {
                                    Logger.debug("#xyz_24# 旧的24点数据和新的不同");
                                    if (!currentString.equals(newString)) {
                                        Logger.debug("#xyz_24# 目前所在的24点数据和新的也不同---需要弹框");
                                        if (confirmDialog == null) {
                                            confirmDialog = DialogUtils.buildConfirmDialog(getActivity(), getString(R.string.new_timer_come), new TimerDialogListener(this)).create();
                                        }
                                        if (!confirmDialog.isShowing()) {
                                            confirmDialog.show();
                                        }
                                        // Returning here keeps the user's edits on screen;
                                        // TimerDialogListener handles the answer.
                                        return;
                                    }
                                }
                            }
                        }

                        Logger.debug("#xyz_24# oldHMJDTimer24 == null走到最后的更新界面");
                        // Reached when there is no conflict, when the weekday differs, or when the
                        // schedule is unchanged.
                        showTimer24Views();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    void openTimerSetting(int timerType) {
        // Opens the settings screen for timer slot timerType (1..4), passing the device, weekday
        // and warmthType. Any other value opens it without preset times.
        AppointmentSettingActivity_.IntentBuilder builder = AppointmentSettingActivity_.intent(getActivity()).setSocketDevice(device).setWeek(currentWeekday).setWarmthType(protocol.warmthType);
        builder.setTimerType(timerType);
        if (protocol != null) {
            HMJDProtocol.HMJDTimer4 timer4 = null;
            switch (timerType) {
                case 1:
                    timer4 = protocol.timer1;
                    break;
                case 2:
                    timer4 = protocol.timer2;
                    break;
                case 3:
                    timer4 = protocol.timer3;
                    break;
                case 4:
                    timer4 = protocol.timer4;
                    break;
            }

            // Times are zero-padded to two digits, e.g. startHour 7 becomes "07"; temp is passed
            // unpadded.
            if (timer4 != null) {
                builder.setStarHour(String.format("%02d", timer4.startHour));
                builder.setStartMine(String.format("%02d", timer4.startMinute));
                builder.setEndHour(String.format("%02d", timer4.endHour));
                builder.setEndMine(String.format("%02d", timer4.endMinute));
                builder.setSelectTemp(String.valueOf(timer4.temp));
            }
        }
        builder.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTimerTempViews() {
        // "03" keeps one page per weekday (7); any other type uses a single page.
        int modeNumber = protocol.timerType.equals("03") ? 7 : 1;

        // Pages are inflated only into an empty list, so existing pages are reused on later
        // refreshes.
        if(timerViews.isEmpty()) {
            for (int i = 0; i < modeNumber; i++) {
                View view = View.inflate(getActivity(), R.layout.view_timer_temp, null);
                timerViews.add(view);
            }
        }

        if (timerTempAdapter == null) {
            timerTempAdapter = new TimerTempPagerAdapter(timerViews);
            appointmentTimerPager.setAdapter(timerTempAdapter);
        }

        // A fresh page-change listener replaces the previous one on every refresh.
        appointmentTimerPager.setOnPageChangeListener(new HeatPageChangeListener(this));

        // Only the page for currentWeekday is bound; currentWeekday - 1 must be a valid index, so
        // with a single page only weekday 1 can be drawn.
        TextView time1 = (TextView) timerViews.get(currentWeekday - 1).findViewById(R.id.time_1);
        TextView time2 = (TextView) timerViews.get(currentWeekday - 1).findViewById(R.id.time_2);
        TextView time3 = (TextView) timerViews.get(currentWeekday - 1).findViewById(R.id.time_3);
        TextView time4 = (TextView) timerViews.get(currentWeekday - 1).findViewById(R.id.time_4);
        TextView temp1 = (TextView) timerViews.get(currentWeekday - 1).findViewById(R.id.temp_1);
        TextView temp2 = (TextView) timerViews.get(currentWeekday - 1).findViewById(R.id.temp_2);
        TextView temp3 = (TextView) timerViews.get(currentWeekday - 1).findViewById(R.id.temp_3);
        TextView temp4 = (TextView) timerViews.get(currentWeekday - 1).findViewById(R.id.temp_4);

        final SwitchView timerSwitch1 = (SwitchView) timerViews.get(currentWeekday - 1).findViewById(R.id.sv_1);
        final SwitchView timerSwitch2 = (SwitchView) timerViews.get(currentWeekday - 1).findViewById(R.id.sv_2);
        final SwitchView timerSwitch3 = (SwitchView) timerViews.get(currentWeekday - 1).findViewById(R.id.sv_3);
        final SwitchView timerSwitch4 = (SwitchView) timerViews.get(currentWeekday - 1).findViewById(R.id.sv_4);

        timerViews.get(currentWeekday - 1).findViewById(R.id.ll_temp1).setOnClickListener(new Timer1SettingClickListener(this));
        timerViews.get(currentWeekday - 1).findViewById(R.id.ll_temp2).setOnClickListener(new Timer2SettingClickListener(this));
        timerViews.get(currentWeekday - 1).findViewById(R.id.ll_temp3).setOnClickListener(new Timer3SettingClickListener(this));
        timerViews.get(currentWeekday - 1).findViewById(R.id.ll_temp4).setOnClickListener(new Timer4SettingClickListener(this));

        // An existing slot is drawn as "HH:MM - HH : MM" plus its temperature and unit; e.g. 6:30
        // to 8:00 at 55 appears as "06:30 - 08 : 00" and "55" followed by the unit string.
        if (protocol.timer1 != null) {
            timerSwitch1.setOpened(protocol.timer1.isWork);
            time1.setText(String.format("%02d", protocol.timer1.startHour) + ":" + String.format("%02d", protocol.timer1.startMinute) + " - " +
                    String.format("%02d", protocol.timer1.endHour) + " : " + String.format("%02d", protocol.timer1.endMinute));
            temp1.setText(protocol.timer1.temp + getString(R.string.temp_unit));
        }else{
            // A missing slot gets stored defaults, so openTimerSetting has values to pass on, but
            // its row text and switch are not updated here. For example, slot 1 defaults to 01:00
            // to 02:00, off, at 50.
            protocol.timer1 = new HMJDProtocol.HMJDTimer4();
            protocol.timer1.startHour = 1;
            protocol.timer1.startMinute = 0;
            protocol.timer1.endHour = 2;
            protocol.timer1.endMinute = 0;
            protocol.timer1.isWork = false;
            protocol.timer1.temp = 50;
        }

        if (protocol.timer2 != null) {
            timerSwitch2.setOpened(protocol.timer2.isWork);
            time2.setText(String.format("%02d", protocol.timer2.startHour) + ":" + String.format("%02d", protocol.timer2.startMinute) +  " - " +
                    String.format("%02d", protocol.timer2.endHour) + " : " + String.format("%02d", protocol.timer2.endMinute));
            temp2.setText(protocol.timer2.temp + getString(R.string.temp_unit));
        }else{
            // Slot n defaults to start n:01 (slot 1 starts at n:00), end n+1:00, off, at 50; e.g.
            // slot 2 is 02:01 to 03:00.
            protocol.timer2 = new HMJDProtocol.HMJDTimer4();
            protocol.timer2.startHour = 2;
            protocol.timer2.startMinute = 1;
            protocol.timer2.endHour = 3;
            protocol.timer2.endMinute = 0;
            protocol.timer2.isWork = false;
            protocol.timer2.temp = 50;
        }

        if (protocol.timer3 != null) {
            timerSwitch3.setOpened(protocol.timer3.isWork);
            time3.setText(String.format("%02d", protocol.timer3.startHour) + ":" + String.format("%02d", protocol.timer3.startMinute) +  " - " +
                    String.format("%02d", protocol.timer3.endHour) + " : " + String.format("%02d", protocol.timer3.endMinute));
            temp3.setText(protocol.timer3.temp + getString(R.string.temp_unit));
        }else{
            protocol.timer3 = new HMJDProtocol.HMJDTimer4();
            protocol.timer3.startHour = 3;
            protocol.timer3.startMinute = 1;
            protocol.timer3.endHour = 4;
            protocol.timer3.endMinute = 0;
            protocol.timer3.isWork = false;
            protocol.timer3.temp = 50;
        }

        if (protocol.timer4 != null) {
            timerSwitch4.setOpened(protocol.timer4.isWork);
            time4.setText(String.format("%02d", protocol.timer4.startHour) + ":" + String.format("%02d", protocol.timer4.startMinute) +  " - " +
                    String.format("%02d", protocol.timer4.endHour) + " : " + String.format("%02d", protocol.timer4.endMinute));
            temp4.setText(protocol.timer4.temp + getString(R.string.temp_unit));
        }else{
            protocol.timer4 = new HMJDProtocol.HMJDTimer4();
            protocol.timer4.startHour = 4;
            protocol.timer4.startMinute = 1;
            protocol.timer4.endHour = 5;
            protocol.timer4.endMinute = 0;
            protocol.timer4.isWork = false;
            protocol.timer4.temp = 50;
        }


        // Each slot switch has its own click listener; one shared touch listener serves all four.
        timerSwitch1.setOnClickListener(new Timer1SwitchListener(this));
        timerSwitch2.setOnClickListener(new Timer2SwitchListener(this));
        timerSwitch3.setOnClickListener(new Timer3SwitchListener(this));
        timerSwitch4.setOnClickListener(new Timer4SwitchListener(this));

        TimerSwitchTouchListener timerSwitchTouchListener = new TimerSwitchTouchListener(this);
        timerSwitch1.setOnTouchListener(timerSwitchTouchListener);
        timerSwitch2.setOnTouchListener(timerSwitchTouchListener);
        timerSwitch3.setOnTouchListener(timerSwitchTouchListener);
        timerSwitch4.setOnTouchListener(timerSwitchTouchListener);
    }


    /**
     * While true, showTimer24Views ignores refreshes for the same weekday so an in-progress edit
     * is not overwritten; it is cleared on save and when the view is destroyed.
     */
    volatile boolean isSaving = false;

    final void showTimer24Views() {
        // skip the refresh while saving, unless the weekday has changed
        if(isSaving && oldTimer24.weekday == protocol.timer24.weekday) {
            return;
        }

        // "01" keeps one grid page per weekday (7); any other type uses a single page.
        int modeNumber = protocol.timerType.equals("01") ? 7 : 1;

        // The weekday shown follows the weekday the device reported, not the one last picked
        // locally.
        oldTimer24.weekday = protocol.timer24.weekday;
        currentWeekday = protocol.timer24.weekday;

        Logger.debug("#xyz_24# oldHMJDTimer24.weekday-->" + oldTimer24.weekday);
        Logger.debug("#xyz_24# protocol.timer24.weekday-->" + protocol.timer24.weekday);

        // Stores a reference to the reported array; since each status parse creates a new
        // protocol, this holds the previous schedule when the next report arrives.
        oldTimer24.times = protocol.timer24.times;

        // Copies the hours into a new list so edits in the grid do not write back into protocol's
        // array.
        List<Boolean> times = new ArrayList<>();
        times.addAll(Arrays.asList(protocol.timer24.times));

        if (timerGridAdapter == null) {
            timerGridAdapter = new TimerGridAdapter(context, hourLabels, times);
        } else {
            timerGridAdapter.setTimes(times);
            timerGridAdapter.notifyDataSetChanged();
        }

        // Each inflated page shares timerGridAdapter, so all weekday pages show the same 24
        // values.
        if(timerViews.isEmpty()) {
            for (int i = 0; i < modeNumber; i++) {
                View view = View.inflate(getActivity(), R.layout.view_timer_gird, null);
                GridView gridView = (GridView) view.findViewById(R.id.gv_timer);
                gridView.setAdapter(timerGridAdapter);
                timerViews.add(view);
            }
        }

        if (timerTempAdapter == null) {
            timerTempAdapter = new TimerTempPagerAdapter(timerViews);
            modePager.setAdapter(timerTempAdapter);
        }
        // Rebinds the visible weekday's page and its tap listener; e.g. weekday 3 uses timerViews
        // index 2.
        GridView gridView = (GridView) timerViews.get(currentWeekday - 1).findViewById(R.id.gv_timer);
        gridView.setAdapter(timerGridAdapter);
        gridView.setOnItemClickListener(new TimerGridItemClickListener(this));

        // The indicator expects a zero-based index, hence weekday - 1.
        updateWeekSelection(oldTimer24.weekday - 1);

        modePager.setOnPageChangeListener(new HeatPageChangeListener(this));
    }


    /**
     * A single 24-slot buffer is overwritten by whichever preset fillPModeTimes fills.
     */
    Boolean[] pModeTimeSlots = new Boolean[24];
    /**
     * Index of the chosen P-mode preset, 0..5; it is the value sent on save.
     */
    int pSelected = 0;
    List<Boolean> pModeTimeList = new ArrayList<>();

    private void initPModeViews() {
        int modeNumber = 6;
        // The preset starts from the one the device reports, discarding any local selection made
        // before this refresh.
        pSelected = protocol.pMode;
        Logger.debug("p_mode pSelected-->" + pSelected);

        // Clearing forces six fresh P-mode pages even if weekday or four-slot pages were built
        // before.
        timerViews.clear();

        // Filling first ensures timerGridAdapter exists and holds the preset's hours before the
        // new pages are given that adapter.
        fillPModeTimes(pSelected);

        if (timerViews.isEmpty()) {
            for (int i = 0; i < modeNumber; i++) {
                View view = View.inflate(getActivity(), R.layout.view_timer_gird, null);
                GridView gridView = (GridView) view.findViewById(R.id.gv_timer);
                gridView.setAdapter(timerGridAdapter);
                timerViews.add(view);
            }
        }

        if (timerTempAdapter == null) {
            timerTempAdapter = new TimerTempPagerAdapter(timerViews);
            modePager.setAdapter(timerTempAdapter);
        }
        // pSelected must be 0..5 to match one of the six pages.
        GridView gridView = (GridView) timerViews.get(pSelected).findViewById(R.id.gv_timer);
        gridView.setAdapter(timerGridAdapter);
        gridView.setOnItemClickListener(new PModeGridItemClickListener(this));

        modePager.setOnPageChangeListener(new PModePagerChangeListener(this));
    }

    /**
     * Highlights the preset, writes its on-hours into pModeTimeSlots, and pushes them into
     * timerGridAdapter, creating it on first use. A value outside 0..5 leaves the previous hours
     * in the buffer.
     */
    void fillPModeTimes(int selected) {
        updatePModeSelection(selected);
        if (pModeTimeList == null) {
            pModeTimeList = new ArrayList<>();
        }

        switch (selected) {
            case 0://全天
                for (int i = 0; i < pModeTimeSlots.length; i++) {
                    pModeTimeSlots[i] = true;
                }
                break;
            case 1:
                for (int i = 0; i < pModeTimeSlots.length; i++) {
                    // Preset 1: hours 4-6 and 16-19 are on, 7 hours in all.
                    if (i >= 4 && i <= 6) {
                        pModeTimeSlots[i] = true;
                    } else if (i >= 16 && i <= 19) {
                        pModeTimeSlots[i] = true;
                    } else {
                        pModeTimeSlots[i] = false;
                    }
                }
                break;
            case 2:
                for (int i = 0; i < pModeTimeSlots.length; i++) {
                    // Preset 2: every hour is on except 2, 5, 8, 11, 14, 17 and 23, so 17 hours
                    // are on.
                    if (i == 2 || i == 5 || i == 8 || i == 11 || i == 14 || i == 17 || i == 23) {
                        pModeTimeSlots[i] = false;
                    } else {
                        pModeTimeSlots[i] = true;
                    }
                }
                break;
            case 3:
                for (int i = 0; i < pModeTimeSlots.length; i++) {
                    // Preset 3: hours 1, 2, 4, 6, 7 and 16-21 are on, 11 in all.
                    if ((i > 0 && i < 3) || i == 4 || (i > 5 && i < 8) || (i > 15 && i < 22)) {
                        pModeTimeSlots[i] = true;
                    } else {
                        pModeTimeSlots[i] = false;
                    }
                }
                break;
            case 4:
                for (int i = 0; i < pModeTimeSlots.length; i++) {
                    // Preset 4: hours 0-2, 4-6, 10-11 and 16-21 are on; hour 3 is the only gap in
                    // the morning block.
                    if ((i < 3 || i > 3 && i < 7) || (i > 9 && i < 12) || (i > 15 && i < 22)) {
                        pModeTimeSlots[i] = true;
                    } else {
                        pModeTimeSlots[i] = false;
                    }
                }
                break;
            case 5:
                for (int i = 0; i < pModeTimeSlots.length; i++) {
                    // Preset 5: hours 5-12 and 15-18 are on, 12 in all.
                    if ((i > 4 && i < 13) || (i > 14 && i < 19)) {
                        pModeTimeSlots[i] = true;
                    } else {
                        pModeTimeSlots[i] = false;
                    }
                }
                break;
        }

        // The list is refilled in place, so an adapter created with this list sees the new values
        // after notifyDataSetChanged.
        pModeTimeList.clear();
        pModeTimeList.addAll(Arrays.asList(pModeTimeSlots));

        if (timerGridAdapter == null) {
            timerGridAdapter = new TimerGridAdapter(context, hourLabels, pModeTimeList);
        } else {
            timerGridAdapter.setTimes(pModeTimeList);
            timerGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes a zero-based index, stores it as the one-based currentWeekday, and queries the device
     * for that day; e.g. week 2 sends a query for weekday 3.
     */
    void selectWeekday(int week) {
        currentWeekday = week + 1;
        if (protocol != null) {
            sendCommand(HMJDProtocol.Status.timerQuery.getProtocol(currentWeekday));
        }
        weekText.setText(DeviceTypeUtil.getWeekdayName(week));
        for (int i = 0; i < 7; i++) {
            if (i == week) {
                weekImages[i].setImageResource(R.drawable.icon_xingqi_s);
            } else {
                weekImages[i].setImageResource(R.drawable.icon_xingqi_d);
            }
        }
    }


    /**
     * Same highlighting as selectWeekday but without a device query; used when redrawing from a
     * status reply.
     */
    private void updateWeekSelection(int week) {
        weekText.setText(DeviceTypeUtil.getWeekdayName(week));
        for (int i = 0; i < 7; i++) {
            if (i == week) {
                weekImages[i].setImageResource(R.drawable.icon_xingqi_s);
            } else {
                weekImages[i].setImageResource(R.drawable.icon_xingqi_d);
            }
        }
    }

    /**
     * The argument is a P-mode preset index 0..5, not a weekday; it selects the label and
     * highlights one of six dots.
     */
    private void updatePModeSelection(int week) {
        pModeText.setText(DeviceTypeUtil.getPortLabel(week));
        for (int i = 0; i < 6; i++) {
            if (i == week) {
                pModeImages[i].setImageResource(R.drawable.icon_xingqi_s);
            } else {
                pModeImages[i].setImageResource(R.drawable.icon_xingqi_d);
            }
        }
    }


    private void showOutdoorTemp(String temp) {
        // Fills the outdoor text from a format string with the temperature as its argument.
        outdoorText.setText(getString(R.string.outside, temp));
    }

    @Override
    public void OnFetchDataSuccess(int toolApi, int result, String data) {
        try {
            // Only results with API code 2900 are used, and only when the device has no status yet
            // or does not report its own sensor value ("00"). Parse failures are ignored, leaving
            // the previous text.
            if (toolApi == 2900 && (protocol == null || !"00".equals(protocol.haveOutdoorSensor))) {
                WeatherBean bean = JSON.parseObject(data, WeatherBean.class);
                showOutdoorTemp(bean.getTemperature_current());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void OnFetchDataFailed(int toolApi, Throwable e, String code) {

    }

    @Override
    public void onHardwareCmd(HardwareCmd cmd) {
        try {
            // Replies for other devices are ignored.
            if (device.getId().equals(cmd.deviceId)) {
                // Ends the waiting state started by the inherited command methods.
                super.stopWaiting();
                if (cmd.optionCode == 0) {
                    // Characters 6-7 of the payload are parsed as decimal, so "03" yields 3 and
                    // matches case 0x03; other values fall through without updating anything.
                    switch (Integer.parseInt(cmd.data.substring(6, 8))) {
                        case 0x03:
                            protocol = HMJDProtocol.parse(cmd.data);
                            try {
                                // Debug dump of each protocol field through reflection; any
                                // failure only ends the dump and does not stop the update.
                                for (Field f : HMJDProtocol.class.getDeclaredFields()) {
                                    Logger.debug("tester:" + f.getName() + ":" + (f.get(protocol) == null ? "null" : f.get(protocol).toString()));
                                }
                            }catch (Exception e) {

                            }
                            ((MainControlActivity) getActivity()).updateProtocol(protocol);
                            refreshViews();
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while parsing or drawing is logged, and the previous screen state stays.
            Logger.error(e);
        }
    }



    void showWeekDialog() {
        ActionSheetDialog d = new ActionSheetDialog(context).builder()
                .setCancelable(true);
        // Builds seven items; WeekSheetListener receives the zero-based position of the tapped
        // day.
        int[] weeks = {R.string.week_1, R.string.week_2, R.string.week_3, R.string.week_4, R.string.week_5, R.string.week_6, R.string.week_7};
        for (int i = 0; i < weeks.length; i++) {
            d.addSheetItem(getString(weeks[i]), ActionSheetDialog.SheetItemColor.Black, new WeekSheetListener(this, i));
        }
        d.show();
    }

    @Override
    public void onRelease(float value) {
        // Same gate as the buttons; the slider value is rounded before sending, e.g. 52.6 sends
        // 53.
        if("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
            showLockedDialog();
        } else if (((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) {
            if (protocol != null) {
                if (!protocol.isOn) {
                    showToastResId(R.string.tip_power_on);
                } else {
                    sendControlCommand(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.warmthTemp, Math.round(value)));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four mode switches are registered in setupData, so the cast always sees a
        // SwitchView here.
        SwitchView switchView = (SwitchView) v;
        switch (v.getId()) {
            case R.id.sv_travel_mode:
                if("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                    confirmLockedSwitch(switchView);
                } else if (protocol != null) {
                    if(!((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) return;
                    if (!protocol.isOn) {
                        showToastResId(R.string.tip_power_on);
                        return;
                    }
                    // Sends the switch's state as read at click time, so the command matches what
                    // the switch now shows.
                    if (switchView.isOpened()) {
                        sendControlCommand(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.isTravelMode, true));
                    } else {
                        sendControlCommand(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.isTravelMode, false));
                    }
                }
                break;
            case R.id.sv_economics_mode:
                if("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                    confirmLockedSwitch(switchView);
                }else if (protocol != null) {
                    if(!((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) return;
                    if (!protocol.isOn) {
                        showToastResId(R.string.tip_power_on);
                        return;
                    }
                    if (switchView.isOpened()) {
                        sendControlCommand(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.isEconomicalMode, true));
                    } else {
                        sendControlCommand(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.isEconomicalMode, false));
                    }
                }
                break;
            case R.id.sv_sleep_mode:
                if("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                    confirmLockedSwitch(switchView);
                }else if (protocol != null) {
                    if(!((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) return;
                    if (!protocol.isOn) {
                        showToastResId(R.string.tip_power_on);
                        return;
                    }
                    if (switchView.isOpened()) {
                        sendControlCommand(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.isSleepMode, true));
                    } else {
                        sendControlCommand(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.isSleepMode, false));
                    }
                }
                break;
            case R.id.sv_timer_mode:
                if("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                    confirmLockedSwitch(switchView);
                }else if (protocol != null) {
                    if(!((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) return;
                    if (!protocol.isOn) {
                        showToastResId(R.string.tip_power_on);
                        return;
                    }
                    // The timer-mode switch sends its state in the same way, through the Status
                    // enum's own getProtocol.
                    sendControlCommand(device.getId(), HMJDProtocol.Status.isTimerMode.getProtocol(switchView.isOpened()));
                }
                break;
        }
    }

    /**
     * The locked alert gets the switch, so its listener can act on that switch when the alert is
     * dismissed.
     */
    private void confirmLockedSwitch(SwitchView switchView) {
        DialogUtils.buildAlertDialog(context, "设备已锁定", "设备已被主人锁定，您无法控制该设备", new LockedSwitchListener(this, switchView)).show();
    }

    /**
     * Used for non-switch controls, so its listener receives no view.
     */
    void showLockedDialog() {
        DialogUtils.buildAlertDialog(context, "设备已锁定", "设备已被主人锁定，您无法控制该设备", new LockedPowerListener(this)).show();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes the touch, so the slider or switch does not react; with no
        // status yet, nothing is blocked.
        boolean result = false;
        switch (view.getId()) {
            case R.id.lp_warmthWaterTemp:
            case R.id.sv_travel_mode:
            case R.id.sv_economics_mode:
            case R.id.sv_sleep_mode:
            case R.id.sv_timer_mode:
                if (protocol != null) {
                    if(!((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) {
                        result = true;
                    } else if (!protocol.isOn) {
                        showToastResId(R.string.tip_power_on);
                        result = true;
                    }
                }
                break;
        }
        return result;
    }
}
