/*
 * Runnable that calls the splash activity's onSplashFinished when run, after SplashActivity posts
 * it with a delay.
 */
package com.talvefen.sdk.ui.activity;

class SplashTimeoutTask implements Runnable {

    final SplashActivity activity;

    SplashTimeoutTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onSplashFinished();
    }
}
