/*
 * Sends a click to the register choose activity's onHeaderTitleClick; the clicked view is dropped,
 * because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class RegisterChooseTitleClickListener implements View.OnClickListener {
    final RegisterChooseActivity_ activity;

    RegisterChooseTitleClickListener(RegisterChooseActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
