package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.sdk.listener.MessageListener;

/**
 * Reports login results as toasts on the demo activity.
 */
class LoginMessageListener implements MessageListener {
    final DemoActivity activity;

    LoginMessageListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(String token, String accesskey, String userId) {
        activity.showToast("登录成功" + userId);
    }

    @Override
    public void onError(String errorCode) {
        activity.showToast(errorCode);
    }
}
