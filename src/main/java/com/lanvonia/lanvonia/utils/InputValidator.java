package com.lanvonia.lanvonia.utils;

import java.util.regex.Pattern;

/**
 * Form input checks.
 */
public class InputValidator {
    private static final Pattern WECHAT = Pattern.compile("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+(\\.\\d{1,2})?$");

    public static boolean isPhoneNumber(String phone) {
        return PhoneUtils.isMobileNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return PhoneUtils.isMobileNumber(phone);
    }

    public static boolean isValidPassword(String password) {
        return PhoneUtils.isValidPassword(password);
    }

    /** A WeChat id: a letter, then 5 to 19 letters, digits, '-' or '_'. */
    public static boolean isValidWechat(String wechat) {
        return wechat != null && WECHAT.matcher(wechat).matches();
    }

    /** A non-negative number with at most two decimals. */
    public static boolean isValidNumber(String number) {
        return number != null && NUMBER.matcher(number).matches();
    }
}
