/*
 * Forwards each check change of a weekday button to the owner's onWeekToggled, which reads the
 * state from the button itself.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.widget.CompoundButton;

class TimerWeekToggleListener implements CompoundButton.OnCheckedChangeListener {
    final TimerView_ owner;

    TimerWeekToggleListener(TimerView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.onWeekToggled(buttonView);
    }
}
