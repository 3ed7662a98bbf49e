/*
 * Forwards stop clicks with their view to the same onPushButtonClicked handler that the start
 * button uses.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class PushStopClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    PushStopClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onPushButtonClicked(view);
    }
}
