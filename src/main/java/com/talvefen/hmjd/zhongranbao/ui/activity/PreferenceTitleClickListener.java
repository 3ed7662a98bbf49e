/*
 * Sends a click to the preference activity's onHeaderTitleClick; the clicked view is dropped,
 * because that handler takes no argument.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class PreferenceTitleClickListener implements View.OnClickListener {
    final PreferenceActivity_ activity;

    PreferenceTitleClickListener(PreferenceActivity_ dac) {
        activity = dac;
    }

    @Override
    public void onClick(View view) {
        activity.onHeaderTitleClick();
    }
}
