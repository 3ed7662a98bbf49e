/*
 * Shows login results from the SDK as toasts in the demo activity.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.sdk.listener.MessageListener;

class LoginMessageListener implements MessageListener {
    final DemoActivity activity;

    LoginMessageListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(String userId, String userData, String token) {
        // The toast appends userId to the success text; only userId is shown.
        activity.showToast("登录成功" + userId);
    }

    @Override
    public void onLoginFailed(String errorCode) {
        // The raw error code is shown as the toast text.
        activity.showToast(errorCode);
    }
}
