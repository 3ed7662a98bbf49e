/*
 * Routes clicks on its view to the demo activity's avatar upload handler, without passing the
 * clicked view.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.view.View;

class UploadClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    UploadClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onUploadAvatarClicked();
    }
}
