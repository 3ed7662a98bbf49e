/*
 * Forwards clicks, with the clicked view, to the config-type choice activity, whose handler can
 * use the view to tell the choices apart.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class ConfigTypeChoiceClickListener implements View.OnClickListener {
    final ConfigTypeChoiceActivity_ activity;

    ConfigTypeChoiceClickListener(ConfigTypeChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onConfigTypeClick(view);
    }
}
