/*
 * Lets the user choose how to add a device and opens the matching setup screen, each with request
 * code 1. Four of the buttons open ConfigDeviceActivity_ with the same extras but a different
 * configDeviceType, while the other two open the Wi-Fi scan list or the GPRS screen. A RESULT_OK
 * from any of them is passed up to this screen's caller and closes this screen too.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.config.ConfigHelper;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_connectdevice_choice)
public class ConfigDeviceChoiceActivity extends BaseActivity {

    /**
     * The extras received here are forwarded unchanged to ConfigDeviceActivity_.
     */
    @Extra
    String deviceSsid;

    @Extra
    int currentNetworkId;

    @Extra
    String[] allSsid;

    @Extra
    String scanQrcodeCode;

    @Override
    protected void initData() {
        showHeaderTitle(R.string.device_add);
    }


    /**
     * Every id listed here needs a case below; an id without a case does nothing.
     */
    @Click({R.id.commonConfig, R.id.smartConfig7681, R.id.smartConfigAirkiss, R.id.smartConfig601, R.id.smartConfigAirkissMix7681, R.id.gprsConfig})
    void onChoiceClick(View v) {
        switch (v.getId()) {
            case R.id.commonConfig:
                ScanWifiAPListActiivty_.intentBuilder(this).startForResult(1);
                break;
            case R.id.smartConfig7681:
                // Type 3 here; the other buttons send 6, 2 and 7, while ConfigDeviceActivity_
                // falls back to 1 if no type is given. companyId is read from ConfigHelper on
                // every click.
                ConfigDeviceActivity_.intentBuilder(this)
                        .withScanQrcodeCode(scanQrcodeCode)
                        .withConfigDeviceType(3)
                        .withCurrentNetworkId(currentNetworkId)
                        .withDeviceSsid(deviceSsid)
                        .withAllSsid(allSsid)
                        .withCompanyId(ConfigHelper.getConfigValue(this))
                        .startForResult(1);
                break;
            case R.id.smartConfigAirkiss:
                ConfigDeviceActivity_.intentBuilder(this)
                        .withScanQrcodeCode(scanQrcodeCode)
                        .withConfigDeviceType(6)
                        .withCurrentNetworkId(currentNetworkId)
                        .withDeviceSsid(deviceSsid)
                        .withAllSsid(allSsid)
                        .withCompanyId(ConfigHelper.getConfigValue(this))
                        .startForResult(1);
                break;
            case R.id.smartConfig601:
                ConfigDeviceActivity_.intentBuilder(this)
                        .withScanQrcodeCode(scanQrcodeCode)
                        .withConfigDeviceType(2)
                        .withCurrentNetworkId(currentNetworkId)
                        .withDeviceSsid(deviceSsid)
                        .withAllSsid(allSsid)
                        .withCompanyId(ConfigHelper.getConfigValue(this))
                        .startForResult(1);
                break;
            case R.id.smartConfigAirkissMix7681:
                ConfigDeviceActivity_.intentBuilder(this)
                        .withScanQrcodeCode(scanQrcodeCode)
                        .withConfigDeviceType(7)
                        .withCurrentNetworkId(currentNetworkId)
                        .withDeviceSsid(deviceSsid)
                        .withAllSsid(allSsid)
                        .withCompanyId(ConfigHelper.getConfigValue(this))
                        .startForResult(1);
                break;
            case R.id.gprsConfig:
                GprsConfigActivity_.intent(activityContext).startForResult(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on: it is forwarded and this screen closes, so the caller sees
        // the success; a cancel or any other code keeps the choice list open for another try.
        switch (resultCode) {
            case RESULT_OK:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
