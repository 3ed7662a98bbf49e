/*
 * Deferred task that, when run, passes the stored command string to
 * HeatFragment.callSuperHandleCommand along with the stored fragment.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

class BathFetchRunnable implements Runnable {

    final HeatFragment fragment;
    final String command;


    BathFetchRunnable(HeatFragment fragment, String command) {
        this.fragment = fragment;
        this.command = command;
    }

    @Override
    public void run() {
        HeatFragment.callSuperHandleCommand(fragment, command);
    }
}
