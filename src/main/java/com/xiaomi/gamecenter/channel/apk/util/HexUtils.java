/*
 * Turns bytes into lowercase hex text, two characters per byte, high nibble first.
 */
package com.xiaomi.gamecenter.channel.apk.util;

public final class HexUtils {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexUtils() {
    }

    public static String toHex(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Masking brings the byte into 0..255, e.g. -1 becomes 255 and yields "ff"; without it
            // the shift would index far past DIGITS.
            int v = data[i] & 0xff;
            out[i * 2] = DIGITS[v >>> 4];
            out[i * 2 + 1] = DIGITS[v & 0x0f];
        }
        return new String(out);
    }
}
