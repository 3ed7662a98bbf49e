/*
 * Sends a click to the Register3qorBindChoose activity's onChooseClicked and passes the clicked
 * view, so one handler can serve several choice views.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class Register3qorBindChooseClickListener implements View.OnClickListener {
    final Register3qorBindChooseActivity_ activity;

    Register3qorBindChooseClickListener(Register3qorBindChooseActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onChooseClicked(view);
    }
}
