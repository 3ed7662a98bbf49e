/*
 * Shows one device's name, address and lock state, and lets the user toggle the lock and save a
 * new address. All of this goes through an HmjdAgent that reports back to this activity as its
 * ApiListener. The agent is created and registered in initData, asked for device details on every
 * resume, and unregistered in onDestroy. Responses arrive in OnFetchDataSuccess keyed by request
 * code: the 4003 reply fills the string fields and then the views, and the 4004 reply closes the
 * screen.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.api.HmjdAgent;
import com.talvefen.hmjd.zhongranbao.ui.widget.SwitchView;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.util.Logger;
import com.talvefen.sdk.volley.ApiListener;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_device_edit)
public class DeviceEditActivity extends BaseControlActivity implements ApiListener {
    /**
     * Device key sent with every agent call; filled from the launching intent's extras.
     */
    @Extra
    String deviceId;


    // UI references.
    @ViewById
    TextView titleText;

    @ViewById
    EditText addressInput;

    @ViewById
    TextView statusText;

    @ViewById(R.id.cb_show_locked)
    SwitchView lockSwitch;

    @ViewById
    Button finishButton;


    /**
     * Raw strings from the 4003 reply, held so updateViews can copy them into the widgets.
     */
    String deviceAddress, responseDeviceId, lockState, title;
    HmjdAgent agent;

    @Override
    protected void initData() {
        super.initData();
        showHeaderTitle(getString(R.string.device_editing));
        try {
            agent = new HmjdAgent(this);
            agent.registerAPIListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not only the first, so coming back to this screen reloads the
        // current values.
        agent.getDeviceInfos(deviceId);
    }

    @Click({R.id.cb_show_locked, R.id.btnFinish})
    void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.cb_show_locked:
                // The switch's opened state at click time picks what is sent: opened sends 1 and
                // shows the locked text, closed sends 0 and shows the unlocked text.
                if (lockSwitch.isOpened()) {
                    statusText.setText(R.string.text_lock);
                    agent.lockDevice(deviceId, 1);
                } else {
                    statusText.setText(R.string.text_un_lock);
                    agent.lockDevice(deviceId, 0);
                }
                break;
            case R.id.btnFinish:
                finishEdit();
                break;
            default:
                break;
        }
    }

    private void finishEdit() {
        String name = titleText.getText().toString().trim();
        String address = addressInput.getText().toString().trim();
        String status = statusText.getText().toString().trim();
        // Only the trimmed address is sent, so "  Hall 3 " goes out as "Hall 3". The screen stays
        // open until the 4004 success reply calls finish.
        agent.updateDeviceAddress(deviceId, address);
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int flag, String data) {
        super.OnFetchDataSuccess(requestCode, flag, data);
        switch (requestCode) {
            case 4003:
                // device info response
                Logger.debug("==========" + data);

                deviceAddress = TokenParser.getJsonValue(data.toString(), "device_address");
                responseDeviceId = TokenParser.getJsonValue(data.toString(), "device_id");
                lockState = TokenParser.getJsonValue(data.toString(), "lock_state");
                title = TokenParser.getJsonValue(data.toString(), "title");
                updateViews();

                break;
            case 4004:
                // address update response
                showToast(getString(R.string.successfully_modified));
                finish();
                break;

            default:
                break;
        }
    }

    private void updateViews() {
        titleText.setText(title);
        addressInput.setText(deviceAddress);
        // Only the exact string "1" counts as locked; "0", any other value or a missing key (null)
        // shows unlocked and closes the switch.
        if ("1".equals(lockState)) {
            statusText.setText(R.string.text_lock);
            lockSwitch.setOpened(true);
        } else {
            statusText.setText(R.string.text_un_lock);
            lockSwitch.setOpened(false);
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String msg) {
        super.OnFetchDataFailed(requestCode, error, msg);
        // A failed request of any code ends in a toast with the parsed message, and the views keep
        // their previous values.
        showToast(TokenParser.getErrorMessage(msg));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering stops the agent from calling back into a destroyed activity.
            agent.unRegisterAPIListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
