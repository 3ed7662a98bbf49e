/*
 * Sends a click to the Register3qorBindChoose activity's onRightButtonClick and passes the clicked
 * view along unchanged to that handler.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class Register3qorBindChooseRightClickListener implements View.OnClickListener {
    final Register3qorBindChooseActivity_ activity;

    Register3qorBindChooseRightClickListener(Register3qorBindChooseActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
