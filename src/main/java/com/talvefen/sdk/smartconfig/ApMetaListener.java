/*
 * Results and scan errors both end in notifyMetaFinished, so the waiting task resumes either way;
 * only a found byte is stored.
 */
package com.talvefen.sdk.smartconfig;

import android.net.wifi.ScanResult;

import com.talvefen.sdk.listener.WifiScanListener;

import java.util.List;

/**
 * MetaRequest's work for StagedSmartConfigTask: the home network's security byte, then a wake-up.
 */
class ApMetaListener implements WifiScanListener {

    final StagedSmartConfigTask task;

    ApMetaListener(StagedSmartConfigTask task) {
        this.task = task;
    }

    @Override
    public void onScanResults(List<ScanResult> newResults, List<ScanResult> allResults) {
        byte auth = MetaRequest.authOf(allResults, task.mApSsid);
        // A result of -9 keeps the task's earlier mMetaResult.
        if (auth != -9) {
            task.mMetaResult = auth;
        }
        task.notifyMetaFinished();
    }

    @Override
    public void onScanError(int code) {
        task.notifyMetaFinished();
    }
}
