package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.widget.CompoundButton;

class TimerWeek5Listener implements CompoundButton.OnCheckedChangeListener {
    final TimerView_ owner;

    TimerWeek5Listener(TimerView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.onWeekToggled(buttonView);
    }
}
