package com.talvefen.sdk.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks the phone numbers and e-mail addresses that the account forms take.
 */
public class ValidationUtil {

    private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern OTHER_PHONE = Pattern.compile("^\\d{5,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isMobile(String number) {
        return number != null && CHINA_MOBILE.matcher(number).matches();
    }

    /** A mainland number for area code 86, else any 5 to 15 digits. */
    public static boolean isPhoneNumber(String areaCode, String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        return "86".equals(areaCode) ? isMobile(number) : OTHER_PHONE.matcher(number).matches();
    }

    public static boolean isEmail(String address) {
        return address != null && EMAIL.matcher(address).matches();
    }
}
