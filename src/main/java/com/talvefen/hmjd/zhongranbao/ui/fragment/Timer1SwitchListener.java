/*
 * Handles taps on the timer-1 switch. With no protocol loaded nothing happens, and with the device
 * off it shows a power-on tip. Otherwise it stores the switch state in the shared timer1 and sends
 * the serialized timer through sensorAgent.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.view.View;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol;
import com.talvefen.hmjd.zhongranbao.ui.widget.SwitchView;

class Timer1SwitchListener implements View.OnClickListener {
    final HeatControlFragment heatFragment;

    Timer1SwitchListener(HeatControlFragment heatFragment) {
        this.heatFragment = heatFragment;
    }

    @Override public void onClick(View view) {
        SwitchView switchView = (SwitchView) view;
        if (heatFragment.protocol != null) {
            if (!heatFragment.protocol.isOn) {
                heatFragment.showToastResId(R.string.tip_power_on);
            } else {
                HMJDProtocol.HMJDTimer4 timer1 = heatFragment.protocol.timer1;
                // This changes the timer object held by the fragment's protocol in place before
                // sending, so local state already reflects the switch.
                timer1.isWork = switchView.isOpened();
                heatFragment.sensorAgent.controlSensor(heatFragment.device.getId(), 1, "1", HMJDProtocol.Status.timer1.getProtocol(timer1.toString()));
            }
        }
    }
}
