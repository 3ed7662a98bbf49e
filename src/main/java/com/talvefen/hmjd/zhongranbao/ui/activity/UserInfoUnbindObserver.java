/*
 * Observer that refreshes user info only when notified with Boolean true; false, null and any
 * other data are ignored.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

class UserInfoUnbindObserver implements java.util.Observer {
    UserInfoUnbindObserver(UserInfoActivity a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.UserInfoActivity activity;
    @Override
    public void update(java.util.Observable observable,
                       Object data) {
        // instanceof is false for null, so toString is never called on a null value.
        if (data instanceof Boolean && Boolean.valueOf(data
                .toString())) activity.refreshUserInfo();
    }
}
