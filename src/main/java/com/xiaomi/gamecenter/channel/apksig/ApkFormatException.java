package com.xiaomi.gamecenter.channel.apksig;

/**
 * The APK's ZIP or APK Signing Block structure is malformed.
 */
public class ApkFormatException extends Exception {
    public ApkFormatException(String message) {
        super(message);
    }

    public ApkFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
