package com.vivo.unionsdk.f;

/**
 * Stands in for the vivo union SDK's pay callback (obfuscated class f.g of the vendored SDK).
 * resultCode "0" is paid; "-1" cancelled, "-4" timed out, "-6" SDK not initialised.
 */
public interface g {
    void onVivoPayResult(String transNo, boolean success, String resultCode);
}
