/*
 * Runnable that parses one pushed command string into a HardwareCmd and hands it to the control
 * activity's onHardwareCmd. BaseControlServiceCallback.onMessage posts it to the UI thread.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.sdk.hardware.HardwareCmd;

class BaseControlHardwareCmdRunnable implements Runnable {
    BaseControlHardwareCmdRunnable(BaseControlServiceCallback cb,
                                   final String c) {
        callback = cb;
        cmd = c;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.BaseControlServiceCallback callback;
    final String cmd;
    @Override
    public void run() {
        final HardwareCmd hcmd = HardwareCmd.parse(cmd);
        // Strings for which HardwareCmd.parse returns null are dropped without notice.
        if (hcmd != null) {
            callback.activity.onHardwareCmd(hcmd);
        }
    }
}
