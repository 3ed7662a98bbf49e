/*
 * Action sheet listener that ignores which item was chosen and always calls PhotoUtil.pick with
 * the activity's context and takePhoto. UserInfoUploadAvatarSheetListener calls capture instead.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import com.talvefen.hmjd.zhongranbao.ui.dialog.ActionSheetDialog;
import com.talvefen.hmjd.zhongranbao.util.PhotoUtil;

class UserInfoPickAvatarSheetListener implements ActionSheetDialog.ActionSheetItemListener {
    UserInfoPickAvatarSheetListener(UserInfoActivity a) {
        activity = a;
    }

    final com.talvefen.hmjd.zhongranbao.ui.activity.UserInfoActivity activity;
    @Override
    public void onItemSelected(final int index) {
        PhotoUtil.pick(activity.activityContext,
                activity.takePhoto);
    }
}
