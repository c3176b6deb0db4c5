/*
 * Holds one preference key constant, LOGIN_INFO, whose value is its own name.
 */
package com.lanvonia.lanvonia.config;

/**
 * Preference keys.
 */
public class ConfigKeys {

    public static final String LOGIN_INFO = "LOGIN_INFO";
}
