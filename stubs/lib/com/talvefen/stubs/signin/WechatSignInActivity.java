package com.talvefen.stubs.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.api.v2.base.ApiConfig;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.UUID;

/**
 * Stand-in for the WeChat sign-in service (not rebuilt): a plain screen where the user gives a
 * WeChat account and authorizes the app. It answers as the app expects from a sign-in: the
 * account's openId (the same for the same account), a fresh accessToken, and "registered" when
 * the cloud has this WeChat account bound to one of its accounts (it asks the cloud).
 */
public class WechatSignInActivity extends Activity {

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
        final String openId = UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean registered = isBound(openId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK, new Intent().putExtra("openId", openId)
                                .putExtra("accessToken", UUID.randomUUID().toString()).putExtra("registered", registered));
                        finish();
                    }
                });
            }
        }).start();
    }

    /** Whether the cloud has this WeChat account bound to one of its accounts (not known: not bound). */
    private static boolean isBound(String openId) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(ApiConfig.getBaseUrl() + "user/third/bound").openConnection();
            http.setDoOutput(true);
            http.getOutputStream().write(("open_id=" + openId).getBytes(StandardCharsets.UTF_8));
            Scanner answer = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A");
            return JSON.parseObject(answer.next()).getBooleanValue("bound");
        } catch (Exception e) {
            return false;
        }
    }
}
