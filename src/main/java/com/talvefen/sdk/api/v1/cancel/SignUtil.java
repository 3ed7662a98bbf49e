/*
 * Builds and checks MD5 signatures over string parameters. The signed text is the secret, then
 * each key and value concatenated in key order, then the secret again, and the digest is rendered
 * as uppercase hex.
 */
package com.talvefen.sdk.api.v1.cancel;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SignUtil {

    /**
     * 以 appSecret 包裹按键排序的参数串，取其 MD5 的大写十六进制
     */
    public static String generateSign(TreeMap<String, String> param, String appSecret) {
        String rtn = null;
        // A null map makes appendParams return null, so generateSign returns null without hashing.
        // Example: {b=2, a=1} with secret S hashes the text Sa1b2S.
        StringBuffer signBuffer = appendParams(param, new StringBuffer(appSecret));
        if (signBuffer != null) {
            signBuffer.append(appSecret);
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] digest = messageDigest.digest(signBuffer.toString().getBytes("utf-8"));
                rtn = toHex(digest);
            } catch (Exception e) {
                throw new RuntimeException("sign error !");
            }
        }
        return rtn;
    }

    private static String toHex(byte[] buffer) {
        StringBuffer sb = new StringBuffer();
        String s = "";
        int len = buffer.length;
        for (int i = 0; i < len; i++) {
            // Masking with 0xFF keeps negative bytes positive, and a single digit is zero-padded,
            // so 0x0A becomes 0A and an MD5 result is always 32 characters.
            s = Integer.toHexString(buffer[i] & 0xFF);
            sb.append(s.length() == 1 ? "0" + s : s);
        }
        return sb.toString().toUpperCase();
    }

    private static StringBuffer appendParams(TreeMap<String, String> parameters, StringBuffer query) {
        StringBuffer result = query;
        if (parameters == null) {
            result = null;
        } else {
            Map<String, String> sortedParams = new TreeMap<String, String>();
            sortedParams.putAll(parameters);
            Set<String> entrys = sortedParams.keySet();
            for (String key : entrys) {
                result.append(key).append(parameters.get(key));
            }
        }

        return result;
    }

    public static boolean verifySign(Map<String, String> sign, String appSecret, String signature) {
        // The sign entry is removed from the caller's own map before signing, so it never enters
        // the hash.
        sign.remove("sign");
        TreeMap<String, String> param = new TreeMap<>();
        param.putAll(sign);
        String expected = generateSign(param, appSecret);
        if (signature == null) {
            return false;
        }
        Charset utf8 = Charset.forName("UTF-8");
        // Comparison is case-sensitive, so a lowercase hex signature fails.
        return MessageDigest.isEqual(expected.getBytes(utf8), signature.getBytes(utf8));
    }
}
