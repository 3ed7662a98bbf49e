/*
 * Shows the result of an upload as a fixed toast in the demo activity.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.sdk.listener.SimpleListener;

class UploadResultListener implements SimpleListener {
    final  DemoActivity activity;

    UploadResultListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.showToast("ok");
    }

    @Override
    public void onFailure(String error) {
        // The error text is not shown, so every failure produces the same message.
        activity.showToast("upload fail");
    }
}
