/*
 * Base screen for controlling one socket device: initData connects the data, device and sensor API
 * agents, the shared socket and status managers and a bound push service, and later calls send
 * command strings and report how they went. sendControl and sendCommand send a command through the
 * push service when it is running and through sensorAgent otherwise. A 5 second SendTimer and the
 * loading indicator cover the wait until a callback, cancelSending or the timeout clears them.
 * refresh rebinds or restarts the push service, but only while the screen is resumed.
 * handleProtocolError shows each new device error once in a dialog, and playFeedback gives sound
 * and vibration cues.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.os.Vibrator;
import android.text.TextUtils;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.manager.SocketManager;
import com.talvefen.hmjd.zhongranbao.manager.StatusManager;
import com.talvefen.hmjd.zhongranbao.util.SettingsUtil;
import com.talvefen.hmjd.zhongranbao.util.VenderUtil;
import com.talvefen.sdk.api.v2.agent.DataAgent;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.api.v2.agent.SensorAgent;
import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.net.manager.NetManager;
import com.talvefen.sdk.service.IPushCallback;
import com.talvefen.sdk.service.IPushService;
import com.talvefen.sdk.service.PushService;
import com.talvefen.sdk.util.AppUtils;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.volley.ApiListener;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class BaseControlActivity extends BaseActivity implements SocketManager.SocketListener, StatusManager.StatusListener, ApiListener {

    /**
     * Device being controlled, read from the "mSocketDevice" intent extra by BaseControlActivity_;
     * sendControl uses its id as the command target.
     */
    @Extra
    public SocketDevice device;

    SocketManager mSocketManager;

    StatusManager statusManager;
    DataAgent mDataAgent;
    DeviceAgent deviceAgent;
    SensorAgent sensorAgent;
    /**
     * Stays null until the push binding supplies it, so every use below checks it first.
     */
    IPushService mPushService;

    /**
     * These two objects are created once per activity; the same mPushConnection is used for the
     * bind in initData, the rebind in refresh and the unbind in onDestroy.
     */
    IPushCallback mPushCallBack = new BaseControlServiceCallback(this);
    ServiceConnection mPushConnection = new BaseControlServiceConnection(this);

    Vibrator vibrator;
    MediaPlayer player;

    NetManager mNetManager;
    SendTimer sendTimer;

    com.talvefen.sdk.ui.widget.ConfirmDialog errorDialog;
    /**
     * Last error code handled, or "00" after a clean status; handleProtocolError compares new
     * codes against it so the same error does not pop up twice in a row.
     */
    String lastErrorCode;

    /**
     * True only between onResume and onPause; refresh does nothing while it is false.
     */
    boolean isResume = false;

    @Override
    protected void initData() {

        mDataAgent = new DataAgent(this);
        mDataAgent.registerAPIListener(this);

        deviceAgent = new DeviceAgent(this);
        deviceAgent.registerAPIListener(this);

        sensorAgent = new SensorAgent(this);
        sensorAgent.registerAPIListener(this);

        mSocketManager = SocketManager.getInstance(this);
        mSocketManager.addListener(this);

        Intent intent = new Intent(this, PushService.class);
        intent.setAction("com.talvefen.sdk.push.listen");
        // Binding is asynchronous, so mPushService may still be null right after this call and
        // sendCommand then uses sensorAgent.
        bindService(intent, mPushConnection, BIND_AUTO_CREATE);

        mNetManager = NetManager.getInstance(this);
        player = MediaPlayer.create(this, R.raw.ding);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Counts down 5 seconds in 1 second steps; onTick is empty, so only onFinish matters, and
        // it reports a timeout unless cancelSending stops the timer first.
        sendTimer = new SendTimer(5 * 1000, 1 * 1000);

        statusManager = StatusManager.getInstance(this);
        statusManager.addListener(this);

    }

    @Override
    protected void onDestroy() {
        mDataAgent.unRegisterAPIListener(this);
        sensorAgent.unRegisterAPIListener(this);
        deviceAgent.unRegisterAPIListener(this);

        mSocketManager.removeListener(this);

        statusManager.removeListener(this);

        // The alias can only be removed while the binder is still connected, so this must happen
        // before unbindService.
        if (mPushService != null) {
            try {
                mPushService.removeAlias(className);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        unbindService(mPushConnection);
        // Cancelling here keeps a pending timeout from calling onSendTimeout after the activity is
        // gone.
        sendTimer.cancel();

        if (player != null)
            player.release();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    protected void onPrepared() {
    }

    /**
     * Ends the wait that sendCommand started: hides the loading indicator and stops the timer so
     * no timeout toast follows.
     */
    public void cancelSending() {
        hideLoading();
        sendTimer.cancel();
    }

    public void onHardwareCmd(HardwareCmd cmd) {
    }

    /**
     * Returns false only when it has just shown an error dialog. It returns true when there is no
     * error (null protocol, empty code or "00") and when the code equals lastErrorCode, unless
     * alwaysAlert forces a repeat. Example: codes "01", "01", "00", "01" show a dialog on the
     * first and fourth call only, because "00" resets lastErrorCode.
     */
    public boolean handleProtocolError(HMJDProtocol protocol, boolean alwaysAlert) {
        if (protocol == null || TextUtils.isEmpty(protocol.errorCode) || "00".equals(protocol.errorCode)) {
            lastErrorCode = "00";
            return true;
        } else {
            if (lastErrorCode == null || !lastErrorCode.equals(protocol.errorCode) || alwaysAlert) {
                lastErrorCode = protocol.errorCode;
                // The ANJ vendor build gets the labelled mapping, which also knows codes "10" and
                // "11"; other builds get only the short code.
                String msg = VenderUtil.ANJ.isAppVender() ? //
                        mapErrorCodeLocalized(protocol.errorCode) : //
                        mapErrorCode(protocol.errorCode);
                errorDialog = buildErrorDialog(msg);
                errorDialog.show();
                return false;
            }
            // the same error was already shown
            return true;
        }
    }

    private com.talvefen.sdk.ui.widget.ConfirmDialog buildErrorDialog(String msg) {
        // The message reads as the error_code string, a colon and the mapped code, for example
        // "<error_code>:E1".
        return DialogUtils.newConfirmDialog(this, "", new DialogDismissListener(this)).setMessage(getString(R.string.error_code) + ":" + msg).create();
    }

    /**
     * Maps a device code to its display code, for example "01" to "E1", "0A" to "EA" and "0C" to
     * "E0". "FF" becomes the unknow_error string, and any other code is returned unchanged. The
     * caller never passes null, which would make the string switch throw.
     */
    private String mapErrorCode(String errorCode) {
        switch (errorCode) {
            case "01": // 点火失败
                errorCode = "E1";
                break;
            case "02": // 控制故障
                errorCode = "E2";
                break;
            case "03": // 过热保护
                errorCode = "E3";
                break;
            case "04": // 缺水故障
                errorCode = "E4";
                break;
            case "05": // 排风故障
                errorCode = "E5";
                break;
            case "06": // 出水探头
                errorCode = "E6";
                break;
            case "07": // 回水探头
                errorCode = "E7";
                break;
            case "08": // 洗浴探头
                errorCode = "E8";
                break;
            case "09": // 余火故障
                errorCode = "E9";
                break;
            case "0A": // 检阀故障
                errorCode = "EA";
                break;
            case "0B": // 高温保护
                errorCode = "EB";
                break;
            case "0C": // 防冻保护
                errorCode = "E0";
                break;
            case "0D": // 室外探头
                errorCode = "ED";
                break;
            case "0E": // 烟温探头
                errorCode = "EE";
                break;
            case "0F": // 冷凝排水
                errorCode = "EF";
                break;
            case "FF": // 未知的错误
                errorCode = getString(R.string.unknow_error);
                break;
            default:
                if (TextUtils.isEmpty(errorCode))
                    errorCode = "";
                break;
        }
        return errorCode;
    }

    /**
     * Same mapping as mapErrorCode, but each result carries a label. It also maps "10" to "EC…"
     * and "11" to "EH…", which mapErrorCode returns unchanged as "10" and "11".
     */
    private String mapErrorCodeLocalized(String errorCode) {
        switch (errorCode) {
            case "01": // 点火失败
                errorCode = "E1点火失败";
                break;
            case "02": // 控制故障
                errorCode = "E2控制故障";
                break;
            case "03": // 过热保护
                errorCode = "E3过热保护";
                break;
            case "04": // 缺水故障
                errorCode = "E4缺水故障";
                break;
            case "05": // 排风故障
                errorCode = "E5排风故障";
                break;
            case "06": // 出水探头
                errorCode = "E6出水探头";
                break;
            case "07": // 回水探头
                errorCode = "E7回水探头";
                break;
            case "08": // 洗浴探头
                errorCode = "E8洗浴探头";
                break;
            case "09": // 余火故障
                errorCode = "E9余火故障";
                break;
            case "0A": // 检阀故障
                errorCode = "EA检阀故障";
                break;
            case "0B": // 高温保护
                errorCode = "EB高温保护";
                break;
            case "0C": // 防冻保护
                errorCode = "E0防冻保护";
                break;
            case "0D": // 室外探头
                errorCode = "ED室外探头";
                break;
            case "0E": // 烟温探头
                errorCode = "EE烟温探头";
                break;
            case "0F": // 冷凝排水
                errorCode = "EF冷凝排水";
                break;
            case "10": // 温度无变化
                errorCode = "EC温度无变化";
                break;
            case "11": // 烟温超温
                errorCode = "EH烟温超温";
                break;
            case "FF": // 未知的错误
                errorCode = getString(R.string.unknow_error);
                break;
            default:
                if (TextUtils.isEmpty(errorCode))
                    errorCode = "";
                break;
        }
        return errorCode;
    }

    @Override
    public void OnFetchDataSuccess(int id, int i, String s) {
        hideLoading();
    }

    @Override
    public void OnFetchDataFailed(int id, Throwable throwable, String s) {
        hideLoading();
    }

    @Override
    public void onControlSuccess(int id, int i, String s) {
        LogUtil.d("OnControlSuccess-----------------------> " + i + " " + s);
        hideLoading();
        // Only result type 2 leads to UI work: the response string is passed to
        // HardwareCommandRunnable, which is posted to the UI thread.
        if (i == 2) {
            runOnUiThread(new HardwareCommandRunnable(this, s));
        }
    }

    @Override
    public void onControlFailed(int id, int i, String s) {
        hideLoading();
        LogUtil.d("OnControlSuccess-----------------------> " + i + " " + s);
    }

    /**
     * When offline it only shows a toast and sends nothing. Otherwise it shows loading and starts
     * the 5 second timer before sending, so a lost reply ends in onSendTimeout. If the push path
     * throws anything, including RemoteException, the same command goes through sensorAgent
     * instead.
     */
    protected void sendCommand(String deviceid, String content) {

        if (!AppUtils.isNetworkConnected(activityContext)) {
            showToast(getString(R.string.wifi_error));
        } else {
            showLoading(getString(R.string.app_loading));
            sendTimer.start();

            final HardwareCmd cmd = new HardwareCmd(deviceid, 1, content);
            try {
                // send over the push connection when it is up, otherwise through the sensor API
                if (mPushService != null && mPushService.isRunning()) {
                    // Over the push channel the command travels as an alias string: the log
                    // command prefix followed by cmd.toString().
                    mPushService.setAlias(LogUtil.getCommandPrefix() + cmd.toString());
                } else {
                    sensorAgent.controlSensor(cmd);
                }
            } catch (Exception e) {
                LogUtil.e(e);
                sensorAgent.controlSensor(cmd);
            }
        }
    }

    /**
     * Sends to the current device. Any exception, including one from a null device, is printed and
     * swallowed, so the caller gets no failure signal.
     */
    protected void sendControl(String Payload) {
        try {
            sendCommand(device.getId(), Payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status listener callback that keeps the push link up. It returns early while the activity is
     * finishing or paused. If the binder is alive but the service is not running, it calls stop
     * then start. If there is no service or its binder is dead, it binds again. Exceptions are
     * logged, never thrown.
     */
    @Override
    public void refresh() {
        try {
            LogUtil.i("onTick " + className);

            if (isFinishing() || !isResume) {
                LogUtil.i("mPushService isFinishing() " + isFinishing() + " isRusume " + isResume);
                return;
            }

            if (mPushService != null && mPushService.asBinder().isBinderAlive()) {
                try {
                    if (mPushService.isRunning()) {
                        LogUtil.i("mPushService PushConnected");
                    } else {
                        LogUtil.i("mPushService repushConnect");
                        mPushService.stop();
                        mPushService.start();
                    }
                } catch (RemoteException e1) {
                    LogUtil.e(e1);
                }
            } else {

                LogUtil.i("onTick mPushService == null " + (mPushService == null) + " , mPushService.asBinder().isBinderAlive() " + (mPushService != null && mPushService.asBinder().isBinderAlive()));

                Intent intent = new Intent(BaseControlActivity.this, PushService.class);
                intent.setAction("com.talvefen.sdk.push.listen");
                bindService(intent, mPushConnection, BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

    }

    /**
     * Runs from SendTimer.onFinish when nothing cancelled the timer within 5 seconds.
     */
    protected void onSendTimeout() {
        hideLoading();
        showToastRes(R.string.send_timeout);
    }

    /**
     * Sound plays only when enabled in settings and not already playing, so rapid calls do not
     * restart the clip. Vibration lasts 30 ms when enabled. Any exception is printed and ignored.
     */
    public void playFeedback() {
        try {
            boolean playVoice = SettingsUtil.isMusicSwitchOn(this);
            boolean playShake = SettingsUtil.isVibrationSwitchOn(this);

            if (playVoice && player != null && !player.isPlaying()) {
                player.start();
            }

            if (playShake) {
                vibrator.vibrate(30); // 震动
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inner class so that onFinish can reach this activity's onSendTimeout; the same instance is
     * restarted by each sendCommand.
     */
    protected class SendTimer extends CountDownTimer {
        public SendTimer(long millis, long every) {
            super(millis, every);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            BaseControlActivity.this.onSendTimeout();
        }
    }

}
