/*
 * Keeps the ConfigTypeChoiceActivity_ passed to its constructor and calls its onRightButtonClick
 * on every click, handing over the clicked view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ConfigTypeChoiceRightClickListener implements View.OnClickListener {
    final ConfigTypeChoiceActivity_ activity;

    ConfigTypeChoiceRightClickListener(ConfigTypeChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightButtonClick(v);
    }
}
