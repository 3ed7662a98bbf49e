/*
 * Deferred task that, when run, calls HeatFragment.callSuperOnDataRefresh on the stored fragment.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

class BathRefreshRunnable implements Runnable {

    final HeatFragment fragment;


    BathRefreshRunnable(HeatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HeatFragment.callSuperOnDataRefresh(fragment);
    }
}
