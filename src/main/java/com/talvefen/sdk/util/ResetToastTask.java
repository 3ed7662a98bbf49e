/*
 * Closes the back-press exit window after its delay and hides the toast.
 */
package com.talvefen.sdk.util;

class ResetToastTask implements Runnable {
  final BackPressExitHandler host;

  ResetToastTask(BackPressExitHandler host) {
    this.host = host;
  }

  @Override public void run() {
    host.toastShown = false;
    if (null != host.toast) {
      host.toast.cancel();
    }
  }
}
