package com.lanvonia.lanvonia.config;

/**
 * Cache keys of the session.
 */
public class Constants {

    public static final String USER_KEY = "user_account";
}
