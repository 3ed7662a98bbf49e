/*
 * Sends a click to RegisterFor3qOrBind_'s onRightButtonClick and passes the clicked view along
 * unchanged, so the handler receives the exact view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class RegisterFor3qOrBindRightClickListener implements View.OnClickListener {
    final RegisterFor3qOrBind_ activity;

    RegisterFor3qOrBindRightClickListener(RegisterFor3qOrBind_ registerfor3qor_) {
        activity = registerfor3qor_;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
