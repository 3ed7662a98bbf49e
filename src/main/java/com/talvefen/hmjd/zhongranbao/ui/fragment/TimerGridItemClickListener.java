package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * A tap on an hour of the 24-hour grid turns heating in that hour on or off; the save button
 * sends the grid.
 */
class TimerGridItemClickListener implements AdapterView.OnItemClickListener {
    final HeatControlFragment heatFragment;

    TimerGridItemClickListener(HeatControlFragment heatFragment) {
        this.heatFragment = heatFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Boolean> times = heatFragment.timerGridAdapter.getTimes();
        times.set(position, !times.get(position));
        heatFragment.timerGridAdapter.notifyDataSetChanged();
    }
}
