/*
 * Closes the nickname screen once an Observable reports success. Only a Boolean true notification
 * hides the loading indicator and finishes the activity.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import java.util.Observable;
import java.util.Observer;

class ChangeNickNameObserver implements Observer {
    final ChangeNickNameActivity activity;

    ChangeNickNameObserver(ChangeNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof Boolean) {
            // Parsing the Boolean's "true"/"false" text means false leaves the screen open.
            if (Boolean.valueOf(data.toString())) {
                activity.hideLoading();
                activity.finish();
            }
        }
    }
}
