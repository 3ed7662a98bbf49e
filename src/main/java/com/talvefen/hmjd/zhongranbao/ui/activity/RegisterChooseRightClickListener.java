/*
 * Sends a click to the register choose activity's onRightButtonClick and passes the clicked view
 * along unchanged to that handler.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class RegisterChooseRightClickListener implements View.OnClickListener {
    final RegisterChooseActivity_ activity;

    RegisterChooseRightClickListener(RegisterChooseActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
