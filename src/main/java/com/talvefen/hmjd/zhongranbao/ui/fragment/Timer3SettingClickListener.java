/*
 * Handles the button for timer setting 3. When the heater is reported on, the fragment opens
 * setting screen 3; when it is off, a toast asks the user to power on first.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.view.View;

import com.talvefen.hmjd.yushun.gasfurnace.R;

class Timer3SettingClickListener implements View.OnClickListener {
    final HeatControlFragment heatFragment;

    Timer3SettingClickListener(HeatControlFragment heatFragment) {
        this.heatFragment = heatFragment;
    }

    @Override public void onClick(View view) {
        if (!heatFragment.protocol.isOn) {
            heatFragment.showToastResId(R.string.tip_power_on);
        } else {
            heatFragment.openTimerSetting(3);
        }
    }
}
