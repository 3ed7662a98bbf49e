/*
 * Form that asks for a password reset email. After BaseFragment.init has created userAgent,
 * setupListeners registers this fragment for userAgent's results. Submit validates the address and
 * starts the request behind a loading dialog. The result callbacks act only on option code 2111,
 * closing the screen on success or showing the server message on failure. onDestroyView
 * unregisters the listener.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.util.ValidationUtil;
import com.talvefen.sdk.volley.ApiListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_forget_email)
public class ForgetEmailBaseFragment extends BaseFragment implements View.OnFocusChangeListener, ApiListener {

    @ViewById
    EditText emailEdit;

    private String email;
    private String emailCache;
    private String tokenCache;

    @AfterViews
    void setupListeners() {
        userAgent.registerAPIListener(this);
        emailEdit.setOnFocusChangeListener(this);
    }

    @Click(R.id.btn_submit)
    void onSubmitClick(View view) {
        email = emailEdit.getText().toString();
        // Empty input and a malformed address get different toasts; only an address that passes
        // both checks reaches resetPwdByEmail.
        if (TextUtils.isEmpty(email)) {
            showToastResId(R.string.email_not_null);
        } else if (!ValidationUtil.isEmail(email)) {
            showToastResId(R.string.email_format_does_not);
        } else {
            userAgent.resetPwdByEmail(email);
            showLoading(getString(R.string.content_submit_forget));
        }
    }

    @Click(R.id.btn_register_cancel)
    void onCancelClick() {
        getActivity().finish();
    }

    @Override
    public void OnFetchDataSuccess(int identifier, int serviceId, String app) {
        // Only 2111 is handled, and hideLoading sits inside its branch.
        switch (identifier) {
            case 2111:
                hideLoading();
                showToastResId(R.string.email_has_been_sent);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int identifier, Throwable tr, String errorMsg) {
        switch (identifier) {
            case 2111:
                hideLoading();
                showToast(TokenParser.getErrorMessage(errorMsg));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        userAgent.unRegisterAPIListener(this);
    }

    /**
     * Focus changes on the email field reach this empty handler and have no effect.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
