/*
 * Callback for an avatar upload. Both outcomes hide the loading indicator and show a result toast,
 * and only success also calls fetchUserInfo on stateObservable.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.listener.SimpleListener;

class UserInfoAvatarUploadCallback implements SimpleListener {
    UserInfoAvatarUploadCallback(UserInfoActivity a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.UserInfoActivity activity;
    @Override
    public void onSuccess() {
        activity.hideLoading();
        activity.showToastRes(R.string.user_upload_avatar_ok);
        // The fetch lets the user info be reloaded after a successful upload.
        activity.stateObservable.fetchUserInfo();
    }

    @Override
    public void onFailure(final String s) {
        // The message s is not shown; the toast always uses the fixed failure text.
        activity.hideLoading();
        activity.showToastRes(R.string.user_upload_avatar_fail);
    }
}
