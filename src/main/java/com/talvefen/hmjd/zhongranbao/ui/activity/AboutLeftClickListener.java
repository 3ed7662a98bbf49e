/*
 * Passes each click to onLeftButtonClick on the AboutActivity_ it was built with, and the clicked
 * view is dropped.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class AboutLeftClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutLeftClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
    }
}
