package com.lecloud.sdk.api.stats.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of stats fields, sent as upper-case hex. A key shorter than 8 bytes, or any
 * failure, gives "".
 */
public class DesUtil {

    public static String encode(String key, byte[] data) {
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new SecureRandom());
            byte[] encrypted = cipher.doFinal(data);
            StringBuilder builder = new StringBuilder();
            for (byte b : encrypted) {
                builder.append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
