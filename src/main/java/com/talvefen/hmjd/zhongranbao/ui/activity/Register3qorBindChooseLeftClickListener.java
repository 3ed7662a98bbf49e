/*
 * Sends a click to the Register3qorBindChoose activity's onLeftButtonClick; the clicked view is
 * not passed on, because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class Register3qorBindChooseLeftClickListener implements View.OnClickListener {
    final Register3qorBindChooseActivity_ activity;

    Register3qorBindChooseLeftClickListener(Register3qorBindChooseActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
