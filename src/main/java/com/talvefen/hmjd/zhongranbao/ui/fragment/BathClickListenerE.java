package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.view.View;

class BathClickListenerE implements View.OnClickListener {

    final HeatFragment fragment;


    BathClickListenerE(HeatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onModeItemClick(view);
    }
}
