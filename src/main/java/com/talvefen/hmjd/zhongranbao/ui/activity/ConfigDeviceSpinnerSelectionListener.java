/*
 * Reports SSID spinner changes to the configuration activity. A selection passes true and the
 * chosen position, and clearing the selection passes false with -1 as the position.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ConfigDeviceSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final ConfigDeviceActivity_ activity;

    ConfigDeviceSpinnerSelectionListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        activity.onSsidSelected(false, (-1));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.onSsidSelected(true, position);
    }
}
