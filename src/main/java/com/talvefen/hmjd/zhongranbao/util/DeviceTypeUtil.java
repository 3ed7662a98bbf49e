/*
 * Holds a set of static helpers: a default-value check against "1", a country-name-to-code lookup
 * from a string array resource, weekday names and indices, a port label, and conversions between
 * binary-digit strings, hex strings and bytes. The conversions chain: hexToBinary runs hexToBytes
 * and then bytesToBinary, giving eight binary digits per byte. COUNTRY_CODE_MAP is shared static
 * state, refilled on every lookup.
 */
package com.talvefen.hmjd.zhongranbao.util;

import android.content.Context;
import android.text.TextUtils;

import com.talvefen.hmjd.yushun.gasfurnace.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class DeviceTypeUtil {

    public static final String DEFAULT_VALUE = "1";

    public static String getNullIfEmpty() {
        // The local starts empty, so the branch always runs and the result is null in every case.
        String result = "";
        if (TextUtils.isEmpty(result)) {
            result = null;
        }
        return result;
    }


    public static boolean equalsDefaultValue(String value) {
        // value must be non-null, since equals is called on it.
        return value.equals(getDefaultValue());
    }

    public static String getDefaultValue() {
        return DEFAULT_VALUE;
    }

    public static boolean isDefaultValue(String value) {
        return equalsDefaultValue(value);
    }

    public  static final HashMap<String, String> COUNTRY_CODE_MAP = new HashMap<>();

    public static String getCountryCode(Context context, String countryName) {
        // Clearing first means the size test always passes, so the resource array is parsed again
        // on every call.
        COUNTRY_CODE_MAP.clear();
        if (COUNTRY_CODE_MAP.size() == 0) {
            String[] countryStrArray = context.getResources().getStringArray(R.array.country_code_list);
            for (String code : countryStrArray) {
                // Each entry is "name*code", as CountryActivity reads it, and "*" is escaped
                // because split takes a regex. An entry without "*" throws at cs[1].
                String[] cs = code.split("\\*");
                String countryCode = cs[1];
                String nameCn = cs[0];
                // Keys are trimmed names. A later entry with the same name replaces an earlier
                // one, and an unknown name returns null.
                COUNTRY_CODE_MAP.put(nameCn.trim(), countryCode.trim());
            }
        }
        return COUNTRY_CODE_MAP.get(countryName);
    }

    public static String getEmptyString() {
        return "";
    }

    public static String getWeekdayName(int value) {
        String weekday;
        // 0 to 6 map Monday to Sunday; any other value yields "".
        switch (value) {
            case 0:
                weekday = "星期一";
                break;
            case 1:
                weekday = "星期二";
                break;
            case 2:
                weekday = "星期三";
                break;
            case 3:
                weekday = "星期四";
                break;
            case 4:
                weekday = "星期五";
                break;
            case 5:
                weekday = "星期六";
                break;
            case 6:
                weekday = "星期日";
                break;
            default:
                weekday = "";
                break;
        }
        return weekday;
    }


    public static String getPortLabel(int port) {
        // For example, 3 gives "P3".
        return "P" + port;
    }

    // Monday = 0 ... Sunday = 6
    public static int getWeekdayIndex() {
        // Calendar numbers Sunday as 1 and Saturday as 7. Sunday becomes 6 and the rest drop by 2,
        // so Monday 2 gives 0 and Saturday 7 gives 5.
        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (weekday == 1) {
            weekday = 6;
        } else {
            weekday = weekday - 2;
        }
        return weekday;
    }


    //****************************** 十六进制转byte *******************************//

    //16进制表示的字符串数据
    private static String HEX_CHARS = "0123456789ABCDEF";
    //二进制数据
    private static String[] BINARY_NIBBLES = {"0000", "0001", "0010", "0011",
            "0100", "0101", "0110", "0111",
            "1000", "1001", "1010", "1011",
            "1100", "1101", "1110", "1111"};


    /**
     * Input must be whole bytes (a length that is a multiple of 8), or null is returned. Each
     * group of 4 digits is weighted 8,4,2,1: "10100011" gives "A" and "3", so "A3". A non-digit
     * character throws NumberFormatException.
     */
    public static String binaryToHex(String bString) {
        if (bString == null || bString.equals("") || bString.length() % 8 != 0)
            return null;
        StringBuffer tmp = new StringBuffer();
        int iTmp = 0;
        for (int i = 0; i < bString.length(); i += 4) {
            iTmp = 0;
            for (int j = 0; j < 4; j++) {
                iTmp += Integer.parseInt(bString
                        .substring(i + j, i + j + 1)) << (4 - j - 1);
            }
            // toHexString yields lowercase letters, hence the uppercase conversion at the end.
            tmp.append(Integer.toHexString(iTmp));
        }
        return tmp.toString().toUpperCase();
    }

    public static String booleanListToBinary(List<Boolean> booleans) {
        StringBuffer stringBuffer = new StringBuffer();
        for (Boolean bool : booleans) {
            // true appends '1' and false appends '0'; a null element throws when it is unboxed.
            stringBuffer.append(bool ? 1 : 0);
        }
        return stringBuffer.toString();
    }

    public static byte[] hexToBytes(String hexStr) {//十六进制流转换为byte数组
        // An odd-length string drops its last character.
        int nBytes = hexStr.length() / 2;
        byte[] bytes = new byte[nBytes];
        for (int i = 0; i < nBytes; ++i) {
            char ch = hexStr.charAt(2 * i), cl = hexStr.charAt(2 * i + 1);
            // The high nibble is shifted left 4 and ORed with the low one: "A3" gives 10<<4|3 =
            // 163, stored as byte -93.
            int nibble = (byte) ((HEX_CHARS.indexOf(ch) << 4) | HEX_CHARS.indexOf(cl));
            bytes[i] = (byte) nibble;
        }
        return bytes;
    }

    public static String hexToBinary(String hexStr) {
        return bytesToBinary(hexToBytes(hexStr));
    }

    public static String bytesToBinary(byte[] datas) {//数组转换成二进制字符串
        String tmp = "";
        for (int i = 0; i < datas.length; i++) {
            // The masks split the byte into nibbles without sign extension: -93 (0xA3) gives
            // "1010" and then "0011".
            tmp += BINARY_NIBBLES[(datas[i] & 0xF0) >> 4]
                    + BINARY_NIBBLES[datas[i] & 0x0F];
        }
        return tmp;
    }

    //****************************** 十六进制转byte *******************************//


}
