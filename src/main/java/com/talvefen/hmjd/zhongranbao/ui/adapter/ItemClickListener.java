/*
 * Click handler for one ParameterAdapter row that passes the position fixed at construction to the
 * adapter's current listener, if one is set.
 */
package com.talvefen.hmjd.zhongranbao.ui.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final int position;
    final ParameterAdapter adapter;

    ItemClickListener(ParameterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
