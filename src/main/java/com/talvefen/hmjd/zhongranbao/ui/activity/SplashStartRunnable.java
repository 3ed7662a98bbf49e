/*
 * Runnable that, when run, calls goToNextScreen on the SplashActivity it was built with.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

class SplashStartRunnable implements Runnable {
    SplashStartRunnable(SplashActivity a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.SplashActivity activity;
    @Override
    public void run() {
        activity.goToNextScreen();
    }
}
