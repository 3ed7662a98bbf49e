/*
 * Drives the phone registration form. onFormClick routes the four buttons by view id, and submit
 * checks the fields in a fixed order. The two API callbacks finish the flow: the verify-code reply
 * stores a ticket, which submit needs before it calls registerByMobile, and the register reply
 * hands the number and password to returnAccount. The fragment listens to the agent from
 * setupViews until onDestroyView, and a subclass must bind its view fields before any click
 * arrives.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.CountdownButton;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.volley.ApiListener;

/**
 * Registration with a mobile number: an SMS code (type "1") gives a ticket, then the number,
 * code and password make the account, and the screen returns them to Login.
 */
public class PhoneRegisterBaseFragment extends BaseFragment implements ApiListener {

    EditText mobileEdit;
    EditText validateCodeEdit;
    EditText passwordEdit;
    Button validateButton;

    /**
     * Null until a verify-code reply arrives, and submit refuses to register while it is null. A
     * later reply replaces it.
     */
    private String ticket;

    @Override
    protected void setupViews() {
        userAgent.registerAPIListener(this);
    }

    void onFormClick(View view) {
        switch (view.getId()) {
            case R.id.btn_validate:
                if (TextUtils.isEmpty(mobileEdit.getText())) {
                    showToastResId(R.string.mobile_number_not_null);
                } else {
                    new CountdownButton(validateButton, getString(R.string.get_validate), 60, 1).start();
                    userAgent.sendMobileVerifyCode(mobileEdit.getText().toString(), "86", "1");
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.iv_see_password:
                // Selected means the password is shown in plain text. Each tap flips the flag,
                // then picks the plain or the masked transformation to match.
                view.setSelected(!view.isSelected());
                passwordEdit.setTransformationMethod(view.isSelected() ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                break;
            case R.id.btn_register_cancel:
                getActivity().finish();
                break;
        }
    }

    private void submit() {
        String password = passwordEdit.getText().toString();
        String code = validateCodeEdit.getText().toString();
        // The checks run in order, so each tap gives one toast: empty number or code, then a
        // missing ticket, then the length. Passwords of 6 to 16 characters pass. An empty one gets
        // the empty-password message, 5 characters get too-short and 17 get too-long.
        if (TextUtils.isEmpty(mobileEdit.getText()) || TextUtils.isEmpty(code)) {
            showToastResId(R.string.enter_mobile_number_first);
        } else if (ticket == null) {
            showToastResId(R.string.validate_code_is_error);
        } else if (password.length() < 6) {
            showToastResId(password.isEmpty() ? R.string.password_null : R.string.password_too_short);
        } else if (password.length() > 16) {
            showToastResId(R.string.password_too_long);
        } else {
            showLoading(getString(R.string.app_loading));
            userAgent.registerByMobile(mobileEdit.getText().toString(), "86", password, ticket, code);
        }
    }

    @Override
    public void OnFetchDataSuccess(int taskId, int code, String body) {
        if (taskId == 2701) {
            // This is the reply to the code request, and the ticket it carries is kept for submit.
            ticket = TokenParser.getJsonValue(body, "ticket");
            showToastResId(R.string.validate_has_been_sent);
        } else if (taskId == 2102) {
            // This is the register reply: the number and password, as they stand in the form now,
            // go back as the account.
            returnAccount(this, mobileEdit.getText().toString(), passwordEdit.getText().toString());
        }
    }

    /** Registered: Login gets the new account to sign in with. */
    static void returnAccount(BaseFragment fragment, String userName, String password) {
        fragment.hideLoading();
        fragment.showToastResId(R.string.register_success);
        Intent account = new Intent().putExtra("login_user_name", userName).putExtra("login_password", password);
        // setResult comes before finish so that the calling screen receives the account extras.
        fragment.getActivity().setResult(Activity.RESULT_OK, account);
        fragment.getActivity().finish();
    }

    @Override
    public void OnFetchDataFailed(int taskId, Throwable error, String body) {
        // Every failing task lands here, including the code request, so hideLoading may run when
        // no loading is shown.
        hideLoading();
        showToast(TokenParser.getErrorMessage(body));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in setupViews, so that the agent stops calling back into
        // this fragment.
        userAgent.unRegisterAPIListener(this);
    }
}
