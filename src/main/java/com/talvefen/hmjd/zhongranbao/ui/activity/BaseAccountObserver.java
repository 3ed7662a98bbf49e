/*
 * Observer that reacts only to notifications with null data, while stateObservable reports a
 * logged-in state. It then loads the stored Account from preferences, passes it to
 * onAccountUpdated and finishes the activity.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.util.PreferenceUtil;

import java.util.Observable;

class BaseAccountObserver implements java.util.Observer {
    BaseAccountObserver(BaseActivity a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.BaseActivity activity;
    @Override
    public void update(Observable observable, Object data) {

        // The isFinishing check stops a later notification from handling the account again once
        // finish() has run.
        if (activity.stateObservable.isLoggedIn() && !activity.isFinishing() && data == null) {
            Account account = PreferenceUtil.getAccount(activity.getBaseContext());
            activity.onAccountUpdated(account);
            activity.finish();
        }
    }
}
