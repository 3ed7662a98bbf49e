package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.view.View;

class ModeButtonClickListener implements View.OnClickListener {
    final HeatFragment heatFragment;

    ModeButtonClickListener(HeatFragment heatFragment) {
        this.heatFragment = heatFragment;
    }

    @Override
    public void onClick(final View view) {
        heatFragment.onModeItemClick(view);
    }
}
