/*
 * Sends a click to the register choose activity's onLeftButtonClick; the clicked view is not
 * passed on, because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class RegisterChooseLeftClickListener implements View.OnClickListener {
    final RegisterChooseActivity_ activity;

    RegisterChooseLeftClickListener(RegisterChooseActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
