package com.lanvonia.lanvonia.utils;

/**
 * Mobile number and ID card checks.
 */
public class ValidateUtils {

    public static boolean isMobile(String phone) {
        return PhoneUtils.isMobileNumber(phone);
    }

    public static boolean isIdCard(String card) {
        return PhoneUtils.isIdCardNumber(card);
    }
}
