/*
 * Observer that refreshes the user info in MainActivity's mine fragment when notified, ignoring
 * the observable and data arguments.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import java.util.Observable;
import java.util.Observer;

class MainActivityUpdateObserver implements Observer {
    final MainActivity activity;

    MainActivityUpdateObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        // All three checks must pass: a logged-in state, a non-null fragment and a resumed
        // fragment; otherwise the notification is dropped without refreshing.
        if (activity.stateObservable.isLoggedIn() && activity.mineFragment != null && activity.mineFragment.isResumed())
            activity.mineFragment.refreshUserInfo();
    }
}
