/*
 * A choice screen started with a userName and an openId. It shows the name and sends the user to
 * RegisterFor3qOrBind_ with type 0 from the fast-register button or type 1 from the bind button,
 * passing the openId, then closes itself.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_3q_choose)
public class Register3qorBindChooseActivity extends BaseActivity {


    @ViewById
    TextView usernameView;

    @Extra
    String userName, openId;


    @AfterViews
    void setupViews() {
        showHeaderTitle(getString(R.string.union_login));
        // A null or empty name leaves the view's layout text untouched.
        if (!TextUtils.isEmpty(userName)){
            usernameView.setText(userName);
        }
    }

    @Click({R.id.btn_register_fast, R.id.btn_bind})
    void onChooseClicked(View view) {
        // Without an openId neither path can go on, so a toast is shown and the screen stays open.
        if (TextUtils.isEmpty(openId)) {
            showToast(getString(R.string.fast_get_token_fail));
            return;
        }
        switch (view.getId()) {
            case R.id.btn_register_fast:
                RegisterFor3qOrBind_.intent(Register3qorBindChooseActivity.this).withUserType(0).withOpenId(openId).start();
                break;
            case R.id.btn_bind:
                RegisterFor3qOrBind_.intent(this).withUserType(1).withOpenId(openId).start();
                break;
        }
        // finish runs after either start, so pressing back from the next screen does not return
        // here.
        finish();
    }
}
