/*
 * Forwards each click on the view it is set on to onModeItemClick of the HeatFragment it was
 * created with.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.view.View;

class HeatItemClickListener implements View.OnClickListener {

    final HeatFragment fragment;


    HeatItemClickListener(HeatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onModeItemClick(view);
    }
}
