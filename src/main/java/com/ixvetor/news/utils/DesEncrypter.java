/*
 * Encrypts a string with triple DES in CBC mode with PKCS5 padding, using a key and IV built from
 * fixed string constants, and returns the ciphertext as Base64 text. Provider and key errors are
 * thrown to the caller.
 */
package com.ixvetor.news.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEncrypter {

    public static String encrypt(String source) throws Exception {
        String myEncryptionScheme = "desede/CBC/PKCS5Padding";
        String myEncryptionKey = "YOUR_DESEDE_KEY_24_BYTES_HERE";
        String iv = "01234567";
        SecretKey key = null;
        byte[] input = source.getBytes("utf-8");
        // DESedeKeySpec reads the first 24 bytes and throws InvalidKeyException if the key string
        // encodes to fewer. getBytes here uses the platform default charset.
        DESedeKeySpec keySpec = new DESedeKeySpec(myEncryptionKey
                .getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        key = keyFactory.generateSecret(keySpec);

        // create the desede cipher
        Cipher cipher = Cipher.getInstance(myEncryptionScheme);
        // create an intialization vector
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));

        byte[] plaintext = cipher.doFinal(input);
        // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so the returned
        // string contains newline characters.
        byte[] encodedBytes = android.util.Base64.encode(plaintext, Base64.DEFAULT);
        return new String(encodedBytes);
    }
}
