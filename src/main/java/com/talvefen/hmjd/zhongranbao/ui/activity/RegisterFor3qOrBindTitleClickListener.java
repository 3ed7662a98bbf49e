/*
 * Sends a click to RegisterFor3qOrBind_'s onHeaderTitleClick; the clicked view is dropped, because
 * that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class RegisterFor3qOrBindTitleClickListener implements View.OnClickListener {
    final RegisterFor3qOrBind_ activity;

    RegisterFor3qOrBindTitleClickListener(RegisterFor3qOrBind_ registerfor3qor_) {
        activity = registerfor3qor_;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
