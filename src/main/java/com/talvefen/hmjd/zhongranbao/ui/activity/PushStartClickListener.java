/*
 * Forwards start clicks with their view to onPushButtonClicked, which PushStopClickListener also
 * calls, so the view tells start from stop.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class PushStartClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    PushStartClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onPushButtonClicked(view);
    }
}
