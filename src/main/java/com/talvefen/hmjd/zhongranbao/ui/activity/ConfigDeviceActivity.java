/*
 * Runs the screen where the user picks or confirms a Wi-Fi network and password and then starts
 * device configuration. initUi fills the SSID field from the passed SSID list or the current
 * connection, restores a saved password, and creates the ConfigTask and DeviceAgent. onNextClick
 * checks the input, and startConnect runs the task and switches to the waiting view. Results
 * arrive through the ConfigResultCallback methods, which lead into onCommandReceived and post
 * message codes to handler, while the ApiListener methods handle the add-device reply of type
 * 2202. finishConfig, onBackPressed and onDestroy cancel both timers and stop the task, and only
 * an accepted add sets RESULT_OK before finishing.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.adapter.SsidSpinnerAdapter;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.callback.ConfigResultCallback;
import com.talvefen.sdk.config.ConfigState;
import com.talvefen.sdk.config.ConfigTask;
import com.talvefen.sdk.config.ConfigTaskFactory;
import com.talvefen.sdk.smartconfig.WifiScanner;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.provider.ConfigProvider;
import com.talvefen.sdk.ui.widget.CircleProgressBar;
import com.talvefen.sdk.util.AppUtils;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.Logger;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.volley.ApiListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.ViewById;

import java.util.Timer;

@EActivity(R.layout.activity_connectdevice)
public class ConfigDeviceActivity extends BaseActivity implements
        View.OnFocusChangeListener, ConfigResultCallback, ApiListener {

    /**
     * Preference flag: while it reads true, initUi shows the help dialog once and then writes
     * false.
     */
    private final static String showDetailDialogKey = "SHOW_DETAIL_DIALOG";

    @ViewById ImageView pwCheckbox;

    @ViewById EditText ssidEdit;
    @ViewById EditText pwEdit;
    @ViewById Button connectStart;

    @ViewById LinearLayout connectWaiting;
    @ViewById LinearLayout connectConfig;
    @ViewById CircleProgressBar connectProgress;
    @ViewById Spinner ssidSpinner;

    private SsidSpinnerAdapter adapter;

    @Extra
    String companyId;

    @Extra
    String deviceSsid;

    /**
     * Passed as text to the config task as its fourth argument in startConnect.
     */
    @Extra
    int currentNetworkId;

    @Extra
    String[] allSsid;

    @Extra
    String scanQrcodeCode;

    ConfigTask connectTask;
    String deviceId;
    String responseData;
    DeviceAgent deviceAgent;
    WifiManager wifiManager;

    /**
     * Stays 1 when the extra is absent; 1 is the only value that shows the spinner in
     * showSsidList, and the value is also passed to ConfigTaskFactory each time a task is made.
     */
    @Extra
    int configDeviceType = 1;

    /**
     * Assigned only in startTimeoutTimer and never set back to null after cancel, so each of these
     * two timers can start at most once per activity.
     */
    Timer timeoutTimer;
    Timer waitTimer;

    /**
     * Shared by every task ConfigTaskFactory makes here, including the one recreated in
     * startConnect.
     */
    final ConfigProvider connectListener = new ConfigDeviceNameProvider(this);

    @AfterViews
    void initUi() {
        showHeaderTitle(R.string.device_add);

        if (PreferenceUtil.getBoolean(activityContext, showDetailDialogKey)) {
            showDetailDialog();
            PreferenceUtil.putBoolean(activityContext, showDetailDialogKey, false);
        }

        ssidEdit.setEnabled(configDeviceType == 1);

        try {
            // A non-empty SSID list takes priority; otherwise the field is filled from the current
            // Wi-Fi connection, if there is one.
            if (allSsid != null && allSsid.length > 0) {
                showSsidList();
            } else {
                ssidSpinner.setVisibility(View.GONE);
                ssidEdit.setVisibility(View.VISIBLE);
                WifiScanner wifiHelper = WifiScanner.getInstance(this);
                WifiInfo currentInfo = wifiHelper.getWifiManager().getConnectionInfo();
                if (currentInfo != null && !TextUtils.isEmpty(currentInfo.getSSID())) {
                    // getSSID wraps names that decode as UTF-8 in double quotes, so quotes are
                    // stripped; for example "Home" with quotes becomes Home, which is also the key
                    // used to look up the saved password.
                    String ssid = currentInfo.getSSID()
                            .replace("'", "")
                            .replace("\"", "");
                    ssidEdit.setText(ssid);
                    // Puts the cursor after the last character.
                    ssidEdit.setSelection(ssid.length());
                    fillSavedPassword(ssid); // 显示密码
                }
            }
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            ssidEdit.setOnFocusChangeListener(this);
            ssidEdit.setEnabled(false);
            pwEdit.setOnFocusChangeListener(this);

            // Created once here; startConnect reuses it while its status is PENDING and replaces
            // it once FINISHED.
            connectTask = ConfigTaskFactory.create(this, configDeviceType, connectListener, this);

            deviceAgent = new DeviceAgent(getApplicationContext());
            deviceAgent.registerAPIListener(this);

            connectProgress.setProgressColor(getResources().getColor(R.color.main_color));
            connectProgress.setTextColor(getResources().getColor(R.color.main_color));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Click(R.id.iv_tip)
    void showDetailDialog() {

        DialogUtils.newHtmlDialogWithTitle(activityContext, getString(R.string.add_devices_title),
                Html.fromHtml(getString(R.string.add_devices_des))).show();
    }

    /**
     * Needs allSsid to be non-empty, which initUi checks before calling. The edit field gets the
     * first entry even when the spinner is the visible control, because onNextClick and
     * startConnect read the SSID from the edit field.
     */
    void showSsidList() {
        adapter = new SsidSpinnerAdapter(getApplicationContext(), allSsid);
        ssidSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        ssidEdit.setText(allSsid[0]);
        ssidEdit.setSelection(allSsid[0].length());
        fillSavedPassword(allSsid[0]);
        if (configDeviceType == 1) {
            ssidSpinner.setVisibility(View.VISIBLE);
            ssidEdit.setVisibility(View.GONE);
            ssidEdit.setEnabled(true);
        } else {
            ssidSpinner.setVisibility(View.GONE);
            ssidEdit.setVisibility(View.VISIBLE);
            ssidEdit.setEnabled(false);
        }
    }

    @Click(R.id.connectStart)
    void onNextClick() {
        // Only the SSID is required; an empty password is accepted.
        if (TextUtils.isEmpty(ssidEdit.getText().toString().trim())) {
            showToastRes(R.string.ssid_null);
        } else {
            com.talvefen.sdk.util.AppUtils.hideSoftInput(this, pwEdit);
            com.talvefen.sdk.util.AppUtils.hideSoftInput(this, ssidEdit);

            //判断密码后是否有是否有空格
            if (pwEdit.getText().toString().endsWith(" ")) {
                // Only a trailing space prompts; the connection then continues only through
                // ConfigDeviceDialogOkListener.
                DialogUtils.newHtmlConfirmDialog(this,
                        getString(R.string.device_add_pwd_end_error),
                        new ConfigDeviceDialogOkListener(this)).show();
            } else {
                startConnect();
            }
        }
    }

    @Click(R.id.iv_see_password)
    void togglePasswordVisibility(View view) {
        // The icon's selected state records whether the password is shown: selected means plain
        // text.
        if (view.isSelected()) {
            view.setSelected(false);
            pwEdit.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        } else {
            view.setSelected(true);
            pwEdit.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        }
    }

    @Override
    public void onFocusChange(View arg0, boolean arg1) {
    }

    /**
     * The password is saved under the SSID before the task runs, so fillSavedPassword restores it
     * next time even if configuration fails. deviceId is cleared so an id from an earlier run is
     * not kept.
     */
    void startConnect() {
        PreferenceUtil.saveWifiPassword(this, ssidEdit.getText().toString(), pwEdit.getText().toString());
        com.talvefen.sdk.util.AppUtils.hideSoftInput(this, pwEdit);
        com.talvefen.sdk.util.AppUtils.hideSoftInput(this, ssidEdit);
        try {
            Logger.debug(connectTask.getStatus().toString());
            deviceId = null;
            // FINISHED falls through to PENDING on purpose: a new task is created and then
            // executed. Any other status skips both the execute and the waiting view.
            switch (connectTask.getStatus()) {
                case FINISHED:
                    connectTask = ConfigTaskFactory.create(this, configDeviceType, connectListener, this);
                case PENDING:
                    // Arguments are the device SSID, the trimmed router SSID, the untrimmed
                    // password and the network id as text; the password is left untrimmed so
                    // trailing spaces the user confirmed are kept.
                    connectTask.execute(deviceSsid, ssidEdit.getText().toString().trim(), pwEdit.getText().toString(), String.valueOf(currentNetworkId));
                    showWaitingState();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // If starting throws, ConfigState is reset before the next attempt.
            ConfigState.reset();
        }
    }

    @ItemSelect(R.id.ssidSpinner)
    void onSsidSelected(boolean inited, int position) {
        try {
            ssidEdit.setText(allSsid[position]);
            fillSavedPassword(allSsid[position]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 自动填写上次连接的密码
     */
    private void fillSavedPassword(String ssid) {
        // A missing or empty saved password clears the field, so switching networks never leaves
        // the previous network's password in place.
        String password = PreferenceUtil.getWifiPassword(this, ssid);
        if (!TextUtils.isEmpty(password)) {
            pwEdit.setText(password);
        } else {
            pwEdit.setText("");
        }
    }

    /**
     * elapsedSeconds restarts at 0 and the progress maximum is msgTimeoutSeconds, 120, before
     * msgProgressStart is posted to handler.
     */
    private void showWaitingState() {
        elapsedSeconds = 0;
        connectProgress.setMax(msgTimeoutSeconds);
        connectConfig.setVisibility(View.GONE);
        connectWaiting.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(msgProgressStart);
    }

    /**
     * Codes posted to handler with sendEmptyMessage; msgTimeoutSeconds is not a message code but
     * the 120-second limit used for the progress maximum and the add-failure check.
     */
    private final int msgHardwareCmd = 101;
    private final int msgStep2 = 102;
    private final int msgError = 103;
    private final int msgStep4 = 104;
    private final int msgProgressStart = 105;
    private final int msgTimeoutSeconds = 120;

    /**
     * Reset to 0 in showWaitingState; OnFetchDataFailed gives up only once it is above 120.
     */
    int elapsedSeconds = 0;
    /**
     * Set only by an accepted add reply; finishConfig sets RESULT_OK only when this is true.
     */
    boolean succeeded = false;
    boolean configFlag = false;

    final void startTimeoutTimer() {
        if (timeoutTimer == null) {
            timeoutTimer = new Timer();
            // First run after one second, then once every second.
            timeoutTimer.schedule(new ConfigDeviceAddTimerTask(this), 1000, 1000);
        }
    }

    final void startWaitTimer() {
        if (waitTimer == null) {
            waitTimer = new Timer();
            waitTimer.schedule(new ConfigDeviceTimeoutTimerTask(this), 1000, 1000);
        }
    }

    private void verifyWifiConnected(String ssid) {
        WifiInfo currentInfo = wifiManager.getConnectionInfo();
        Logger.debug("onConectWIFISSID==========ssid====" + ssid);
        Logger.debug("onConectWIFISSID==========currentInfo.getSSID()====" + currentInfo.getSSID());
        if (!currentInfo.getSSID().contains(ssid)) {
            DialogUtils.newTwoButtonDialog(this, "所配置路由器密码错误,请检查后重试", new
                    ConfigDeviceWirelessSettingsListener(this), new
                    ConfigDeviceDialogCancelListener(this)).show();

        } else {
            PreferenceUtil.saveWifiPassword(this, ssidEdit.getText().toString(), pwEdit.getText().toString());
        }
    }

    /**
     * Single entry point for a device answer: it stops the wait timer first, keeps the id and
     * data, and posts msgHardwareCmd. A null cmd throws inside the try and msgError is posted
     * instead.
     */
    void onCommandReceived(HardwareCmd cmd) {
        if (waitTimer != null)
            waitTimer.cancel();

        try {
            deviceId = cmd.deviceId;
            responseData = cmd.data;
            configFlag = true;
            handler.sendEmptyMessage(msgHardwareCmd);
        } catch (Exception ex) {
            ex.printStackTrace();
            handler.sendEmptyMessage(msgError);
        }
    }

    /**
     * Built with this activity at construction; the result callbacks and onCommandReceived post
     * their codes here.
     */
    Handler handler = new ConfigDeviceHandler(this);

    /** The device answered with its id only: add it as the full answer would. */
    void onConnectSuccess(String deviceId) {
        // Example: id abc becomes HardwareCmd(abc, 0, "") and then follows the same path as an
        // answer with data.
        onCommandReceived(new HardwareCmd(deviceId, 0, ""));
    }

    /**
     * Without succeeded no result is set, so the caller receives Android's default
     * RESULT_CANCELED.
     */
    final void finishConfig() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        if (connectTask != null) {
            connectTask.stop();
        }

        if (succeeded) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deviceAgent.unRegisterAPIListener(this);
        // Same cleanup as finishConfig, for when the screen closes another way.
        if (timeoutTimer != null) timeoutTimer.cancel();
        if (waitTimer != null) waitTimer.cancel();
        if (connectTask != null) connectTask.stop();
    }


    @Override
    public void onBackPressed() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        if (connectTask != null) {
            connectTask.stop();
        }
        // Timers and task are stopped before the default back handling finishes the screen.
        super.onBackPressed();
    }

    @Override
    public void onConfigMessage(int responseCode, String responseMessage) {
    }

    @Override
    public void OnFetchDataSuccess(int type, int responseCode, String responseBody) {
        switch (type) {
            // Type 2202 is the add-device reply; other types are ignored.
            case 2202: //添加成功
                Logger.info("responseBody:" + responseBody);
                timeoutTimer.cancel();
                showToastRes(R.string.device_add_ok);
                succeeded = true;
                PreferenceUtil.saveWifiPassword(this, ssidEdit.getText().toString(), pwEdit.getText().toString());
                finishConfig();
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int type, Throwable error, String responseBody) {
        switch (type) {
            case 2202:
                int errorCode = TokenParser.getErrorCode(responseBody);
                // Error code 20002 is handled like success, with the same toast and RESULT_OK.
                if (errorCode == 20002) {
                    timeoutTimer.cancel();
                    showToastRes(R.string.device_add_ok);
                    succeeded = true;
                    finishConfig();
                } else {
                    // Other errors close the screen only past the limit: at elapsedSeconds 120
                    // nothing happens, at 121 the failure toast shows and finishConfig runs.
                    if (elapsedSeconds > msgTimeoutSeconds) { //add fail
                        showToastRes(R.string.device_add_fail);
                        finishConfig();
                    }
                }
        }
    }

    @Override
    public void onConfigSuccess(int code, HardwareCmd[] cmds) {
        // Only the first command is used; a null or empty array is ignored.
        if (cmds != null && cmds.length > 0) {
            onCommandReceived(cmds[0]);
        }
    }

    @Override
    public void onConfigFailed(int code, String message) {
        // Failures are passed to handler as msgError rather than handled here.
        handler.sendEmptyMessage(msgError);
    }

    @Override
    public void onConfigStatus(int errorCode) {
    }
}
