/*
 * Shows a Wi-Fi and a GPRS choice, opens the matching setup screen for a result, and on success
 * reports success to its own caller and closes.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_config_choose)
public class ConfigTypeChoiceActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1;

    @ViewById
    RelativeLayout wifiConfigLayout;
    @ViewById
    RelativeLayout gprsConfigLayout;
    private int selectedConfigType = 0;

    @AfterViews
    void setHeaderTitle() {
        showHeaderTitle("壁挂炉类型");
    }

    @Click(value = {R.id.rl_wifi_config, R.id.rl_gprs_config})
    void onConfigTypeClick(View v) {
        // Wi-Fi opens ConfigDeviceActivity_ with config device type 6, and GPRS opens
        // GprsConfigActivity_; both use REQUEST_CODE so their results return to onActivityResult.
        switch (v.getId()) {
            case R.id.rl_wifi_config:
                selectedConfigType = 0;
                ConfigDeviceActivity_.intentBuilder(this).withConfigDeviceType(6).startForResult(REQUEST_CODE);
                break;
            case R.id.rl_gprs_config:
                selectedConfigType = 1;
                GprsConfigActivity_.intent(this).startForResult(REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so RESULT_OK from either child passes success upward and
        // finishes this screen, while any other result keeps it open for another choice.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

}
