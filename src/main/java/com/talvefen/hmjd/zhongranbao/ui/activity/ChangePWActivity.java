/*
 * Checks the entered passwords locally and only then sends the change through userAgent, showing a
 * loading indicator until a reply arrives. initView registers this screen as the agent's listener
 * and onDestroy unregisters it, so replies reach the screen only while it exists. A success for
 * task 2107 closes the screen. A failure for any task hides the indicator and shows the error text
 * taken from the reply body.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.volley.ApiListener;

/**
 * Change password: the current one and the new one twice (6 to 16 characters, both alike).
 */
public class ChangePWActivity extends BaseActivity implements ApiListener {

    EditText oldPasswordInput;
    EditText newPasswordInput;
    EditText confirmPasswordInput;

    @Override
    protected void initView() {
        showHeaderTitle(R.string.change_password);
        userAgent.registerAPIListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userAgent.unRegisterAPIListener(this);
    }

    void submitPassword(View view) {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        // The checks run in order and stop at the first one that fails. For example, a 5-character
        // new password gets the too-short toast and a 17-character one gets the too-long toast.
        // The confirmation is compared only once the length is within 6 to 16.
        if (oldPassword.isEmpty() || newPassword.isEmpty()) {
            showToastRes(R.string.password_null);
        } else if (newPassword.length() < 6) {
            showToastRes(R.string.password_too_short);
        } else if (newPassword.length() > 16) {
            showToastRes(R.string.password_too_long);
        } else if (!newPassword.equals(confirmPasswordInput.getText().toString())) {
            showToastRes(R.string.password_not_same);
        } else {
            showLoading(getString(R.string.app_loading));
            userAgent.changePasswd(newPassword, oldPassword);
        }
    }

    @Override
    public void OnFetchDataSuccess(int id, int code, String body) {
        if (id == 2107) {
            hideLoading();
            showToastRes(R.string.change_password_success);
            finish();
        }
    }

    @Override
    public void OnFetchDataFailed(int id, Throwable error, String body) {
        hideLoading();
        showToast(TokenParser.getErrorMessage(body));
    }
}
