/*
 * Forwards every check-state change of a compound button to the owning TimerView_'s onWeekToggled,
 * passing the button and ignoring the new checked flag.
 */
package com.talvefen.hmjd.zhongranbao.ui.widget;

import android.widget.CompoundButton;

class TimerViewCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{

    TimerViewCheckListener(TimerView_ timerview_)
    {
        view = timerview_;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        view.onWeekToggled(compoundbutton);
    }

    final TimerView_ view;
}
