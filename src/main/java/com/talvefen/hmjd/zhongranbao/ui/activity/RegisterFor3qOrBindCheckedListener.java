/*
 * Forwards checkbox changes to the registration screen's password-visibility handler, passing the
 * button and its new checked state unchanged.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.widget.CompoundButton;

class RegisterFor3qOrBindCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterFor3qOrBind_ activity;

    RegisterFor3qOrBindCheckedListener(RegisterFor3qOrBind_ registerfor3qor_) {
        activity = registerfor3qor_;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        activity.onPasswordVisibilityChanged(compoundbutton, flag);
    }
}
