/*
 * Resets a password by mobile number in two steps. requestVerifyCode asks for a code for the
 * entered number and starts a countdown on validateButton, and the 2701 success answer stores a
 * ticket. submitRegistration then checks the form and calls resetPwdByMobile with the new
 * password, that ticket and the typed code; a 2112 success closes the screen. userAgent's results
 * reach this fragment once setupListeners registers it, and onDestroyView unregisters it.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.util.CountdownButton;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.util.Logger;
import com.talvefen.sdk.volley.ApiListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_forget_mobile)
public class ForgetMobileBaseFragment extends BaseFragment implements View.OnFocusChangeListener, ApiListener {

    @ViewById
    EditText mobileEdit;
    @ViewById
    EditText validateCodeEdit;
    @ViewById
    EditText passwordEdit;
    @ViewById
    Button validateButton;

    /**
     * Set from the verify-code answer and kept until replaced; submitRegistration refuses to
     * submit while it is null, and a later failed parse leaves an earlier ticket in place.
     */
    private String ticket;

    @AfterViews
    void setupListeners() {
        userAgent.registerAPIListener(this);
        mobileEdit.setOnFocusChangeListener(this);
        validateCodeEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
    }

    @Click(R.id.btn_register_cancel)
    void onCancelClick() {
        getActivity().finish();
    }

    @Click({R.id.btn_submit, R.id.btn_validate, R.id.iv_see_password, R.id.btn_register})
    void onFormClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitRegistration();
                break;
            case R.id.btn_validate:
                requestVerifyCode();
                break;
            case R.id.iv_see_password:
                // The eye icon's selected state tracks visibility: selecting it shows the password
                // as plain text, and deselecting it masks the password again.
                if (view.isSelected()) {
                    view.setSelected(false);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    view.setSelected(true);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void submitRegistration() {
        String password = passwordEdit.getText().toString();
        String validCode = validateCodeEdit.getText().toString();
        // Checks run in a fixed order and stop at the first failure: number and code present,
        // ticket obtained, password not empty, then length from 6 to 16. For example, a
        // 5-character password gets the too-short toast and a 17-character one gets the too-long
        // toast.
        if (TextUtils.isEmpty(mobileEdit.getText().toString()) || TextUtils.isEmpty(validCode)) {
            showToastResId(R.string.enter_mobile_number_first);
        } else if (ticket == null) {
            showToastResId(R.string.validate_code_is_error);
        } else if (TextUtils.isEmpty(password)) {
            showToastResId(R.string.password_null);
        } else if (password.length() < 6) {
            showToastResId(R.string.password_too_short);
        } else if (password.length() > 16) {
            showToastResId(R.string.password_too_long);
        } else {
            Logger.d("btn_validate-----" + "111111");
            // The typed mobile number isn't sent here; the request carries the ticket from the
            // earlier code request.
            userAgent.resetPwdByMobile(password, ticket, validCode);
            showLoading(getString(R.string.app_loading));
        }
    }

    private void requestVerifyCode() {
        String phonenum = mobileEdit.getText().toString();
        if (TextUtils.isEmpty(phonenum)) {
            showToastResId(R.string.mobile_number_not_null);
        } else {
            // The countdown starts before the request is sent and runs whatever the answer turns
            // out to be.
            startValidateCountdown();
            userAgent.sendMobileVerifyCode(phonenum, "86", "2");
        }
    }


    private void startValidateCountdown() {
        CountdownButton countDownTimer = new CountdownButton(validateButton, getString(R.string.get_validate), 60, 1);
        countDownTimer.setOnFinishListener(new CountdownButton.CountdownListener() {
            @Override
            public void onFinish() {

            }
        });
        countDownTimer.start();
        Logger.d("btn_validate-----" + "2222");
    }


    @Override
    public void OnFetchDataSuccess(int identifier, int serviceId, String app) {
        // Loading is hidden for every identifier, including the code request, which never showed
        // it.
        hideLoading();
        switch (identifier) {
            case 2112:
                showToastResId(R.string.find_password_success);
                getActivity().finish();
                break;
            case 2701:
                try {
                    JSONObject jsonObject = new JSONObject(app);
                    // getString throws when the key is missing, which lands in the catch; the
                    // catch shows the server message parsed from the raw response.
                    ticket = jsonObject.getString("ticket");
                    Logger.d("validTicket---------" + (ticket != null));
                    if (ticket != null) {
                        showToastResId(R.string.validate_has_been_sent);
                    } else {
                        showToast(getString(R.string.get_validate_code_is_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(TokenParser.getErrorMessage(app));
                }
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int identifier, Throwable tr, String errorMsg) {
        // Unlike the email form, every failed identifier is handled here, with the parsed server
        // message shown as a toast.
        hideLoading();
        showToast(TokenParser.getErrorMessage(errorMsg));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        userAgent.unRegisterAPIListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
