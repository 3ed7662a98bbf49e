/*
 * Binds each grid cell of ToggleGridAdapter to one hour. It inflates view_grid_check_box_item,
 * labels the cb_hour checkbox with its position and sets the checked state from data. It then
 * attaches a TimingHourCheckBoxListener, which writes later changes back into the activity's hours
 * list.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.widget.CheckBox;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.adapter.ToggleGridAdapter;

class TimingHourGridAdapter implements ToggleGridAdapter.ItemBinder<Boolean> {
    TimingHourGridAdapter(Timing24HoursByWeekActivity a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.Timing24HoursByWeekActivity activity;
    @Override
    public int getLayoutId() {
        return R.layout.view_grid_check_box_item;
    }

    @Override
    public void bind(int position,
                     Boolean data, final ToggleGridAdapter.Holder holder) {
        final CheckBox checkBox = (CheckBox) holder.findView(R.id.cb_hour);
        checkBox.setText(String.valueOf(position));
        // The old listener is removed first, because setChecked fires it on a change; on a reused
        // holder that would write this state into the previous position's hour.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(data);
        // A fresh listener per bind ties the box to this position only.
        checkBox.setOnCheckedChangeListener(new TimingHourCheckBoxListener(this,
                position));
    }
}
