/*
 * Keeps the ConfigTypeChoiceActivity_ passed to its constructor and calls its onLeftButtonClick on
 * every click, discarding the clicked view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ConfigTypeChoiceLeftClickListener implements View.OnClickListener {
    final ConfigTypeChoiceActivity_ activity;

    ConfigTypeChoiceLeftClickListener(ConfigTypeChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftButtonClick();
    }
}
