/*
 * Task that, when run, parses the stored command string into a HardwareCmd and passes it to the
 * activity's onHardwareCmd; a null parse result is dropped.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.sdk.hardware.HardwareCmd;

class HardwareCommandRunnable implements java.lang.Runnable {

    final BaseControlActivity activity;

    final String command;

    HardwareCommandRunnable(BaseControlActivity activity, String command) {
        this.activity = activity;
        this.command = command;
    }

    @Override
    public void run() {
        HardwareCmd cmd = HardwareCmd.parse(command);
        if (cmd != null) {
            activity.onHardwareCmd(cmd);
        }
    }
}
