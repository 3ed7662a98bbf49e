package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

/**
 * The hours of a P-mode are fixed: a tap on them tells the user to page to another mode.
 */
class PModeGridItemClickListener implements AdapterView.OnItemClickListener {
    final HeatControlFragment heatFragment;

    PModeGridItemClickListener(HeatControlFragment heatFragment) {
        this.heatFragment = heatFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        heatFragment.showToastResId(R.string.p_mode_fixed);
    }
}
