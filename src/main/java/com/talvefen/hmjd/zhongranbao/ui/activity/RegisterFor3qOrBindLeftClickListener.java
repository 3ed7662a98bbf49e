/*
 * Sends a click to RegisterFor3qOrBind_'s onLeftButtonClick; the clicked view is not passed on,
 * because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class RegisterFor3qOrBindLeftClickListener implements View.OnClickListener {
    final RegisterFor3qOrBind_ activity;

    RegisterFor3qOrBindLeftClickListener(RegisterFor3qOrBind_ registerfor3qor_) {
        activity = registerfor3qor_;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
