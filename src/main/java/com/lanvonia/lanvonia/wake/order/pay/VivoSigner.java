package com.lanvonia.lanvonia.wake.order.pay;

import android.text.TextUtils;

import com.lanvonia.lanvonia.utils.Md5Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Signs a vivo pay order the way the vivo union SDK expects (stands in for the missing class of
 * that name): the non-empty parameters sorted by key as "k=v&...", followed by "&" and the MD5 of
 * the sign key, then MD5 of the whole, in lower-case hex.
 */
public class VivoSigner {

    public static String getSignature(Map<String, String> params, String signKey) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(value);
        }
        sb.append('&').append(Md5Utils.md5Hex32(signKey));
        return Md5Utils.md5Hex32(sb.toString());
    }
}
