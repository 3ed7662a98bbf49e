/*
 * Base fragment for sending commands to one device and handling its replies. setupViews creates
 * three SDK agents, registers this fragment as listener on them and on SocketManager, binds to
 * PushService, and prepares the ringtone, vibrator and a 5-second timeout timer. sendCommand hands
 * a command to sendControlCommand, which shows loading, starts the timer and sends through the
 * push service when it is running, or else through sensorAgent. Replies come through
 * onControlSuccess (protocol 2) or through the push callback, and both reach handleCommand, which
 * parses them and calls the onHardwareCmd hook. onDestroy undoes the registrations and the
 * binding.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.os.Vibrator;
import android.view.View;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.manager.SocketManager;
import com.talvefen.hmjd.zhongranbao.util.SettingsUtil;
import com.talvefen.sdk.api.v2.agent.DataAgent;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.api.v2.agent.SensorAgent;
import com.talvefen.sdk.client.manager.ClientManager;
import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.service.IPushCallback;
import com.talvefen.sdk.service.IPushService;
import com.talvefen.sdk.service.PushService;
import com.talvefen.sdk.util.AppUtils;
import com.talvefen.sdk.util.Logger;
import com.talvefen.sdk.volley.ApiListener;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.api.view.HasViews;

@EFragment
public class DeviceControlFragment extends BaseFragment implements SocketManager.SocketListener,
        ApiListener, HasViews {

    /**
     * sendCommand reads this device's id; if it is still null, the resulting exception is caught
     * there and nothing is sent.
     */
    public SocketDevice device;

    SocketManager socketManager;

    ClientManager clientManager;

    /**
     * MediaPlayer.create returns null when it cannot prepare the sound, so playAlertFeedback and
     * onDestroy both check for null.
     */
    MediaPlayer ringtonePlayer;

    Vibrator vibrator;

    @Override
    protected void setupViews() {
        // Each agent reports back through this fragment's ApiListener methods, so onDestroy must
        // unregister all three.
        dataAgent = new DataAgent(context);
        dataAgent.registerAPIListener(this);

        deviceAgent2 = new DeviceAgent(context);
        deviceAgent2.registerAPIListener(this);

        sensorAgent = new SensorAgent(context);
        sensorAgent.registerAPIListener(this);

        socketManager = SocketManager.getInstance(context);
        socketManager.addListener(this);

        // Binding finishes asynchronously; until DeviceServiceConnection sets remoteService,
        // sendControlCommand falls back to sensorAgent.
        Intent i = new Intent(context, PushService.class);
        i.setAction("com.talvefen.sdk.push.listen");
        context.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);

        clientManager = ClientManager.getInstance(context);

        ringtonePlayer = MediaPlayer.create(context, R.raw.ding);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Runs for 5000 ms with 1000 ms ticks; onTick is empty, so only onFinish has an effect.
        timeoutTimer = new TimeoutTimer(5 * 1000, 1000);

    }

    DataAgent dataAgent;
    DeviceAgent deviceAgent2;
    SensorAgent sensorAgent;

    @Override
    public void onDestroy() {
        // All teardown steps share one try, so if an early step throws, the later unbind and
        // release are skipped and the exception is logged.
        try {
            dataAgent.unRegisterAPIListener(this);
            sensorAgent.unRegisterAPIListener(this);
            deviceAgent2.unRegisterAPIListener(this);
            socketManager.removeListener(this);
            if (remoteService != null) {
                try {
                    // Drops the alias under the same tag that DeviceServiceConnection used to
                    // register the callback.
                    remoteService.removeAlias(tag);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            context.unbindService(serviceConnection);
            if (ringtonePlayer != null) ringtonePlayer.release();
        } catch (Exception e) {
            Logger.error(e);
        }
        super.onDestroy();
    }

    @Override
    public void OnFetchDataSuccess(int optionCode, int protocol, String response) {

    }

    @Override
    public void OnFetchDataFailed(int optionCode, Throwable throwable, String response) {

    }

    @Override
    public void onControlSuccess(int optionCode, int protocol, String response) {
        Logger.debug("------------------> optionCode=" + optionCode + ",protocol=" + protocol + " response " + response);
        // Only protocol 2 responses are parsed as hardware commands; any other protocol is only
        // logged.
        switch (protocol) {
            case 2:
                handleCommand(response);
                break;
        }
    }

    TimeoutTimer timeoutTimer;

    @UiThread
    public void onDataRefresh() {

    }

    /**
     * Cancelling the timer here stops the timeout toast from showing after a reply has arrived.
     */
    public void stopWaiting() {
        hideLoading();
        timeoutTimer.cancel();
    }

    @UiThread
    void handleCommand(String response) {
        final HardwareCmd resultCmd = HardwareCmd.parse(response);
        // A null result means the response was not a hardware command, and it is dropped.
        if (resultCmd != null) {
            onHardwareCmd(resultCmd);
        }
    }

    /**
     * Empty hook for subclasses that react to parsed device replies.
     */
    public void onHardwareCmd(HardwareCmd resultCmd) {

    }

    @Override
    public void onControlFailed(int optionCode, int protocol, String response) {
        Logger.debug("------------------> optionCode=" + optionCode + ",protocol=" + protocol + " response " + response);
        hideLoading();
    }

    protected class TimeoutTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // Reached when stopWaiting did not cancel the timer within 5 seconds.
            hideLoading();
            showToastResId(R.string.send_timeout);
        }
    }

    /**
     * Checks both settings on each call: the sound is not restarted while it is already playing,
     * vibration lasts 30 ms, and any exception is printed and ignored.
     */
    public void playAlertFeedback() {
        try {
            if (SettingsUtil.isMusicSwitchOn(context) && ringtonePlayer != null) {
                if (!ringtonePlayer.isPlaying())
                    ringtonePlayer.start();
            }
            if (SettingsUtil.isVibrationSwitchOn(context))
                vibrator.vibrate(30);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendCommand(String command) {
        try {
            sendControlCommand(device.getId(), command);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void sendControlCommand(String deviceId, String command) {
        // With no network, only a toast is shown; no loading view appears and the timer does not
        // start.
        if (!AppUtils.isNetworkConnected(getActivity())) {
            showToast(getString(R.string.wifi_error));
        } else {
            showLoading(getString(R.string.zhengzaijiazai));
            // The timer starts before dispatch, so a command that gets no reply still ends in the
            // timeout toast.
            timeoutTimer.start();
            final HardwareCmd hardwareCmd = new HardwareCmd(deviceId, 1, command);

            try {
                // The push path sends the command as an alias made of the command prefix plus the
                // command's string form. When the service is absent or not running, or any
                // exception occurs, sensorAgent sends the command instead.
                if (remoteService != null && remoteService.isRunning()) {
                    remoteService.setAlias(LogUtil.getCommandPrefix() + hardwareCmd.toString());
                } else {
                    sensorAgent.controlSensor(hardwareCmd);
                }
            } catch (Exception e) {
                Logger.error(e);
                sensorAgent.controlSensor(hardwareCmd);
            }
        }
    }

    /**
     * Always returns null here, so findViewByName yields null unless a subclass overrides this
     * method.
     */
    @Override
    public View findViewById(int id) {
        return null;
    }

    /* push service */
    IPushService remoteService;
    /**
     * Passed to registerCallback when the service connects; its onMessage forwards push content to
     * handleCommand.
     */
    IPushCallback serviceCallback = new ServiceCallback(this);

    ServiceConnection serviceConnection = new DeviceServiceConnection(this);

    /**
     * Looks up an id by resource name in this app's package and swallows any exception, leaving
     * the result null.
     */
    protected View findViewByName(String name) {
        View ret = null;
        try {
            ret = findViewById(context.getResources().getIdentifier(name, "id",
                    context.getPackageName()));
        } catch (Exception e) {
        }
        return ret;
    }
}
