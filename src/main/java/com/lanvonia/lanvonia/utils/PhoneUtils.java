/*
 * Validates phone numbers, passwords and ID card numbers with regular expressions, and asks the
 * package manager whether given share apps are installed. Several method names lead to the same
 * check.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks for phone numbers, passwords and ID card numbers, and for installed share apps.
 */
public class PhoneUtils {
    /**
     * Eleven digits: a 1, then 3 to 9, then nine more.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The ranges together cover every printable ASCII character except space, so "abc 123" fails
     * while "abc-123" passes.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[0-9A-Za-z!-/:-@\\[-`{-~]{6,16}$");
    /**
     * Fifteen digits, or seventeen digits followed by a digit or X; only length and characters are
     * checked.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{15}$|^\\d{17}[0-9Xx]$");

    public static boolean isMobileNumber(String number) {
        // Leading and trailing spaces are trimmed before matching, so a padded number still
        // passes.
        return number != null && MOBILE.matcher(number.trim()).matches();
    }

    public static boolean isPhoneNumber(String number) {
        return isMobileNumber(number);
    }

    public static boolean isValidMobile(String number) {
        return isMobileNumber(number);
    }

    public static boolean isValidPhone(String number) {
        return isMobileNumber(number);
    }

    public static boolean isValidPhoneNumber(String number) {
        return isMobileNumber(number);
    }

    /** 6 to 16 letters, digits or ASCII symbols. */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isIdCardNumber(String card) {
        return card != null && ID_CARD.matcher(card.trim()).matches();
    }

    public static boolean isValidIdCard(String card) {
        return isIdCardNumber(card);
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which
            // becomes the false result.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQQInstalled(Context context) {
        // True if either of the two package names is present.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    public static boolean isWechatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isWeChatInstalled(Context context) {
        return isWechatInstalled(context);
    }
}
