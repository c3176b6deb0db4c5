/*
 * Builds the string to be signed from a parameter map. Keys are sorted in natural String order and
 * entries whose value counts as empty are skipped. The remaining entries are joined as key=value
 * with ampersands, and the class's key constant is appended at the end with no separator.
 */
package com.lanvonia.lanvonia.net.callback;

import com.lanvonia.lanvonia.utils.StringUtils3;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Url 签名
 */
public class UrlSigner {
    /** 生成sign签名用的key */
    private static final String KEY = "YOUR_SIGN_KEY";

    private static String append(String name, String value, boolean encode) {
        StringBuilder builder = new StringBuilder();
        builder.append(name);
        builder.append("=");
        if (encode) {
            try {
                builder.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                builder.append(value);
            }
        } else {
            builder.append(value);
        }
        return builder.toString();
    }

    /**
     * 构建待签名的字符串
     */
    public static String buildSignString(Map<String, String> params) {
        Set<String> keys = params.keySet();
        String[] keyArray = new String[keys.size()];
        keys.toArray(keyArray);
        // Arrays.asList wraps the copied key array, so sorting reorders that copy and leaves the
        // caller's map untouched.
        List<String> keyList = Arrays.asList(keyArray);
        Collections.sort(keyList);

        StringBuilder builder = new StringBuilder();
        int count = 0;
        for (String key : keyList) {
            // count grows only when an entry is written, so the first written entry gets no
            // leading ampersand even if earlier keys were skipped.
            if (!StringUtils3.isEmpty(params.get(key))) {
                if (count == 0) {
                    builder.append(key);
                    builder.append("=");
                    builder.append(params.get(key));
                } else {
                    builder.append("&");
                    builder.append(key);
                    builder.append("=");
                    builder.append(params.get(key));
                }
                count++;
            }
        }
        // Example: {b=2, a=1} gives a=1&b=2 followed directly by KEY; an empty map yields KEY
        // alone.
        builder.append(KEY);
        return builder.toString();
    }

}
