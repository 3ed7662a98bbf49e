/*
 * Registers an e-mail account. onFormClick checks the entered address and password and, when they
 * pass, shows a loading dialog and calls userAgent.registerByEmail. The result comes back through
 * the ApiListener callbacks, which stay registered from setupViews until onDestroyView.
 */
package com.talvefen.hmjd.zhongranbao.ui.fragment;

import android.view.View;
import android.widget.EditText;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.util.ValidationUtil;
import com.talvefen.sdk.volley.ApiListener;

/**
 * Registration with an e-mail address and a password; the screen returns them to Login.
 */
public class EmailRegisterBaseFragment extends BaseFragment implements ApiListener {

    EditText emailEdit;
    EditText passwordEdit;

    @Override
    protected void setupViews() {
        userAgent.registerAPIListener(this);
    }

    void onFormClick(View view) {
        // The cancel button closes the activity before any check runs.
        if (view.getId() == R.id.btn_register_cancel) {
            getActivity().finish();
            return;
        }
        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // The checks run in order and stop at the first failure. A 5-character password shows
        // password_too_short and an empty one shows password_null; only lengths 6 to 16 reach the
        // request.
        if (email.isEmpty()) {
            showToastResId(R.string.email_not_null);
        } else if (!ValidationUtil.isEmail(email)) {
            showToastResId(R.string.email_format_does_not);
        } else if (password.length() < 6) {
            showToastResId(password.isEmpty() ? R.string.password_null : R.string.password_too_short);
        } else if (password.length() > 16) {
            showToastResId(R.string.password_too_long);
        } else {
            showLoading(getString(R.string.app_loading));
            userAgent.registerByEmail(email, password);
        }
    }

    @Override
    public void OnFetchDataSuccess(int taskId, int code, String body) {
        // Only task 2104 is acted on here; any other successful task is ignored.
        if (taskId == 2104) {
            PhoneRegisterBaseFragment.returnAccount(this, emailEdit.getText().toString(), passwordEdit.getText().toString());
        }
    }

    @Override
    public void OnFetchDataFailed(int taskId, Throwable error, String body) {
        // Any failure hides the loading dialog and shows the message parsed from the response
        // body.
        hideLoading();
        showToast(TokenParser.getErrorMessage(body));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        userAgent.unRegisterAPIListener(this);
    }
}
