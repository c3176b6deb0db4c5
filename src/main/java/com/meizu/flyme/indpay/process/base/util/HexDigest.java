/*
 * Converts byte arrays to lowercase hex strings and back, and computes MD5 digests returned as hex
 * or as raw bytes. Every hex conversion goes through byteToHex, which writes two characters per
 * byte.
 */
package com.meizu.flyme.indpay.process.base.util;

import java.security.MessageDigest;

/**
 * Byte 数组转换成16进制字符串
 */
public class HexDigest {

    private final static String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };


    public static String toHex(byte[] b) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            buf.append(byteToHex(b[i], true));
        }
        return buf.toString();
    }

    /**
     * Covers indexes start to start+count-1; a range past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String toHexRange(byte[] b, int start, int count) {
        StringBuffer buf = new StringBuffer();
        for (int i = start; i < start + count; i++) {
            buf.append(byteToHex(b[i], true));
        }
        return buf.toString();
    }


    /**
     * Swaps the two digits within each byte but keeps byte order: {0x1f, 0x02} gives "f120".
     */
    public static String toReversedHex(byte[] b) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            buf.append(byteToHex(b[i], false));
        }
        return buf.toString();
    }

    private static String byteToHex(byte b, boolean isNormalOrder) {
        //16进制用两位来表示

        int n = b;
        if (n < 0) {
            // Maps the signed range to 0..255: byte -96 becomes 160, so d1 is 10 and d2 is 0,
            // giving "a0".
            n = n + 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        if (isNormalOrder) {
            return HEX_DIGITS[d1]+HEX_DIGITS[d2];
        }else{
            return HEX_DIGITS[d2] + HEX_DIGITS[d1];
        }
    }


    /**
     * md5 digest 摘要算法
     */
    public static String md5Hex(String s) {
        return md5HexWithCharset(s, null);
    }


    /**
     * 16进制的字符串转byte数组
     */
    public static byte[] hexToBytes(String hex) {
        // Two characters make one byte, so an odd length is rejected before any parsing.
        if (hex.length() % 2 != 0) {
            throw new RuntimeException("Error Hex String length");
        } else {
            int length = hex.length() / 2;
            byte[] bytes = new byte[length];

            for (int i = 0; i < hex.length(); ++i) {
                int index = i / 2;
                // The inner ++i moves past the second character of the pair; "ff" decodes to 255,
                // and byteValue turns it into -1. A non-hex character makes Integer.decode throw
                // NumberFormatException.
                Byte b = Integer.decode("0x" + hex.charAt(i) + hex.charAt(++i))
                        .byteValue();
                bytes[index] = b;
            }
            return bytes;
        }
    }

    /**
     * 带字符集支持的md5 digest 摘要算法
     */
    public static String md5HexWithCharset(String s, String charset) {
        try {
            s = new String(s);
            MessageDigest alg = MessageDigest.getInstance("MD5");
            if (charset == null) {
                // A null charset uses the platform default encoding; an unknown charset name or a
                // missing MD5 provider ends up wrapped in a RuntimeException.
                return toHex(alg.digest(s.getBytes()));
            } else {
                return toHex(alg.digest(s.getBytes(charset)));
            }

        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static byte[] md5Digest(byte[] bytes) {
        try {
            MessageDigest alg = MessageDigest.getInstance("MD5");
            return alg.digest(bytes);
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }
}
