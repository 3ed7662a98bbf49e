/*
 * Drives the bath water-heater control screen. It asks the device for its full status, parses each
 * type 3 reply into an HMJDProtocol, and redraws the flow icon, temperature arc, flame icon, power
 * button and mode switches from that object. The protocol field is the shared state and stays null
 * until the first such reply arrives in onHardwareCmd. While it is null, the temperature and mode
 * handlers do nothing, and the power button sends power-on. Before sending a command, each click
 * or arc release checks the device lock and handleProtocolError, and every action except the power
 * button also needs the device to be on. The outdoor label shows the device sensor reading when
 * the device has a sensor; otherwise it shows the weather reply from a ToolAgent registered in
 * setupViews and unregistered in onDestroyView.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol;
import com.talvefen.hmjd.zhongranbao.bean.WeatherBean;
import com.talvefen.hmjd.zhongranbao.ui.activity.BaseControlActivity;
import com.talvefen.hmjd.zhongranbao.ui.activity.MainControlActivity;
import com.talvefen.hmjd.zhongranbao.ui.widget.SwitchView;
import com.talvefen.hmjd.zhongranbao.ui.widget.progressview.MasterAbsProgress;
import com.talvefen.hmjd.zhongranbao.ui.widget.progressview.MasterArcProgressView;
import com.talvefen.hmjd.zhongranbao.util.VenderUtil;
import com.talvefen.sdk.api.v2.agent.ToolAgent;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.Logger;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.lang.reflect.Field;

/**
 * 界面显示逻辑：
 * 关机状态 时显示关机界面
 * 开机且火焰未燃烧时显示未燃烧界面
 * 开机且火焰燃烧时显示燃烧界面
 */
@EFragment(R.layout.fragment_bath)
public class BathFragment extends DeviceControlFragment implements View.OnClickListener, View.OnTouchListener, MasterAbsProgress.ProgressReleaseListener {

    /**
     * Written only through showOutdoorTemp, either from the device sensor in refreshViews or from
     * the weather reply in OnFetchDataSuccess.
     */
    @ViewById(R.id.tv_outdoor)
    TextView tvOutdoor; //室外温度

    @ViewById(R.id.iv_flowSwitch)
    ImageView ivFlowSwitch; //水小开关状态

    @ViewById(R.id.arc_progress_temp)
    MasterArcProgressView tempArcView;

    @ViewById(R.id.tv_warmthTemp)
    TextView tvWarmthTemp;//数码管热水热度

    @ViewById(R.id.iv_flameGear)
    ImageView ivFlameGear;

    /**
     * Bound to the same view id as tempArcView; all touch, release and progress handling in this
     * fragment goes through this field.
     */
    @ViewById(R.id.arc_progress_temp)
    MasterArcProgressView arcProgressTemp; //温度view
    /**
     * Looked up by name only for the VOOMA vendor in initVenderViews and null for other vendors,
     * which is why refreshViews checks it for null before use.
     */
    TextView vooaTempTv;

    @ViewById(R.id.sv_comfortable_mode)
    SwitchView svComfortableMode;

    @ViewById(R.id.sv_smart_mode)
    SwitchView svSmartMode;

    @ViewById
    TextView tvComfortableHint;

    @ViewById
    TextView tvSmartHint;

    @ViewById(R.id.btn_power)
    Button btnPower;

    @ViewById(R.id.tv_power_off)
    TextView tvPowerOff;
    @ViewById(R.id.textView2)
    TextView tvUnit;

    /**
     * Last full status parsed from a type 3 reply; null until then, and replaced as a whole object
     * on each new reply.
     */
    public HMJDProtocol protocol;

    private ToolAgent toolAgent;

    @Override
    protected void setupViews() {
        super.setupViews();
        // The agent reports to this fragment's OnFetchDataSuccess and OnFetchDataFailed; the
        // weather request sent here is handled there when the reply is tagged 2900.
        toolAgent = new ToolAgent(getActivity());
        toolAgent.registerAPIListener(this);
        toolAgent.getWeatherDetail("");
    }

    @Override
    protected void setupData() {
        super.setupData();
        // The touch listener blocks interaction while the device is off or in error, and the
        // release listener turns the final arc position into a temperature command.
        arcProgressTemp.setOnTouchListener(this);
        arcProgressTemp.setReleaseListener(this);
        svComfortableMode.setOnTouchListener(this);
        svSmartMode.setOnTouchListener(this);
        initVenderViews();
        // Draws at once only if a status was already parsed; otherwise the first type 3 reply in
        // onHardwareCmd triggers the first draw.
        if (protocol != null) {
            refreshViews();
        }
    }

    private void initVenderViews() {
        switch (VenderUtil.getAppVender()) {
            case VOOMA:
                vooaTempTv = (TextView) findViewByName("vooma_temp_tv");
                // On the VOOMA layout the hot-water temperature is shown in the digital-7 font
                // loaded from the app assets.
                Typeface tf = Typeface.createFromAsset(context.getAssets(), "digital-7.ttf");
                tvWarmthTemp.setTypeface(tf);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        toolAgent.unRegisterAPIListener(this);
    }

    @Override
    public void onDataRefresh() {
        Logger.debug("--------------->getAllStatus");
        // The reply arrives through onHardwareCmd as type 3, which replaces protocol and redraws
        // the screen.
        sendControlCommand(device.getId(), HMJDProtocol.getAllStatus());
    }

    private void refreshViews() {

        if (protocol != null) {
            //1.水小开关状态
            if (protocol.flowSwitch.equals("01")) {
                //水小关闭状态
                ivFlowSwitch.setImageResource(R.drawable.device_shower_status_disable);
            } else {
                ivFlowSwitch.setImageResource(R.drawable.device_shower_status);
            }
            //2 舒适模式和智能模式 水温不在界面显示 arc显示值为50和60
            if (protocol.isComfortableMode) {    //进入舒适模式 默认值为50
                arcProgressTemp.setMaxValue(50);
            }
            if (protocol.isSmartMode) {//进入智能模式 默认值为60
                arcProgressTemp.setMaxValue(60);
            }
            if (!(protocol.isComfortableMode || protocol.isSmartMode))//非舒适模式智能模式 默认值为60
            {
                arcProgressTemp.setMaxValue(60);
            }
            //3 水箱温度
            arcProgressTemp.setProgress(Float.valueOf(protocol.bathTemp));
            //4 室外温度
            if (protocol.haveOutdoorTempSensor()) {
                showOutdoorTemp(String.valueOf(protocol.getOutdoorTemp()));
            }

            switch (VenderUtil.getAppVender()) {
                case VOOMA:
                    //5 数码管显示洗热水水温
                    if (protocol.isOn) {
                        btnPower.setText(R.string.power_off);
                    } else {
                        btnPower.setText(R.string.power_on);
                    }
                    tvWarmthTemp.setText(protocol.bathWaterTemp + "");
                    tvWarmthTemp.setVisibility(View.VISIBLE);
                    tvUnit.setVisibility(View.VISIBLE);
                    tvPowerOff.setVisibility(View.GONE);
                    btnPower.setSelected(protocol.isOn);
                    tvWarmthTemp.setSelected(protocol.isOn);
                    tvUnit.setSelected(protocol.isOn);
                    tvOutdoor.setSelected(protocol.isOn);
                    if (vooaTempTv != null) {
                        vooaTempTv.setSelected(protocol.isOn);
                    }
                    //6 火焰挡位
                    ivFlameGear.setImageResource(protocol.isFlame ? R.drawable.icon_jieduan_0 : R.drawable.icon_huooff);
                    break;
                default:
                    //6 火焰挡位
                    if (protocol.isFlame) {
                        // Indexed by flame gear: gear 0 shows icon_jieduan_1, gear 2 shows
                        // icon_jieduan_3, and gears 5 and 6 both show icon_jieduan_6.
                        int[] resIDs = {R.drawable.icon_jieduan_1, R.drawable.icon_jieduan_2,
                                R.drawable.icon_jieduan_3, R.drawable.icon_jieduan_4,
                                R.drawable.icon_jieduan_5, R.drawable.icon_jieduan_6,
                                R.drawable.icon_jieduan_6};
                        // A gear outside 0..6 leaves the previous icon in place instead of
                        // throwing.
                        if (protocol.flameGear >= 0 && protocol.flameGear < resIDs.length) {
                            ivFlameGear.setImageResource(resIDs[protocol.flameGear]);
                        }
                    } else {
                        ivFlameGear.setImageResource(R.drawable.icon_huooff);
                    }
                    //5 数码管显示洗热水水温
                    if (protocol.isOn) {    //开机
                        btnPower.setText(R.string.power_off);
                        btnPower.setSelected(true);
                        tvWarmthTemp.setText(protocol.bathWaterTemp + "");
                        tvWarmthTemp.setVisibility(View.VISIBLE);
                        tvUnit.setVisibility(View.VISIBLE);
                        tvPowerOff.setVisibility(View.GONE);
                    } else {    //关机
                        btnPower.setText(R.string.power_on);
                        btnPower.setSelected(false);
                        tvWarmthTemp.setVisibility(View.GONE);
                        tvUnit.setVisibility(View.GONE);
                        tvPowerOff.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            //显示舒适模式和智能模式状态
            svComfortableMode.setOpened(protocol.isComfortableMode);
            svSmartMode.setOpened(protocol.isSmartMode);
            //舒适和智能模式是否可用
            if (!protocol.hasComfortableMode()) {
                svComfortableMode.setClickable(false);
                tvComfortableHint.setTextColor(getResources().getColor(R.color.text_grey_hint_unenable));
            } else {
                svComfortableMode.setOnClickListener(this);
            }
            if (!protocol.hasSmartMode()) {
                svSmartMode.setClickable(false);
                tvSmartHint.setTextColor(getResources().getColor(R.color.text_grey_hint_unenable));
            } else {
                svSmartMode.setOnClickListener(this);
            }
        }
    }

    private void showOutdoorTemp(String outdoorTemp) {
        // The temperature string is inserted into the R.string.outside format, whether it comes
        // from the sensor or the weather reply.
        tvOutdoor.setText(getString(R.string.outside, outdoorTemp));
    }

    @Override
    public void OnFetchDataSuccess(int what, int responseCode, String response) {
        try {
            // Only replies tagged 2900 are parsed as weather; all others are ignored.
            if (what == 2900) {
                if (protocol == null || !protocol.haveOutdoorTempSensor()) { // 无室外温度传感器时显示天气温度
                    // A parse error or missing field is swallowed by the catch below, which leaves
                    // the label unchanged.
                    WeatherBean result = JSON.parseObject(response, WeatherBean.class);
                    showOutdoorTemp(result.getTemperature_current());
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void OnFetchDataFailed(int what, Throwable exception, String response) {
    }

    @Override
    public void onHardwareCmd(HardwareCmd cmd) {
        try {

            // Only commands for this fragment's device are handled, and the waiting indicator is
            // stopped for each of them before optionCode is checked.
            if (device.getId().equals(cmd.deviceId)) {
                super.stopWaiting();
                if (cmd.optionCode == 0) {
                    // Characters 6 and 7 of the data string are parsed as a decimal number, so
                    // "03" there gives type 3; a non-digit there throws, and the outer catch only
                    // logs it.
                    int type = Integer.parseInt(cmd.data.substring(6, 8));
                    switch (type) {
                        case 3:
                            // Only type 3 carries a full status; types 2 and 4, and any others,
                            // are accepted without effect.
                            protocol = HMJDProtocol.parse(cmd.data);
                            try {
                                // Debug dump of every declared field; any reflective access error
                                // ends the dump silently but does not stop the update below.
                                for (Field f : HMJDProtocol.class.getDeclaredFields()) {
                                    Logger.debug("dev:" + f.getName() + ":" + (f.get(protocol) == null ? "null" : f.get(protocol).toString()));
                                }
                            } catch (Exception e) {

                            }
                            ((MainControlActivity) getActivity()).updateProtocol(protocol);
                            // The activity receives the new status first, then the views redraw
                            // from the same object.
                            refreshViews();
                            break;
                        case 2:
                        case 4:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Click({R.id.bt_reduce, R.id.bt_add, R.id.btn_power})
    void onControlClick(View v) {
        switch (v.getId()) {
            case R.id.bt_reduce://降低水温
                // When the device type code is "1" and lock_state is "1", every control is
                // blocked, and the dialog only dismisses.
                if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {//主人设备 锁定设备不能操作
                    showDeviceLockedDialog();
                } else {
                    // handleProtocolError must return true for a command to be sent; with no
                    // status yet the tap does nothing.
                    if (protocol != null && ((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) {
                        if (!protocol.isOn) {
                            showToastResId(R.string.tip_power_on);
                        } else {
                            // Steps one degree down from the last reported bath temperature, e.g.
                            // 45 sends 44; no limit is applied here.
                            sendCommand(HMJDProtocol.Status.bathTemp.getProtocol(protocol.bathTemp - 1));
                        }
                    }
                }
                break;

            case R.id.bt_add://加热水温
                if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {//主人设备 锁定设备不能操作
                    showDeviceLockedDialog();
                } else {
                    if (protocol != null && ((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) {
                        if (!protocol.isOn) {
                            showToastResId(R.string.tip_power_on);
                        } else {
                            // Steps one degree up from the last reported value, e.g. 45 sends 46.
                            sendCommand(HMJDProtocol.Status.bathTemp.getProtocol(protocol.bathTemp + 1));
                        }
                    }
                }
                break;
            case R.id.btn_power:
                if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {//主人设备 锁定设备不能操作
                    showDeviceLockedDialog();
                } else {
                    // With a known status the button sends the opposite of the reported power
                    // state; with none yet it sends power-on and skips the error check.
                    if (protocol != null) {
                        if (((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) {
                            if (protocol.isOn) {
                                sendCommand(HMJDProtocol.Status.isOn.getProtocol(false));
                            } else {
                                sendCommand(HMJDProtocol.Status.isOn.getProtocol(true));
                            }
                        }
                    } else {//第一次去开机
                        sendCommand(HMJDProtocol.Status.isOn.getProtocol(true));
                    }
                }
                break;
        }
    }

    @Override
    public void onRelease(float progress) {
        if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {//主人设备 锁定设备不能操作
            showDeviceLockedDialog();
        } else {
            if (protocol != null && ((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) {
                if (!protocol.isOn) {
                    showToastResId(R.string.tip_power_on);
                } else {
                    // The arc position is rounded to the nearest whole degree, e.g. 47.6 sends 48
                    // and 47.4 sends 47.
                    sendCommand(HMJDProtocol.Status.bathTemp.getProtocol(Math.round(progress)));
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // In this fragment only the two mode switches are given this listener, so the cast holds.
        // The switch's opened state at click time decides whether the mode is turned on or off.
        SwitchView sv = (SwitchView) v;

        switch (v.getId()) {
            case R.id.sv_comfortable_mode:
                if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                    // No command is sent while locked; the dialog's button inverts the switch's
                    // opened state again.
                    showDeviceLockedDialogForSwitch(sv);
                } else {
                    if (protocol != null && ((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) {
                        if (!protocol.isOn) {
                            showToastResId(R.string.tip_power_on);
                        } else {
                            if (sv.isOpened())
                                sendControlCommand(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.isComfortableMode, true));
                            else
                                sendControlCommand(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.isComfortableMode, false));
                        }
                    }
                }
                break;
            case R.id.sv_smart_mode:
                if ("1".equals(device.getMstype()) && device.datas.lock_state.equals("1")) {
                    showDeviceLockedDialogForSwitch(sv);
                } else {
                    if (protocol != null && ((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) {
                        if (!protocol.isOn) {
                            showToastResId(R.string.tip_power_on);
                        } else {
                            if (sv.isOpened())
                                sendControlCommand(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.isSmartMode, true));
                            else
                                sendControlCommand(device.getId(), HMJDProtocol.getProtocol(HMJDProtocol.Status.isSmartMode, false));
                        }
                    }
                }
                break;
        }
    }

    private void showDeviceLockedDialogForSwitch(SwitchView view) {
        // Uses the switch-aware listener so that closing the dialog also inverts the switch that
        // was tapped.
        DialogUtils.newUncancelableDialog(context, "设备已锁定", "设备已被主人锁定，您无法控制该设备", new SwitchDialogClickListener(this, view)).show();
    }


    private void showDeviceLockedDialog() {
        DialogUtils.newUncancelableDialog(context, "设备已锁定", "设备已被主人锁定，您无法控制该设备", new DismissClickListener(this)).show();
    }

    /**
     * Button handler for the plain locked dialog; it only dismisses the dialog.
     */
    private static class DismissClickListener implements DialogInterface.OnClickListener {
        final BathFragment fragment;


        private DismissClickListener(BathFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Button handler for the locked dialog raised from a mode switch; it inverts that switch
     * through the fragment before dismissing.
     */
    private static class SwitchDialogClickListener implements DialogInterface.OnClickListener {
        final BathFragment fragment;
        final SwitchView switchView;

        private SwitchDialogClickListener(BathFragment fragment, SwitchView switchView) {
            this.fragment = fragment;
            this.switchView = switchView;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            fragment.toggle(switchView);
            dialog.dismiss();
        }
    }

    private void toggle(SwitchView view) {
        view.setOpened(!view.isOpened());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.arc_progress_temp://温度view
            case R.id.sv_comfortable_mode:
            case R.id.sv_smart_mode:
                if (protocol != null) {
                    if (!((BaseControlActivity) getActivity()).handleProtocolError(protocol, true)) {
                        return true;
                    }
                    if (!protocol.isOn) {
                        showToastResId(R.string.tip_power_on);
                        return true;
                    }
                }
                break;
        }
        return false;

    }


}
