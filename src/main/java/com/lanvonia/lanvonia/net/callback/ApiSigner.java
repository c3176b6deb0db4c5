/*
 * Static helpers for request data: encrypt and decrypt wrap DesEdeCipher with fixed key and IV
 * bytes plus Base64, the two sign methods build a sorted query-style string with a key appended,
 * and md5 hex-encodes a digest. The methods share no state and can be called in any order.
 */
package com.lanvonia.lanvonia.net.callback;

import android.text.TextUtils;
import android.util.Base64;

import com.lanvonia.lanvonia.utils.DesEdeCipher;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiSigner {

    /**
     * Base64 DEFAULT accepts line breaks in the input; any failure, including bad Base64, returns
     * "-" instead of throwing, and the plaintext is decoded with the platform default charset.
     */
    public static String decrypt(String oldStr){
        try {
            //这个字符串是加密过的数据
            byte[] encod3 = Base64.decode(oldStr.getBytes(), Base64.DEFAULT);

//解密过的数据
            byte[] decrypt3 = DesEdeCipher.decrypt("YOUR_API_SIGN_KEY_PADDED".getBytes(), "12345678".getBytes(), encod3);
            return new String(decrypt3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-";
    }

    /**
     * Input bytes use the platform default charset; NO_WRAP keeps the output on one line, and any
     * failure returns "" rather than the "-" that decrypt uses.
     */
    public static String encrypt(String str){
        try {
            byte[] data = str.getBytes();
            byte[] b = DesEdeCipher.encrypt("YOUR_API_SIGN_KEY_PADDED".getBytes("utf-8"), "12345678".getBytes("utf-8"),data);

            String encode = Base64.encodeToString(b, Base64.NO_WRAP);

            return encode ;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same as decrypt but with a different key; here the Base64 decode sits outside the try, so
     * malformed input throws IllegalArgumentException to the caller instead of returning "-".
     */
    public static String decryptLegacy(String oldStr){
        //这个字符串是加密过的数据
        byte[] encod3 = Base64.decode(oldStr.getBytes(), Base64.DEFAULT);

//解密过的数据
        try {
            byte[] decrypt3 = DesEdeCipher.decrypt("YOUR_LEGACY_DECRYPT_KEY".getBytes(), "12345678".getBytes(), encod3);
            return new String(decrypt3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-";
    }

    /**
     * Keys sort in case-sensitive natural String order and null or empty values are dropped; e.g.
     * {b:"2", a:"1", c:""} gives "a=1&b=2" followed directly by the key constant with no
     * separator.
     */
    public static String signParams(Map<String, String> rawParams) {
        Set<String> keySet = rawParams.keySet();
        List<String> paramsName = Arrays.asList(keySet.toArray(new String[keySet.size()]));
        Collections.sort(paramsName);

        StringBuilder paramsSB = new StringBuilder();
        int i = 0;
        for (String key : paramsName) {
            if (TextUtils.isEmpty(rawParams.get(key))) continue;
            // i counts appended pairs, not loop passes, so skipped leading keys never cause a
            // leading "&".
            if (i == 0) {
                paramsSB.append(key).append("=").append(rawParams.get(key));
            } else {
                paramsSB.append("&").append(key).append("=").append(rawParams.get(key));
            }
            ++i;
        }
        paramsSB.append("YOUR_API_SIGN_KEY");
        return paramsSB.toString();
    }

    /**
     * Non-String values are serialized with the shared Gson, so Integer 3 becomes "3" and a list
     * [1,2] becomes "[1,2]"; only null and "" are skipped, so an empty list still appears as "[]".
     */
    public static String signObjectParams(Map<String, Object> rawParams) {
        Set<String> keySet = rawParams.keySet();
        List<String> paramsName = Arrays.asList(keySet.toArray(new String[keySet.size()]));
        Collections.sort(paramsName);

        StringBuilder paramsSB = new StringBuilder();
        int i = 0;
        for (String key : paramsName) {
            Object paramValue = rawParams.get(key);
            if (rawParams.get(key) == null || "".equals(paramValue)) {
                continue;
            }
            String finalParamValue;
            if (paramValue instanceof String) {
                finalParamValue = (String) paramValue;
            } else {
                finalParamValue = GsonHolder.GSON.toJson(paramValue);
            }
            if (i == 0) {
                paramsSB.append(key).append("=").append(finalParamValue);
            } else {
                paramsSB.append("&").append(key).append("=").append(finalParamValue);
            }
            ++i;
        }
        paramsSB.append("YOUR_API_SIGN_KEY");
        return paramsSB.toString();
    }

    /**
     * The UTF-8 bytes give a 16-byte digest, which becomes 32 lowercase hex chars; returns null on
     * failure.
     */
    public static String md5(String s) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'
        };
        try {
            byte[] btInput = s.getBytes("UTF-8");
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int length = md.length;
            char hexChars[] = new char[length * 2];
            int k = 0;
            for (int i = 0; i < length; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int before the shift, so the mask is needed: byte
                // 0xAB (-85) yields 'a' here and 'b' on the next line.
                hexChars[k++] = hexDigits[byte0 >>> 4 & 0xf];
                hexChars[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(hexChars);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
