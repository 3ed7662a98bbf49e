/*
 * Timeout tick for the configuration wait. Each run advances the shared elapsedSeconds and updates
 * the progress bar; once the count passes 120 it posts message 103, and the handler then ends
 * configuration.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import java.util.TimerTask;

class ConfigDeviceTimeoutTimerTask extends TimerTask {
    final ConfigDeviceActivity activity;

    ConfigDeviceTimeoutTimerTask(ConfigDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.elapsedSeconds++;

        if (activity.elapsedSeconds > 120) {
            activity.handler.sendEmptyMessage(103);
        } else {
            activity.connectProgress.setProgress(activity.elapsedSeconds);
        }
    }
}
