/*
 * Lets the user edit their nickname. initView fills the field from the shared user state and shows
 * an OK button, which sends the trimmed name through userAgent. A success callback with id 2105
 * shows a toast and fetches the user info again. onDestroy removes the observer and the API
 * listener.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.volley.ApiListener;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.Observer;

@EActivity(R.layout.activity_change_nickname)
public class ChangeNickNameActivity extends BaseActivity implements ApiListener {
    @ViewById(R.id.et_nickname)
    EditText nicknameInput;

    Observer userObserver = new ChangeNickNameObserver(this);

    @Override
    protected void initView() {
        showHeaderTitle(R.string.nickname);
        rightText.setText(R.string.button_ok);
        rightText.setVisibility(View.VISIBLE);

        // The observer stays registered until onDestroy deletes it.
        stateObservable.addObserver(userObserver);

        if (stateObservable.getUser() != null && !TextUtils.isEmpty(stateObservable.getUser().getUser_nickname())) {
            nicknameInput.setText(stateObservable.getUser().getUser_nickname());
            // Puts the cursor at the end of the filled-in name.
            nicknameInput.setSelection(stateObservable.getUser().getUser_nickname().length());
        }

        userAgent.registerAPIListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userAgent.unRegisterAPIListener(this);
        stateObservable.deleteObserver(userObserver);
    }

    @Override
    public void onRightButtonClick(View view) {
        // Input that is empty or only whitespace is rejected before any request is made. The
        // mobile value falls back to "" when no user is loaded.
        String nickname = nicknameInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            showToastRes(R.string.nick_name_not_empty);
        } else {
            showLoading(getString(R.string.app_loading));
            userAgent.changeBasicInfo("", stateObservable.getUser() == null ? "" : stateObservable.getUser().getUser_mobile(), nickname);
        }
    }

    @Override
    public void OnFetchDataSuccess(int id, int i, String s) {
        hideLoading();
        switch (id) {
            case 2105:
                showToastRes(R.string.change_nickname_success);
                showLoading(getString(R.string.app_loading));
                // The screen stays open and shows loading again while the user info is fetched.
                stateObservable.fetchUserInfo();
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int id, Throwable throwable, String s) {
        hideLoading();
        switch (id) {
            case 2105:
                // Only id 2105 gets a failure toast; other failures just hide loading.
                showToastRes(R.string.server_not_responding);
        }
    }
}
