/*
 * Computes MD5 digests of files, asset files, byte arrays and strings, and returns them as
 * 32-character lowercase hex. Most methods share one static MessageDigest and are synchronized on
 * the class, so only one digest is in progress at a time. Each successful digest() call resets the
 * shared instance, and the file and asset paths reset it after a failure, so the next caller
 * starts from empty state. stringToMD5 instead creates its own MessageDigest and uses UTF-8 bytes.
 */
package com.braroto.cmf.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /**
     * Maps a nibble value 0..15 to its lowercase hex character.
     */
    protected static char shexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Shared by the synchronized methods; it stays null if MD5 is unavailable when the class
     * loads.
     */
    protected static MessageDigest sMessagedigest = null;

    private MD5Utils() {

    }

    static {

        try {
            sMessagedigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException nsaex) {
            Logger.e("Initialize md5 failed, " + nsaex.toString());

        }
    }

    /**
     * The byte is widened with sign extension before masking, so 0xA7 gives (0xA7 & 0xF0) >> 4 =
     * 10 and 0xA7 & 0x0F = 7, which append "a" then "7".
     */
    private static void appendHexPair(byte bt, StringBuffer appendTo) {
        if (appendTo != null) {
            char c0 = shexDigits[(bt & 0xF0) >> 4];
            char c1 = shexDigits[bt & 0x0F];
            appendTo.append(c0);
            appendTo.append(c1);

        }
    }

    private static String bufferToHex(byte[] bytes) {
        return bufferToHex(bytes, 0, bytes.length);

    }

    /**
     * Emits exactly 2 * len characters; a null array gives null instead of an empty string.
     */
    private static String bufferToHex(byte[] bytes, int start, int len) {
        String result = null;
        if (bytes != null) {
            StringBuffer stringBuffer = new StringBuffer(2 * len);

            int end = start + len;
            for (int l = start; l < end; l++) {
                appendHexPair(bytes[l], stringBuffer);

            }
            result = stringBuffer.toString();

        }
        return result;

    }

    /**
     * Returns false for a null, missing or zero-length file or an empty expected value; otherwise
     * it compares hex digests ignoring case, so an uppercase expected value still matches.
     */
    public static boolean checkFileMD5(File file, String md5) {
        boolean ret = false;
        if (file != null && file.exists() && file.length() != 0 && !StringUtils.isEmpty(md5)) {

            String md5Value = getFileMD5String(file);
            Logger.d("Generate file md5: " + md5Value);
            ret = md5.equalsIgnoreCase(md5Value);
        }
        return ret;

    }

    /**
     * Hashes the string's default-charset bytes through getMD5String and compares them ignoring
     * case; an empty content or expected value is a mismatch.
     */
    public static boolean checkStringMD5(String content, String md5) {

        return !StringUtils.isEmpty(md5) && !StringUtils.isEmpty(content) && md5.equalsIgnoreCase(getMD5String(content));

    }

    public static synchronized String getAssetsFileMD5String(Context context,
            String fileName,String packageName) {
        String ret = null;
        if (context != null && !StringUtils.isEmpty(fileName)) {
            InputStream fileInputStream = null;
            try {

            	fileInputStream= FileHelper.getInputStreamFromAssets(context, fileName, packageName);
                int len;
                byte[] buffer = new byte[1024];

                // The loop ends when read returns -1 at end of stream.
                while ((len = fileInputStream.read(buffer)) > 0) {
                    sMessagedigest.update(buffer, 0, len);

                }

                // digest() also resets the shared instance for the next caller.
                byte[] bytes = sMessagedigest.digest();
                ret = bufferToHex(bytes);

            } catch (Exception e) {
                Logger.e( e.toString());
                // Discards the partial input so it is not mixed into the next caller's digest; the
                // method then returns null.
                sMessagedigest.reset();
            }

            finally {
                IOUtils.closeSilently(fileInputStream);
            }

        }

        return ret;

    }

    /**
     * Returns null for null input and "" if reading fails.
     */
    public static synchronized String getByteMD5(byte[] data) {
        String md5Result = null;
        if (data != null) {
            ByteArrayInputStream in = null;

            try {
                in = new ByteArrayInputStream(data);
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    sMessagedigest.update(buf, 0, len);
                }

                // BigInteger drops leading zero digits: a digest whose first byte is 0x0F prints
                // as 31 hex characters, and the loop below prepends one "0" to restore 32.
                md5Result = new BigInteger(1, sMessagedigest.digest())
                        .toString(16); // 16进制数字
                // 如果生成数字未满32位，需往前面补0
                for (int i = md5Result.length(); i < 32; i++) {
                    md5Result = "0" + md5Result;
                }
            } catch (Exception e) {
                Logger.e( e.toString());
                md5Result = "";
            } finally {
                IOUtils.closeSilently(in);
            }
        }
        return md5Result;
    }

    /**
     * Returns null for a null file or any read failure, including a missing file.
     */
    public static synchronized String getFileMD5String(File file) {

        String ret = null;
        if (file != null) {
            InputStream fileInputStream = null;

            try {
                fileInputStream = new FileInputStream(file);

                int len;
                byte[] buffer = new byte[1024];
                while ((len = fileInputStream.read(buffer)) > 0) {
                    sMessagedigest.update(buffer, 0, len);
                }

                byte[] bytes = sMessagedigest.digest();
                ret = bufferToHex(bytes);

            } catch (Exception e) {
                Logger.e( e.toString());
                sMessagedigest.reset();

            }

            finally {

                IOUtils.closeSilently(fileInputStream);
            }

        }

        return ret;

    }

    /**
     * A null string hashes to "", not to the MD5 of empty input; getBytes uses the platform
     * default charset, so non-ASCII text can hash differently from stringToMD5, which uses UTF-8.
     */
    public static String getMD5String(String content) {
        return content == null ? "" : getMD5String(content.getBytes());
    }

    private static synchronized String getMD5String(byte[] bytes) {

        if (bytes == null) {
            return null;
        }

        sMessagedigest.update(bytes);
        return bufferToHex(sMessagedigest.digest());

    }

    /**
     * Uses a new MessageDigest per call, so it needs no lock and does not touch the shared
     * instance; null input fails inside the try and returns "".
     */
    public static String stringToMD5(String plainText) {
        byte[] secretBytes = null;
        try {
            secretBytes = MessageDigest.getInstance("MD5").digest(
                    plainText.getBytes("UTF-8"));
        } catch (Exception e) {
            Logger.e(e.toString());
            return "";
        }

        StringBuilder builder = new StringBuilder(secretBytes.length * 2);
        for (byte secretByte : secretBytes) {
            // Integer.toHexString drops the leading zero, so 0x05 would print as "5"; the padding
            // keeps two characters per byte, giving 32 in total.
            if ((secretByte & 0xff) < 0x10) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(0xFF & secretByte));

        }
        return builder.toString();
    }
}
