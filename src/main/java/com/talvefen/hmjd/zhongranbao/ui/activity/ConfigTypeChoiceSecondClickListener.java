package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

/**
 * Same forwarding as ConfigTypeChoiceClickListener; the handler tells the two apart by the view it
 * receives.
 */
class ConfigTypeChoiceSecondClickListener implements View.OnClickListener {
    final ConfigTypeChoiceActivity_ activity;

    ConfigTypeChoiceSecondClickListener(ConfigTypeChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onConfigTypeClick(view);
    }
}
