/*
 * Sends a click to the preference activity's onLeftButtonClick; the clicked view is not passed on,
 * because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class PreferenceLeftClickListener implements View.OnClickListener {
    final PreferenceActivity_ activity;

    PreferenceLeftClickListener(PreferenceActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClick();
    }
}
