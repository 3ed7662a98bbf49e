package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.view.View;

class BathClickListenerC implements View.OnClickListener {

    final HeatFragment fragment;


    BathClickListenerC(HeatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onModeItemClick(view);
    }
}
