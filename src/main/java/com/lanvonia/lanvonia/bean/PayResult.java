/*
 * Copies the resultStatus, result and memo entries of a payment call's raw map into fields that
 * the getters and toString only read; any other key is skipped.
 */
package com.lanvonia.lanvonia.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map the Alipay SDK returns from payV2: resultStatus ("9000" is success), result and
 * memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map or a missing key leaves that field null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // TextUtils.equals is false for a null key, so such an entry is skipped rather than
        // throwing.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
