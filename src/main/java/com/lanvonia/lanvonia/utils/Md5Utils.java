/*
 * Produces lowercase 32-character hex MD5 digests of strings in three ways. md5Hex encodes as
 * UTF-8, uses a new MessageDigest and throws checked exceptions. md5Hex32 uses the platform
 * default charset and returns null on any exception. md5Hash and digestToHex share one static
 * MessageDigest created in the static block and lock it for each use. md5Short keeps hex
 * characters 8 to 15 of md5Hash, giving 16 characters.
 */
package com.lanvonia.lanvonia.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * Created once in the static block and shared by all callers of digestToHex. If creation
     * failed it stays null, and the synchronized block then throws NullPointerException.
     */
    private static MessageDigest md5Digest;


    public static String md5Hex(String s) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));

        StringBuilder sb = new StringBuilder(md5.length * 2);
        for (byte b : md5) {
            // Masking turns the signed byte into 0 to 255, so byte -1 becomes 255 and prints as
            // "ff".
            int value = b & 0xFF;

            // toHexString drops leading zeros, so 10 prints as "a"; the extra "0" keeps two
            // characters per byte, giving "0a".
            if (value < 0x10) {
                sb.append("0");
            }

            sb.append(Integer.toHexString(value));
        }

        return sb.toString();
    }

    public final static String md5Hex32(String s) {
        char[] md5String = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // getBytes with no charset uses the platform default, so non-ASCII input can hash
            // differently than in md5Hex.
            byte[] strTemp = s.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");

            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int length = md.length;
            char[] hexChars = new char[length * 2];
            int k = 0;
            for (int i = 0; i < length; i++) { // 每个字节转为两个十六进制字符
                byte byte0 = md[i];
                // >>> binds tighter than &, so this is (byte0 >>> 4) & 0xf. The mask removes
                // sign-extension bits: byte -1 becomes int 0xFFFFFFFF, shifts to 0x0FFFFFFF, and
                // masks to 15, which gives 'f'.
                hexChars[k++] = md5String[byte0 >>> 4 & 0xf];
                hexChars[k++] = md5String[byte0 & 0xf];
            }

            return new String(hexChars);
        } catch (Exception e) {
            return null;
        }
    }

    public static String md5Hash(String string) {
            return digestToHex(string.getBytes());
    }


    public static String md5Short(String string) {
        // The hex string is 32 characters long, so substring(8, 16) keeps the 16 characters at
        // positions 8 through 15.
        return md5Hash(string).substring(8, 16);
    }

    public static String digestToHex(byte[] source) {
        // MessageDigest keeps state between update and digest, so the lock stops concurrent calls
        // from mixing inputs. digest() also resets it for the next caller.
        synchronized (md5Digest) {
            md5Digest.update(source);
            return bytesToHex(md5Digest.digest());
        }
    }

    private static String bytesToHex(byte[] bytes) {
        return bytesToHexRange(bytes, 0, bytes.length);
    }

    // 取字节数组的 hex 字符, 相应的position开始, length个字
    private static String bytesToHexRange(byte[] bytes, int position, int length) {
        StringBuffer result = new StringBuffer(length * 2); // 2 chars per byte
        for (int i = position, end = position + length; i < end; i++) {
            appendHexByte(bytes[i], result);
        }

        return result.toString();
    }

    private static void appendHexByte(byte b, StringBuffer sb) {
        // Each nibble becomes exactly one hex character, so every byte yields two characters and
        // no zero padding is needed.
        sb.append(Integer.toHexString((b & 0xf0) >> 4));
        sb.append(Integer.toHexString(b & 0xf));
    }

    static {

        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

}
