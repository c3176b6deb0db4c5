/*
 * Encrypts and decrypts byte arrays with Triple DES in CBC mode with PKCS5 padding, building a new
 * key and Cipher on every call. Both public methods turn the raw key bytes into a SecretKey
 * through buildSecretKey, so they accept the same key and IV formats. Output from encrypt is
 * reversed by decrypt only when the key and IV match.
 */
package com.lanvonia.lanvonia.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEdeCipher {
    private static final String ALGORITHM = "desede";
    private static final String TRANSFORMATION = "desede/CBC/PKCS5Padding";

    public static byte[] encrypt(byte[] key, byte[] iv,
                                 byte[] clearText) throws Exception {
        // The key passes through a String in the platform default charset before DESedeKeySpec
        // reads it. The spec uses the first 24 bytes and throws InvalidKeyException if fewer are
        // present.
        Key k = buildSecretKey(new String(key));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV must be 8 bytes, the Triple DES block size, or init throws
        // InvalidAlgorithmParameterException.
        cipher.init(Cipher.ENCRYPT_MODE, k, new IvParameterSpec(iv));
        // PKCS5 padding always adds 1 to 8 bytes, so 10 bytes of clear text become 16 bytes and 16
        // bytes become 24.
        byte[] cipherText = cipher.doFinal(clearText);
        return cipherText;
    }

    private static Key buildSecretKey(String keyStr)
            throws Exception {
        DESedeKeySpec keySpec = new DESedeKeySpec(keyStr.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
        SecretKey key = keyFactory.generateSecret(keySpec);
        return key;
    }

    public static byte[] decrypt(byte[] key, byte[] iv,
                                 byte[] cipherText) throws Exception {
        Key k = buildSecretKey(new String(key));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, k, new IvParameterSpec(iv));

        // A wrong key or damaged input usually surfaces here as BadPaddingException, which reaches
        // the caller. A wrong IV only garbles the first 8 bytes of output.
        byte[] clearText = cipher.doFinal(cipherText);
        return clearText;
    }
}
