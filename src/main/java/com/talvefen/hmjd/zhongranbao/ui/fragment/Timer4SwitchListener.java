/*
 * Writes the switch state into the timer4 record held by the fragment's protocol. Then the whole
 * record, turned into text by toString, goes to the device through sensorAgent.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.view.View;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol;
import com.talvefen.hmjd.zhongranbao.ui.widget.SwitchView;

/**
 * Turns timer 4 on or off as its switch now shows, when the heater is on.
 */
class Timer4SwitchListener implements View.OnClickListener {
    final HeatControlFragment heatFragment;

    Timer4SwitchListener(HeatControlFragment heatFragment) {
        this.heatFragment = heatFragment;
    }

    @Override
    public void onClick(View view) {
        // With no protocol yet there is no device state, so the click does nothing.
        if (heatFragment.protocol != null) {
            if (!heatFragment.protocol.isOn) {
                heatFragment.showToastResId(R.string.tip_power_on);
            } else {
                HMJDProtocol.HMJDTimer4 timer = heatFragment.protocol.timer4;
                // isOpened already holds the new state, because SwitchView flips before its click
                // listener runs when no state listener is set.
                timer.isWork = ((SwitchView) view).isOpened();
                heatFragment.sensorAgent.controlSensor(heatFragment.device.getId(), 1, "1", HMJDProtocol.Status.timer4.getProtocol(timer.toString()));
            }
        }
    }
}
