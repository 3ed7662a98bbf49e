/*
 * Each method packs its arguments into named parameters and sends them under a fixed task id.
 * Answers reach the helper's registered listeners, which tell them apart by that id. login,
 * login3p and bind3p take their own callback instead, so only that callback hears their answer.
 * uploadAvatar sends a file with Volley listeners. Mobile registration and mobile password reset
 * follow a sendMobileVerifyCode call, and the ticket and SMS code are passed back in.
 */
package com.talvefen.sdk.api.v1.base;

import android.content.Context;

import com.android.volley.Response;
import com.talvefen.sdk.volley.ApiListener;

import java.io.File;

/**
 * The account requests to the cloud (21xx, 27xx, 32xx).
 */
public class UserAPIHelper extends APIHelper {

    public UserAPIHelper(Context context) {
        super(context);
    }

    public void login(String userName, String password, String countryCode, ApiListener callback) {
        // The argument order here is name, password, country code; UserAgent's login takes the
        // country code before the password and puts them back in this order.
        send(2101, "user/login", params("user_name", userName, "password", password, "country_code", countryCode), callback);
    }

    public void getUserInfo() {
        send(2106, "user/info", params());
    }

    public void refreshToken() {
        send(2114, "user/token", params());
    }

    public void changeBasicInfo(String email, String mobile, String nickname) {
        send(2105, "user/update", params("user_email", email, "user_mobile", mobile, "user_nickname", nickname));
    }

    public void changePasswd(String newPassword, String oldPassword) {
        // The new password comes before the old one in the arguments.
        send(2107, "user/password", params("new_password", newPassword, "old_password", oldPassword));
    }

    /** type "1" for a new account, "2" to reset a password. */
    public void sendMobileVerifyCode(String mobile, String countryCode, String type) {
        send(2701, "user/sms", params("mobile", mobile, "country_code", countryCode, "type", type));
    }

    /** A new account on a mobile number whose SMS code (type "1") came with the ticket. */
    public void registerByMobile(String mobile, String countryCode, String password, String ticket, String smsCode) {
        send(2102, "user/register/mobile", params("mobile", mobile, "country_code", countryCode, "password", password,
                "ticket", ticket, "sms_code", smsCode));
    }

    public void registerByEmail(String email, String password) {
        send(2104, "user/register/email", params("email", email, "password", password));
    }

    public void resetPwdByEmail(String email) {
        send(2111, "user/reset/email", params("email", email));
    }

    public void resetPwdByMobile(String newPassword, String ticket, String smsCode) {
        // Unlike registerByMobile, no mobile number or country code is sent here, only the new
        // password with the ticket and SMS code.
        send(2112, "user/reset/mobile", params("password", newPassword, "ticket", ticket, "sms_code", smsCode));
    }

    public void thirdRegisterForTalvefen(String thirdPartyType, String openId, String mobile, String smsCode, String ticket,
                                         String password) {
        // The same fields as registerByMobile, minus the country code and plus the third-party
        // type and open id.
        send(2103, "user/third/register", params("third_party_type", thirdPartyType, "open_id", openId, "mobile", mobile,
                "sms_code", smsCode, "ticket", ticket, "password", password));
    }

    public void thirdBindForTalvefen(String thirdPartyType, String openId, String mobile, String password) {
        // Shares its path with bind3p but answers under 3206 to the registered listeners. bind3p
        // answers under 3207 to its own callback and also sends a third-party token.
        send(3206, "user/third/bind", params("third_party_type", thirdPartyType, "open_id", openId, "mobile", mobile,
                "password", password));
    }

    public void login3p(int thirdPartyId, String openId, String password, ApiListener callback) {
        // The int third-party id is sent as its decimal string; bind3p does the same.
        send(3205, "user/third/login", params("third_party_type", String.valueOf(thirdPartyId), "open_id", openId,
                "password", password), callback);
    }

    public void bind3p(int thirdPartyId, String openId, String password, String userName, String accessToken,
                       ApiListener callback) {
        send(3207, "user/third/bind", params("third_party_type", String.valueOf(thirdPartyId), "open_id", openId,
                "password", password, "mobile", userName, "third_token", accessToken), callback);
    }

    public void get3PList() {
        // No parameters are sent; the answer comes under task id 2006.
        send(2006, "user/third/list", params());
    }

    /** Unbinds the WeChat account ("2"). */
    public void unbind3P() {
        send(3204, "user/third/unbind", params("third_party_type", "2"));
    }

    public void getUserAgreement() {
        send(3208, "user/agreement", params());
    }

    public void uploadAvatar(String userId, Response.ErrorListener errorListener, Response.Listener listener, File file) {
        // The user id goes as a form parameter beside the file.
        upload("user/avatar", params("user_id", userId), file, listener, errorListener);
    }
}
