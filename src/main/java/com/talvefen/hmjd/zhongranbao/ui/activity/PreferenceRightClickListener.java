/*
 * Sends a click to the preference activity's onRightButtonClick and passes the clicked view along
 * unchanged to that handler.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class PreferenceRightClickListener implements View.OnClickListener {
    final PreferenceActivity_ activity;

    PreferenceRightClickListener(PreferenceActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClick(view);
    }
}
