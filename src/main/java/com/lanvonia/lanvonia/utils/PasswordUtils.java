/*
 * Hands the password check to PhoneUtils, so both classes give the same answer.
 */
package com.lanvonia.lanvonia.utils;

/**
 * Password rule check.
 */
public class PasswordUtils {

    public static boolean isValidPassword(String password) {
        return PhoneUtils.isValidPassword(password);
    }
}
