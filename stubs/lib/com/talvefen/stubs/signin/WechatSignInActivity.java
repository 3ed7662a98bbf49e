package com.talvefen.stubs.signin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the WeChat sign-in service (not rebuilt): a plain screen where the user gives a
 * WeChat account and authorizes the app. It answers as the app expects from a sign-in: the
 * account's openId (the same for the same account), a fresh accessToken, and "registered" when
 * this account has signed in to the app before.
 */
public class WechatSignInActivity extends Activity {

    private static final String SIGNED_IN = "stub_wechat_signed_in";

    private EditText accountInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        accountInput = new EditText(this);
        accountInput.setHint("微信账号");
        layout.addView(accountInput);
        Button authorize = new Button(this);
        authorize.setText("授权登录");
        authorize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorize();
            }
        });
        layout.addView(authorize);
        setContentView(layout);
    }

    private void authorize() {
        String account = accountInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            return;
        }
        String openId = UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        SharedPreferences signedIn = getSharedPreferences(SIGNED_IN, MODE_PRIVATE);
        boolean registered = signedIn.getBoolean(openId, false);
        signedIn.edit().putBoolean(openId, true).apply();
        setResult(RESULT_OK, new Intent().putExtra("openId", openId)
                .putExtra("accessToken", UUID.randomUUID().toString()).putExtra("registered", registered));
        finish();
    }
}
