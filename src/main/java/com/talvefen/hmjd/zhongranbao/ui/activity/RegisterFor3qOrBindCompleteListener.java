/*
 * Countdown listener for the registration screen whose finish callback takes no action, so the end
 * of the countdown changes nothing here.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.zhongranbao.util.CountdownButton;

class RegisterFor3qOrBindCompleteListener implements CountdownButton.CountdownListener {
    final RegisterFor3qOrBind activity;

    RegisterFor3qOrBindCompleteListener(RegisterFor3qOrBind registerfor3qor) {
        activity = registerfor3qor;
    }

    @Override
    public void onFinish() {
    }
}
