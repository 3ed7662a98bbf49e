/*
 * Finishes a third-party sign-in. A registered account logs in with its open id and password;
 * otherwise the account is bound with user name, password and access token. The reply comes back
 * through the ApiListener callbacks, which are registered in initData and removed in onDestroy. On
 * success the account and token are stored and the screen finishes with RESULT_OK.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.util.AppUtils;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.volley.ApiListener;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_3p_loginregister)
public class LoginOrRegister3PActivity extends BaseActivity implements ApiListener {

    /**
     * These are filled from the intent before the views are used; registered chooses both the
     * request and which fields are shown.
     */
    @Extra
    boolean registered;
    @Extra
    String openId;
    @Extra
    String accessToken;
    @Extra
    int thirdPartyId;
    @ViewById
    EditText userNameField;
    @ViewById
    EditText passwordField;
    @ViewById
    RelativeLayout userNameLayout;
    @ViewById
    Button okButton;

    @Override
    protected void initData() {
        showHeaderTitle(registered ? R.string.p3_login_title : R.string.p3_register_title);
        // A registered account needs no user name, so its row is hidden.
        userNameLayout.setVisibility(registered ? View.GONE : View.VISIBLE);

        userAgent.registerAPIListener(this);
    }

    @Click(R.id.ok3p)
    void onSubmitClicked(View view) {

        // an already registered account logs in, a new one is bound first
        if (registered) {
            userAgent.login3p(thirdPartyId, openId, passwordField.getText().toString(), this);
        } else {
            userAgent.bind3p(thirdPartyId, openId, passwordField.getText().toString(), userNameField.getText().toString(), accessToken, this);
        }

        // Both fields are given to hideSoftInput so the keyboard closes whichever one had focus.
        AppUtils.hideSoftInput(this, userNameField);
        AppUtils.hideSoftInput(this, passwordField);

        showLoading(getString(R.string.app_loading));
    }

    @Override
    protected void onDestroy() {
        userAgent.unRegisterAPIListener(this);
        super.onDestroy();
    }

    @Override
    public void OnFetchDataSuccess(int id, int errorCode, String result) {
        hideLoading();
        // A reply without an access token counts as a failure even though the request itself
        // succeeded.
        String userToken = TokenParser.parseAccessToken(result);
        String userName = parseUserName(result);
        if (TextUtils.isEmpty(userToken)) {
            hideLoading();
            showToastRes(R.string.p3_login_fail);
        } else {
            // The password stored is the one still in the field, while the user name comes from
            // the reply.
            PreferenceUtil.saveAccount(this, new Account(userName, passwordField.getText().toString(), userToken, openId, "", "true"));
            LogUtil.setToken(userToken);

            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Reads result_data.user_name. Returns null when the text is not JSON or has no result_data
     * object, because the resulting exception is caught. Returns an empty string when only the
     * user_name key is missing.
     */
    public String parseUserName(String result) {
        String str = null;
        try {
            JSONObject json = new JSONObject(result);
            JSONObject subJson = json.optJSONObject("result_data");
            str = subJson.optString("user_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public void OnFetchDataFailed(int id, Throwable e, String result) {
        hideLoading();
        showToast(TokenParser.getErrorMessage(result));
    }
}
