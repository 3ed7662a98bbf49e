package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.view.View;

class BathClickListenerA implements View.OnClickListener {

    final HeatFragment fragment;


    BathClickListenerA(HeatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onModeItemClick(view);
    }
}
