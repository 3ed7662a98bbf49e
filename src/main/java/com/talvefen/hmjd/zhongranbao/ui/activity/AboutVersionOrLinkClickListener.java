/*
 * Hands each click, with the clicked view, to onVersionOrLinkClick on the held AboutActivity_,
 * which can then tell which view was clicked.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class AboutVersionOrLinkClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutVersionOrLinkClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onVersionOrLinkClick(view);
    }
}
