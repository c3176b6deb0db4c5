package com.lanvonia.lanvonia.utils;

/**
 * Short toast with the application context.
 */
public class ToastUtil {

    public static void show(String text) {
        ToastUtils.show(text);
    }
}
