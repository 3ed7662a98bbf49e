package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.view.View;

class BathClickListenerB implements View.OnClickListener {

    final HeatFragment fragment;


    BathClickListenerB(HeatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onModeItemClick(view);
    }
}
