package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.view.View;

class BathClickListenerD implements View.OnClickListener {

    final HeatFragment fragment;


    BathClickListenerD(HeatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onModeItemClick(view);
    }
}
