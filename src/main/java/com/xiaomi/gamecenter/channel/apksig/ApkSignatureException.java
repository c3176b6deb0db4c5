package com.xiaomi.gamecenter.channel.apksig;

import java.io.IOException;

/**
 * The APK has no usable APK Signing Block, or the block could not be read.
 */
public class ApkSignatureException extends IOException {
    public ApkSignatureException(String message) {
        super(message);
    }

    public ApkSignatureException(String message, Throwable cause) {
        super(message, cause);
    }
}
