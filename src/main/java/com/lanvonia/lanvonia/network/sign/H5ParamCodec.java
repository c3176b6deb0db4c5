/*
 * Converts the h parameter of web-page URLs to and from its encrypted form. Encoding encrypts the
 * string's bytes with DesEdeCipher under two fixed byte strings, Base64-encodes the result on a
 * single line, then URL-encodes it. Decoding undoes those steps in reverse order. Both methods log
 * and return an empty string on any exception, so a caller cannot tell a failure from an empty
 * result.
 */
package com.lanvonia.lanvonia.network.sign;

import android.util.Base64;

import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.utils.DesEdeCipher;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class H5ParamCodec {
    public static final String CHARSET_UTF8 = "UTF-8";

    public static String decodeH5Params(String encrypted) {
        try {
            // URL decoding comes first because URL encoding was the encoder's last step.
            String noURLCharacters = URLDecoder.decode(encrypted, CHARSET_UTF8);
            byte[] bytes = noURLCharacters.getBytes();
            byte[] bytes1 = Base64.decode(bytes, Base64.DEFAULT);
            byte[] decrypted = DesEdeCipher.decrypt("YOUR_H5_PARAMS_KEY_PAD24".getBytes(), "12345678".getBytes(), bytes1);
            return new String(decrypted);
        } catch (Exception e) {
            Logger.e("h5 params decode failed");
            e.printStackTrace();
        }
        return "";
    }

    public static String encodeH5Params(String originStr) {
        try {
            byte[] encrypted = DesEdeCipher.encrypt(
                    "YOUR_H5_PARAMS_KEY_PAD24".getBytes(CHARSET_UTF8),
                    "12345678".getBytes(CHARSET_UTF8), originStr.getBytes());
            String base64 = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            String urlEncoded = URLEncoder.encode(base64, CHARSET_UTF8);
            return urlEncoded;
        } catch (Exception e) {
            Logger.e("h5 params encode failed");
            e.printStackTrace();
        }
        return "";
    }
}
