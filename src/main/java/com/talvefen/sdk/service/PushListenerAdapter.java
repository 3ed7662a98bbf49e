/*
 * Forwards task lifecycle events to PushService.dispatchEvent as numeric codes: 1 for started, 2
 * for stopped, 3 for reset, and 4 for both alias set and alias update, with the tag as the only
 * argument.
 */
package com.talvefen.sdk.service;

import com.talvefen.sdk.listener.TaskListener;

class PushListenerAdapter implements TaskListener {

    final PushService service;

    PushListenerAdapter(PushService pushService) {
        this.service = pushService;
    }

    @Override
    public void onStarted() {
        service.dispatchEvent(1, new String[0]);
    }

    @Override
    public void onStopped() {
        service.dispatchEvent(2, new String[0]);
    }

    @Override
    public void onReset() {
        service.dispatchEvent(3, new String[0]);
    }

    @Override
    public void onAliasSet(String tag) {
        service.dispatchEvent(4, new String[]{tag});
    }

    @Override
    public void onAliasUpdate(String tag) {
        service.dispatchEvent(4, new String[]{tag});
    }
}
