/*
 * Control screen for one socket device: a power switch, a power gauge with wattage text, and two
 * popup menus. State arrives by two paths. A status request (option 2206) is parsed into
 * AppNetworkStatus and applied by loadStatus. Hardware commands reach onHardwareCmd, which updates
 * the switch, the power display and the offline dialog for the matching device id. Tapping the
 * switch sends a command and reverts the checkbox, leaving the final state to the device's report,
 * while a one-second lock blocks repeated taps.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.AppNetworkStatus;
import com.talvefen.hmjd.zhongranbao.ui.widget.PowerGaugeView;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.ui.widget.ConfirmDialog;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.util.Logger;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_devicecontrol)
public class DeviceControlActivity extends BaseControlActivity {

    @ViewById(R.id.mPowerGaugeView)
    PowerGaugeView powerGauge;

    @ViewById(R.id.mCurrentPower)
    TextView powerText;

    @ViewById(R.id.mCurrentSwitch)
    CheckBox currentSwitch;

    @ViewById(R.id.more)
    ImageView moreButton;

    private PopupWindow devicePopup;

    private String newDeviceName;

    private ConfirmDialog offlineDialog;

    private AppNetworkStatus networkStatus;

    private PopupWindow sharePopup;

    private View.OnClickListener shareClickListener = new ShareDevicesClickListener(this);


    @Override
    protected void initData() {
        super.initData();

        showHeaderTitle(device.getTitle());

        if (device.isOnline()) {
            moreButton.setVisibility(View.VISIBLE);
        }

        deviceAgent.getDeviceStatus(device.getId());

        if (handler == null) {
            handler = new Handler();
        }
    }

    @Click({R.id.more})
    void onMoreClicked(View view) {
        switch (view.getId()) {
            case R.id.more:
                showShareMenu(view);
                break;
            default:
                break;
        }

    }

    private void showShareMenu(View view) {
        if (sharePopup == null) {
            // The popup is built once and reused. The empty BitmapDrawable background lets
            // setOutsideTouchable dismiss it on outside touches. It is shown below the anchor,
            // offset downward by dp_15.
            View viewShare = LayoutInflater.from(activityContext).inflate(R.layout.view_share_devices, null);
            sharePopup = new PopupWindow(viewShare, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            sharePopup.setTouchable(true);
            sharePopup.setOutsideTouchable(true);
            sharePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            viewShare.findViewById(R.id.ll_share_view).setOnClickListener(shareClickListener);
        }
        sharePopup.showAsDropDown(view , 0 , getResources().getDimensionPixelOffset(R.dimen.dp_15));
    }

    /**
     * With a delay of 1000, the gauge changes one second after the call, on the UI thread. The
     * wattage text that callers set changes immediately.
     */
    @UiThread(delay = 1000L)
    void updatePower(int power) {
        powerGauge.setValue(power);
    }

    void setSwitchState(boolean on) {
        // Feedback plays only when the state actually changes, so repeated reports of the same
        // state stay silent.
        if (currentSwitch.isChecked() != on)
            playFeedback();

        currentSwitch.setChecked(on);
    }

    private Handler handler;

    @Click(R.id.mCurrentSwitch)
    void onCurrentSwitchClicked(View view) {
        // By the time of the click the CheckBox has already toggled, so isChecked() holds the
        // requested state: "1" turns it on and "0" turns it off. When the device is offline, the
        // command is applied locally through onHardwareCmd instead of being sent over the socket.
        CheckBox switchView = (CheckBox) view;
        // option code 1 switches the socket on or off
        if (device.isOnline()) {
            mSocketManager.sendCommand(1, device.getId(), switchView.isChecked() ? "1" : "0");
        } else {
            onHardwareCmd(new HardwareCmd(device.getId(), 1, switchView.isChecked() ? "1" : "0"));
        }
        // Reverts the toggle so the box keeps its old state until a report changes it through
        // setSwitchState. Clicks stay disabled while the reset runnable waits one second. Example:
        // an unchecked box is tapped, "1" is sent, the box returns to unchecked, and a reply with
        // data "1" then checks it.
        switchView.setChecked(!switchView.isChecked());
        switchView.setClickable(false);
        handler.postDelayed(new CheckBoxResetRunnable(this, switchView), 1000L);
    }

    @Touch(R.id.mCurrentSwitch)
    boolean onCurrentSwitchTouch(View view, MotionEvent event){
        // Only a touch-down on a locked switch shows the wait toast. Returning false leaves the
        // event to normal touch handling.
        if(!view.isClickable() && event.getAction() == MotionEvent.ACTION_DOWN){
            Logger.d("device control multi click in 1 seconds");
            showToast(getString(R.string.app_click_wait));
        }
        return false;
    }

    @Override
    public void onRightButtonClick(View view) {
        if (devicePopup == null) {
            View popup = getLayoutInflater().inflate(R.layout.view_popup_device, null);
            devicePopup = new PopupWindow(popup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            devicePopup.setTouchable(true);
            devicePopup.setOutsideTouchable(true);
            devicePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        }
        devicePopup.showAsDropDown(view);
    }

    @Override
    public void onHardwareCmd(com.talvefen.sdk.hardware.HardwareCmd cmd) {
        // Commands for other device ids are ignored, as are option codes without a case.
        if (device.getId().equals(cmd.deviceId)) {
            switch (cmd.optionCode) {
                case 0: // switch status
                    device.setS00(cmd.data);
                    setSwitchState(device.isChakongOpen());
                    break;
                case 1: // switch on/off
                    setSwitchState(TextUtils.equals(cmd.data, "1"));
                    break;
                case 3: // current power
                    try {
                        // Non-numeric data makes Integer.valueOf throw, which skips both updates.
                        // With data "120", the text reads "120W" at once and the gauge shows 120 a
                        // second later.
                        updatePower(Integer.valueOf(cmd.data));
                        powerText.setText(Integer.valueOf(cmd.data) + "W");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -1: // online status
                    device.setOnline(cmd.data);
                    if (!device.isOnline()) {
                        showOfflineDialog();
                    } else {
                        dismissOfflineDialog();
                    }
                    break;
            }
        }
    }

    /**
     * Any exception, such as a null field in the parsed status, is logged and stops the remaining
     * steps, so the switch may update while the power display does not.
     */
    private void loadStatus() {
        try {
            setSwitchState(networkStatus.mHardwareSocketStatus.isChakongOpen());
            updatePower(networkStatus.getDatas().mChakongCurrentPower);
            powerText.setText(networkStatus.getDatas().mChakongCurrentPower + "W");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showOfflineDialog() {
        // The dialog is created once and reused, and the user cannot cancel it.
        if (offlineDialog == null)
            offlineDialog = DialogUtils.newUncancelableDialog(this, null, getString(R.string.device_offline), new DeviceOfflineDialogListener(this)).create();

        offlineDialog.show();
    }

    void dismissOfflineDialog() {
        if (offlineDialog != null)
            offlineDialog.dismiss();
    }

    @Override
    public void onCommandResult(int optionCode, int protocol, String data) {
        super.onCommandResult(optionCode, protocol, data);
        Logger.d("optionCode=" + optionCode + ",protocol=" + protocol);
    }

    @Override
    public void onCommandFailed(int optionCode, int protocol, String data) {
        // Unlike onCommandResult this does not call super, and every failure shows the same
        // control-failure toast.
        Logger.d("optionCode=" + optionCode + ",protocol=" + protocol);
        showToastRes(R.string.control_fail);
    }

    @Override
    public void OnFetchDataSuccess(int optionCode, int protocol, String data) {
        switch (optionCode) {
            case 2206: // device status
                // This local variable shadows the field. The status is trimmed before it is stored
                // and applied.
                AppNetworkStatus networkStatus = com.alibaba.fastjson.JSON.parseObject(data, AppNetworkStatus.class);
                networkStatus.trimTime();
                this.networkStatus = networkStatus;
                loadStatus();
                break;
            case 2203: // device renamed
                hideLoading();
                showToastRes(R.string.item_xiugaimingcheng_ok);
                deviceAgent.getDeviceStatus(device.getId());
                headerTitle.setText(newDeviceName);
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int optionCode, Throwable error, String data) {
        // Only failures of the rename (2203) and status (2206) requests show a message; all other
        // failures are silent.
        switch (optionCode) {
            case 2203:
            case 2206:
                showToast(TokenParser.getErrorMessage(data));
                break;
        }
    }

}
