/*
 * Demo screen that exercises user, device and push features through buttons. Once its views exist
 * it builds a UserAgent and a DeviceAgent, registers itself as the API listener of both, and binds
 * to PushService. Requests started by the buttons report back through OnFetchDataSuccess or
 * OnFetchDataFailed, keyed by option code. Push start and stop go through the bound IPushService,
 * and onDestroy undoes the listener registrations and the binding.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.api.v2.bean.Device;
import com.talvefen.sdk.api.v2.bean.User;
import com.talvefen.sdk.cache.ImageCacheManager;
import com.talvefen.sdk.service.IPushCallback;
import com.talvefen.sdk.service.IPushService;
import com.talvefen.sdk.service.PushService;
import com.talvefen.sdk.util.Logger;
import com.talvefen.sdk.volley.ApiListener;
import com.android.volley.toolbox.NetworkImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.util.List;

@EActivity(R.layout.activity_demo)
public class DemoActivity extends Activity implements ApiListener {

    @ViewById(R.id.userId)
    EditText userIdEditText;
    @ViewById(R.id.passwd)
    EditText passwordEditText;
    @ViewById(R.id.userAvatar)
    NetworkImageView avatarImageView;

    UserAgent userAgent;
    DeviceAgent deviceAgent;

    /**
     * Runs after the views are bound. The agents must exist before any click handler uses them.
     * Both agents share this activity as their listener, so replies from either one arrive in the
     * same two callbacks. BIND_AUTO_CREATE starts the service if it is not already running.
     */
    @AfterViews
    void initAgents() {
        deviceAgent = new DeviceAgent(this);
        userAgent = new UserAgent(this);
        userAgent.registerAPIListener(this);
        deviceAgent.registerAPIListener(this);

        Intent intent = new Intent(getApplicationContext() , PushService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

    }

    @Click(R.id.login)
    void onLoginClicked() {
        String userId = userIdEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        // The login result goes to a separate LoginMessageListener that holds this activity.
        userAgent.login(userId, password, new LoginMessageListener(DemoActivity.this));
    }

    @Click(R.id.register)
    void onRegisterClicked() {
        RegisterChooseActivity_.intent(this).start();
    }

    @Click(R.id.loginQQ)
    void onLoginQqClicked() {
    }

    @Click(R.id.changpwd)
    void onChangePasswordClicked() {
        // Passes the trimmed password field text as the first argument and a fixed literal as the
        // second.
        userAgent.changePasswd(passwordEditText.getText().toString().trim(), "123456");
    }

    @Click(R.id.getUserInfo)
    void onGetUserInfoClicked() {
        // The user-info branch (2106) of OnFetchDataSuccess parses the reply and loads the avatar.
        userAgent.getUserInfo();
    }

    @Click(R.id.upload)
    void onUploadAvatarClicked() {
        userAgent.uploadAvatar(new File("/sdcard/dd.png"), new UploadResultListener(this));
    }

    @Click(R.id.addDevice)
    void onAddDeviceClicked() {

    }

    @Click(R.id.listDevice)
    void onListDeviceClicked() {
        deviceAgent.getDeviceList();
    }

    /**
     * Not assigned anywhere in this class; its value depends on DemoServiceConnection, and
     * onDestroy checks it for null.
     */
    IPushService pushService;
    /**
     * Kept in a field because unbindService in onDestroy needs the same connection object that was
     * bound.
     */
    private ServiceConnection serviceConnection = new DemoServiceConnection(this);
    IPushCallback pushCallback= new DemoPushCallback(this);

    /**
     * Both buttons share this handler and are told apart by view id. Start registers the callback
     * under this class name before starting; stop only stops. A RemoteException is logged and
     * swallowed, so the screen stays unchanged.
     */
    @Click({R.id.pushStart, R.id.pushStop} )
    void onPushButtonClicked(View view) {
        Logger.d("===============");
        switch (view.getId()) {
            case R.id.pushStart:
                try {
                    pushService.registerCallback(DemoActivity.class.getName(), pushCallback);
                    pushService.start();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.pushStop:
                try {
                    pushService.stop();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Click({R.id.deviceControl, R.id.deviceControl2, R.id.deviceControlAdd})
    void onDeviceControlButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.deviceControlAdd:
                ScanWifiAPListActiivty_.intentBuilder(this).start();
                break;
        }
    }

    @Override
    public void OnFetchDataSuccess(int optionCode, int protocol, String data) {
        switch (optionCode) {
            case 2106: // user info
                User user = com.alibaba.fastjson.JSON.parseObject(data, User.class);
                user.log();
                avatarImageView.setImageUrl(user.getAvatar(), ImageCacheManager.getInstance(this).getImageLoader());
                break;
            case 2201: // device list
                List<Device> devices = com.alibaba.fastjson.JSON.parseArray(data, Device.class);
                // Logs the list size, or a fixed marker when parseArray returned null.
                Logger.d((devices == null ? "kkkkkkk" : devices.size()) + "");
                if (devices != null) {
                    for (Device device : devices) {
                        device.log();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int optionCode, Throwable error, String data) {
        // The raw failure data is shown as the toast text for every option code.
        showToast(data);
    }


    void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        Logger.d("======destroy");
        // The alias registered under this class name is removed while the service is still bound,
        // and only then is the connection unbound.
        if (pushService != null) {
            try {
                pushService.removeAlias(DemoActivity.class.getName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        unbindService(serviceConnection);
        super.onDestroy();
        userAgent.unRegisterAPIListener(this);
        deviceAgent.unRegisterAPIListener(this);
    }
}
