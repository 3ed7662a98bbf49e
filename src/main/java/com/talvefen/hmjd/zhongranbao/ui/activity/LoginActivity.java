/*
 * Signs the user in, either by phone with a country code or by account. It also routes to
 * registration, password recovery, the agreement pages and WeChat sign-in. initViews restores any
 * saved credentials and creates the UserAgent. The login button checks the agreement box,
 * validates the fields and calls UserAgent.login, whose outcome arrives in onLoginSuccess or
 * onLoginFailed. Success stores the account and token, opens the main screen and finishes; failure
 * maps the error code to a message. onActivityResult handles the registration, country-picker,
 * WeChat and third-party sign-in results by request code.
 */
package com.talvefen.hmjd.zhongranbao.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.hmjd.zhongranbao.ui.widget.countryview.CountryActivity;
import com.talvefen.stubs.signin.WechatSignInActivity;
import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.config.LogUtil;
import com.talvefen.sdk.listener.MessageListener;
import com.talvefen.sdk.util.AppUtils;
import com.talvefen.sdk.util.Logger;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.util.ValidationUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_login)
public class LoginActivity
  extends BaseActivity
  implements MessageListener
{
  /**
   * The code uses literals matching these: request code 1 for registration and loginType 2 for
   * account login.
   */
  private static final int REQUEST_LOGIN_PASSWORD = 1;
  private static final int LOGIN_TYPE_EMAIL = 2;
  @ViewById
  RelativeLayout rootLayout;
  @ViewById
  TextView versionText;
  @ViewById
  EditText usernameEdit;
  @ViewById
  EditText passwordEdit;
  @ViewById
  TextView agreementText;
  @ViewById
  CheckBox agreementCheckBox;
  private String userName;
  private String password;
  /**
   * 1 selects loginWithCountryCode and 2 selects loginWithAccount; any other value makes login do
   * nothing.
   */
  int loginType = 1;
  /**
   * Starts as 86 until the country picker returns a countryNumber, which also updates the
   * area-code label as "+" plus the code.
   */
  private String countryCode = "86";
  
  @AfterViews
  void initViews()
  {
    this.passwordEdit.setTypeface(Typeface.DEFAULT);
    this.passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
    this.versionText.setText(getString(R.string.app_about_version_code) + AppUtils.getVersionName());
    // login dereferences userAgent, and it is created only here.
    this.userAgent = new UserAgent(this);
    fillSavedAccount();
    AppUtils.init(this);
  }
  
  @Override
  public boolean needsLogin()
  {
    return false;
  }
  
  /**
   * This checkbox and the iv_see_password click toggle the same field independently; the click
   * tracks its own state in the view's selected flag.
   */
  @CheckedChange(2131624107)
  void onPasswordVisibilityChanged(CompoundButton button, boolean isChecked)
  {
    if (isChecked) {
      this.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      this.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }
  
  @Click({2131624201, 2131624200, 2131624202, 2131624099, 2131624141})
  void onViewClick(View view)
  {
    int id = view.getId();
    Intent intent;
    switch (id)
    {
    case R.id.btn_login_phone_or_email: 
      // Login is blocked with a toast until the agreement checkbox is ticked.
      if (!this.agreementCheckBox.isChecked()) {
        showToast("请勾选用户协议和隐私政策");
      } else {
        login();
      }
      break;
    case R.id.iv_see_password: 
      if (view.isSelected())
      {
        view.setSelected(false);
        this.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
      else
      {
        view.setSelected(true);
        this.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      }
      break;
    case R.id.areaCodeTV: 
      intent = new Intent();
      intent.setClass(this, CountryActivity.class);
      // Request code 12 comes back as the chosen country in onActivityResult.
      startActivityForResult(intent, 12);
      break;
    case R.id.forgetTV: 
      ForgetChooseActivity_.intent(this).start();
      break;
    case R.id.btn_new_user: 
      // The registration result, request code 1, pre-fills the new credentials.
      RegisterChooseActivity_.intent(this).startForResult(1);
    }
  }
  
  @Click({2131624207, 2131624205, 2131624206})
  void onAgreementClick(View view)
  {
    switch (view.getId())
    {
    case R.id.tv_user_legal: 
      // Type 0 opens the user agreement and type 1 the privacy policy.
      UserAgreementActivity_.builder(this).withType(0).start();
      break;
    case R.id.tv_privacy_policy: 
      UserAgreementActivity_.builder(this).withType(1).start();
      break;
    case R.id.icon_wechat_login: 
      onWechatLogin();
    }
  }
  
  private void login()
  {
    switch (this.loginType)
    {
    case 1: 
      loginWithCountryCode();
      break;
    case 2: 
      loginWithAccount();
    }
  }
  
  private void fillSavedAccount()
  {
    Account account = PreferenceUtil.getAccount(this);
    String savedUserName = account.getUserName();
    // Fields are filled only when a user name was saved, with the cursor placed at the end; for
    // example, an 11-character user name puts it at 11, and an empty password puts it at 0.
    if (savedUserName != null)
    {
      this.usernameEdit.setText(savedUserName);
      this.usernameEdit.setSelection(savedUserName.length());
      this.passwordEdit.setText(account.getPasswd());
      this.passwordEdit.setSelection(TextUtils.isEmpty(account.getPasswd()) ? 0 : account.getPasswd().length());
    }
  }
  
  private boolean loginWithCountryCode()
  {
    boolean started = false;
    this.userName = this.usernameEdit.getText().toString();
    this.password = this.passwordEdit.getText().toString();
    // Returns true only when a request was sent; an empty user name or password shows a toast and
    // sends nothing.
    if ((this.userName != null) && (!this.userName.equals("")))
    {
      if ((this.password != null) && (!this.password.equals("")))
      {
        showLoading(getString(R.string.app_loading));
        this.userAgent.login(this.userName, this.countryCode, this.password, this);
        started = true;
      }
      else
      {
        showToastRes(R.string.password_null);
      }
    }
    else {
      showToastRes(R.string.username_null);
    }
    return started;
  }
  
  private boolean loginWithAccount()
  {
    boolean started = false;
    this.userName = this.usernameEdit.getText().toString();
    this.password = this.passwordEdit.getText().toString();
    // Same checks via TextUtils.isEmpty, but this request carries no country code.
    if (TextUtils.isEmpty(this.userName))
    {
      showToastRes(R.string.username_null);
    }
    else if (TextUtils.isEmpty(this.password))
    {
      showToastRes(R.string.password_null);
    }
    else
    {
      showLoading(getString(R.string.app_loading));
      this.userAgent.login(this.userName, this.password, this);
      started = true;
    }
    return started;
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (requestCode)
    {
    // 16 is the third-party sign-in flow; on success it goes straight to the main screen and
    // closes this one.
    case 16: 
      if (resultCode == -1)
      {
        MainActivity_.intentBuilder(this).start();
        finish();
      }
      break;
    case 1: 
      if (resultCode == -1)
      {
        // With RESULT_OK, the data intent and its extras are assumed present.
        Bundle extras = data.getExtras();
        String loginPassword = extras.getString("login_password");
        String loginUserName = extras.getString("login_user_name");
        // Both branches set the same text; only a number that validates as a phone number under 86
        // also moves the cursor to the end.
        if (ValidationUtil.isPhoneNumber("86", loginUserName))
        {
          this.usernameEdit.setText(loginUserName);
          this.usernameEdit.setSelection(TextUtils.isEmpty(loginUserName) ? 0 : loginUserName.length());
          this.passwordEdit.setText(loginPassword);
        }
        else
        {
          this.usernameEdit.setText(loginUserName);
          this.passwordEdit.setText(loginPassword);
        }
      }
      break;
    case 12: 
      if (resultCode == -1)
      {
        Bundle extras = data.getExtras();
        this.countryCode = extras.getString("countryNumber");
        extras.getString("countryName");
        ((TextView) findViewById(R.id.areaCodeTV)).setText("+" + this.countryCode);
      }
      break;
    case 15: 
      if (resultCode == -1) {
        // A successful WeChat sign-in hands its accessToken, openId and registered flag (false
        // when absent) to the third-party screen with id 3, whose result returns as request code
        // 16.
        LoginOrRegister3PActivity_.intentBuilder(this).thirdPartyId(3).accessToken(data.getStringExtra("accessToken")).openId(data.getStringExtra("openId")).registered(data.getBooleanExtra("registered", false)).startForResult(16);
      } else {
        showToastRes(R.string.p3_login_fail);
      }
      break;
    }
  }
  
  @Override
  public void onLoginSuccess(String userId, String userData, String token)
  {
    hideLoading();
    // Saves the user name and password read at login time, together with the returned token, user
    // id and user data.
    PreferenceUtil.saveAccount(this, new Account(this.userName, this.password, token, userId, userData, "true"));
    LogUtil.setToken(token);
    MainActivity_.intentBuilder(this).start();
    finish();
  }
  
  @Override
  public void onLoginFailed(String response)
  {
    Logger.log("PPPP==" + response);
    // Clears the credentials read for this attempt; each new attempt reads them from the fields
    // again.
    this.userName = null;
    this.password = null;
    hideLoading();
    // 20014, 30111 and -1 map to the user-missing, email-not-active and network-error messages;
    // anything else is reported as a wrong user name or password.
    if (TokenParser.getErrorCode(response) == 20014) {
      showToastRes(R.string.user_does_not_exist);
    } else if (TokenParser.getErrorCode(response) == 30111) {
      showToastRes(R.string.email_has_not_active);
    } else if (TokenParser.getErrorCode(response) == -1) {
      showToastRes(R.string.network_error);
    } else {
      showToastRes(R.string.username_or_password_error);
    }
  }
  
  private void onWechatLogin()
  {
    // The WeChat result returns as request code 15 in onActivityResult.
    startActivityForResult(new Intent(this, WechatSignInActivity.class), 15);
  }
}
