/*
 * Screen that either signs a user up with an openId and phone number or binds the openId to an
 * existing account, depending on userType. On submit, 0 registers and any other value binds.
 * setupViews adapts labels and the SMS row to the mode, registers this activity as the API
 * listener, and keeps the submit button enabled only while the required fields are filled. A
 * verification request stores a ticket from the 2701 response, and submitRegistration validates
 * input and sends the register or bind call. A 2103, 3206 or 3207 response saves the account and
 * token, returns the credentials, opens MainActivity_ and finishes.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.CountdownButton;
import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.util.AppUtils;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.util.Logger;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.util.ValidationUtil;
import com.talvefen.sdk.volley.ApiListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 用户注册的 Activity
 */

@EActivity(R.layout.activity_register_3q)
public class RegisterFor3qOrBind extends BaseActivity implements TextWatcher, View.OnFocusChangeListener, ApiListener {

    @ViewById
    RelativeLayout phoneLayout;
    @ViewById
    RelativeLayout pwLayout;

    @ViewById
    EditText mobileNumberEdit;
    @ViewById
    EditText validateMessageEdit;
    @ViewById
    EditText registerPwEdit;
    @ViewById
    EditText registerConfirmPw;

    @ViewById
    Button validateButton;
    @ViewById
    Button pwDeleteButton;
    @ViewById
    Button phoneDeleteButton;
    @ViewById
    Button registerButton;

    @ViewById LinearLayout smsLayout;
    @ViewById
    CheckBox infoCheckbox;

    /**
     * Set from the launching intent. It is stored under "open-id" before each request and saved
     * with the account after success.
     */
    @Extra
    String openId;
    /**
     * Link opened by the infoTv click. Until a 3208 response sets it, the click does nothing.
     */
    String detailUrl;
    /**
     * 0 means registration with an SMS code. Any non-zero value hides the SMS row and takes the
     * bind call on submit. Only the value 1 also drops the code from the button check in
     * updateSubmitEnabled.
     */
    @Extra
    int userType = 0;
    @ViewById
    TextView tipText;

    /**
     * Set from the 2701 response. Registration mode refuses to submit while it is still null.
     */
    private String ticket;
    private boolean requestFinished = false;

    @AfterViews
    void setupViews() {
        // Header, button text, SMS row visibility and tip text all switch on userType, so the mode
        // must be known before this runs.
        showHeaderTitle(userType == 0 ? getString(R.string.menu_item_3q_register) : getString(R.string.menu_item_3q_bind));

        // Paired with unRegisterAPIListener in onDestroy. Responses reach OnFetchDataSuccess and
        // OnFetchDataFailed only while this registration holds.
        userAgent.registerAPIListener(this);
        mobileNumberEdit.setOnFocusChangeListener(this);
        registerPwEdit.setOnFocusChangeListener(this);
        validateMessageEdit.setOnFocusChangeListener(this);

        userAgent.getUserAgreement();

        registerButton.setText(userType == 0 ? getString(R.string.register) : getString(R.string.login));
        smsLayout.setVisibility(userType == 0 ? View.VISIBLE : View.GONE);
        tipText.setText(userType == 0 ? getString(R.string.fast_register) : getString(R.string.bind_account));

        mobileNumberEdit.addTextChangedListener(this);
        registerPwEdit.addTextChangedListener(this);
        validateMessageEdit.addTextChangedListener(this);
        // Runs once here so the button state matches the current field contents before any edit
        // fires the watcher.
        updateSubmitEnabled();
    }

    @CheckedChange(R.id.pwCheckbox)
    void onPasswordVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            registerPwEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            registerPwEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // After the transformation changes, the cursor is put back at the end of the password
        // text.
        registerPwEdit.setSelection(registerPwEdit.getText().toString().length());
    }

    @Click({R.id.phoneDeleteBtn, R.id.pwDeleteBtn,
            R.id.btn_validate, R.id.btn_register, R.id.infoTv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            // 删除手机号码
            case R.id.phoneDeleteBtn:
                mobileNumberEdit.setText("");
                break;
            // 删除密码
            case R.id.pwDeleteBtn:
                registerPwEdit.setText("");
                break;
            case R.id.btn_validate:
                requestValidateCode();
                break;
            case R.id.btn_register:
                submitRegistration();
                break;
            case R.id.infoTv:
                // Guarded because detailUrl stays null until the 3208 response arrives.
                if (detailUrl != null) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(detailUrl)));
                break;
        }
    }

    private void submitRegistration() {

        String pw = registerPwEdit.getText().toString().trim();
        String validateCode = validateMessageEdit.getText().toString().trim();
        String mobileNumber = mobileNumberEdit.getText().toString().trim();

        // The checks run in a fixed order and stop at the first failure, each with its own toast.
        // Because && binds tighter than ||, a non-zero userType enters the validation branch even
        // with empty fields. For example, bind mode with an empty phone number fails isMobile and
        // shows mobile_number_not_correct instead of enter_mobile_number_first.
        if (!infoCheckbox.isChecked()) {
            showToastRes(R.string.agreement_first);
        } else if (!TextUtils.isEmpty(mobileNumber) && !TextUtils.isEmpty(validateCode) || userType != 0) {
            if (!ValidationUtil.isMobile(mobileNumber)) {
                showToastRes(R.string.mobile_number_not_correct);
            } else if (ticket == null && userType == 0) {
                showToastRes(R.string.validate_code_is_error);
            } else if (TextUtils.isEmpty(pw)) {
                showToastRes(R.string.password_null);
            } else if (pw.length() < 6) {
                showToastRes(R.string.password_too_short);
            } else if (pw.length() > 16) {
                showToastRes(R.string.password_too_long);
            } else {

                // The openId is persisted before the request is sent, whatever the outcome.
                PreferenceUtil.putString(RegisterFor3qOrBind.this, "open-id", openId);
                if (userType == 0) {
                    userAgent.thirdRegisterForTalvefen("2", openId, mobileNumber, validateCode, ticket, pw);
                } else {
                    userAgent.thirdBindForTalvefen("2", openId, mobileNumber, pw);
                }
                // Either response callback hides this loading indicator.
                showLoading(getString(R.string.app_loading));

            }
        } else {
            showToastRes(R.string.enter_mobile_number_first);
        }
    }

    private void requestValidateCode() {
        String mobileNumber = mobileNumberEdit.getText().toString();
        if (mobileNumber == null || "".equals(mobileNumber)) {
            showToastRes(R.string.mobile_number_not_null);
        } else if (!ValidationUtil.isMobile(mobileNumber)) {
            showToastRes(R.string.mobile_number_not_correct);
        } else {
            // The countdown starts before the code request is issued and does not depend on its
            // result.
            startCountdown();
            Logger.log("btn_validate--areaCode---2222" + "86");
            userAgent.sendMobileVerifyCode(mobileNumber, "86", "1");
        }
    }

    private void startCountdown() {
        CountdownButton cb = new CountdownButton(validateButton, getString(R.string.get_validate), 120, 1);
        cb.setOnFinishListener(new RegisterFor3qOrBindCompleteListener(this));
        cb.start();
    }

    @Override
    public void OnFetchDataSuccess(int code, int type, String jsonString) {
        // The outer catch covers anything thrown outside the per-case handlers. Response codes not
        // listed are ignored.
        try {
            switch (code) {
                // 获取验证码成功
                case 2701:
                    try {
                        JSONObject rs = new JSONObject(jsonString);
                        // getString throws when the key is missing. That lands in the catch below,
                        // which toasts the error message parsed from the same JSON.
                        ticket = rs.getString("ticket");
                        // only whether a ticket arrived is logged, never its value
                        Logger.log("validTicket---------" + (ticket != null));
                        if (ticket != null) {
                            showToastRes(R.string.validate_has_been_sent);
                        } else {
                            showToast(getString(R.string.get_validate_code_is_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(TokenParser.getErrorMessage(jsonString));
                    }
                    break;
                /**
                 * 注册成功 亦作登陆处理
                 */
                case 2103:
                case 3206:
                case 3207:
                    try {
                        hideLoading();
                        requestFinished = true;
                        // The trimmed phone number is saved as the last login name and is also the
                        // key under which the openId is stored.
                        PreferenceUtil.putString(this, "login_user_name", mobileNumberEdit.getText().toString().trim());
                        PreferenceUtil.putString(this, mobileNumberEdit.getText().toString().trim(), openId);
                        // The result extras carry the untrimmed password, while the saved Account
                        // gets the trimmed one.
                        setResult(RESULT_OK, new Intent()
                                .putExtra("login_user_name", mobileNumberEdit.getText().toString().trim())
                                .putExtra("login_password", registerPwEdit.getText().toString()));
                        PreferenceUtil.saveAccount(LogUtil.getContext(), new Account(mobileNumberEdit.getText().toString().trim(), registerPwEdit.getText().toString().trim(),
                                TokenParser.parseAccessToken(jsonString), openId, "", "true"));
                        // The access token is parsed from the response three times: for the saved
                        // account, the in-memory token and the stored token.
                        LogUtil.setToken(TokenParser.parseAccessToken(jsonString));
                        PreferenceUtil.saveToken(LogUtil.getContext(), TokenParser.parseAccessToken(jsonString));
                        MainActivity_.intentBuilder(activityContext).start();
                        AppUtils.onLoginSuccess(LogUtil.getContext());
                        showToastRes(R.string.bind_has_been_successed);
                        // finish runs after MainActivity_ is started, so this screen leaves the
                        // back stack.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 3208:
                    try {
                        // fastjson reads detail_url. On a parse failure, detailUrl keeps its
                        // earlier value.
                        detailUrl = JSON.parseObject(jsonString).getString("detail_url");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnFetchDataFailed(int code, Throwable ex, String jsonString) {
        // Any failure hides the loading indicator and toasts the error message extracted from the
        // response body.
        hideLoading();
        requestFinished = true;
        showToast(TokenParser.getErrorMessage(jsonString));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast holds because setupViews attaches this listener only to the three EditTexts.
        final EditText ed = (EditText) v;
        if (hasFocus) {
            // The hint color is the same in both branches. Only the text color changes with focus.
            ed.setHintTextColor(getResources().getColor(R.color.dark_gray));
            ed.setTextColor(getResources().getColor(R.color.text_color_3));
        } else {
            ed.setHintTextColor(getResources().getColor(R.color.dark_gray));
            ed.setTextColor(getResources().getColor(R.color.dark_gray));
        }
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit in any of the three watched fields re-evaluates the submit button.
        updateSubmitEnabled();
    }

    void updateSubmitEnabled() {
        String phoneNumber = mobileNumberEdit.getText().toString().trim();
        String password = registerPwEdit.getText().toString().trim();
        String validateCode = validateMessageEdit.getText().toString().trim();
        // For userType 1, a fixed non-empty value replaces the code, so only phone and password
        // gate the button. For example, bind mode with both filled enables it even when the code
        // field is empty.
        if (userType == 1) {
            validateCode = "1234";
        }

        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(validateCode)) {
            registerButton.setEnabled(true);
        } else {
            registerButton.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the listener registration made in setupViews.
        userAgent.unRegisterAPIListener(this);
    }
}
