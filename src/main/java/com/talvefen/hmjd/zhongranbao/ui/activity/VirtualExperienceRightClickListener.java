/*
 * Sends a click to the virtual experience activity's onRightButtonClick and passes the clicked
 * view along unchanged, so the handler receives that view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class VirtualExperienceRightClickListener implements View.OnClickListener {
    VirtualExperienceRightClickListener(VirtualExperienceActivity_ a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.VirtualExperienceActivity_ activity;
    @Override
    public void onClick(android.view.View view) {
        activity.onRightButtonClick(view);
    }
}
