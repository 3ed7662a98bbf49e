/*
 * Keeps the ConfigTypeChoiceActivity_ passed to its constructor and calls its onHeaderTitleClick
 * on every click, discarding the clicked view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ConfigTypeChoiceTitleClickListener implements View.OnClickListener {
    final ConfigTypeChoiceActivity_ activity;

    ConfigTypeChoiceTitleClickListener(ConfigTypeChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onHeaderTitleClick();
    }
}
