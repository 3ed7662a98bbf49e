/*
 * Forwards each checked-state change to LoginActivity_.onPasswordVisibilityChanged, passing both
 * the button that changed and its new checked value.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.widget.CompoundButton;

class LoginActivityCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity_ activity;

    LoginActivityCheckedChangeListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        activity.onPasswordVisibilityChanged(compoundButton, checked);
    }
}
