/*
 * Encrypts request text and decrypts responses with DESede and Base64, and escapes characters in
 * an address. Both cipher directions share doFinal, which turns any failure into an
 * IllegalArgumentException.
 */
package com.ixnevex.cloud.webtv.huidong.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DESedeUtil {

    /**
     * ECB mode uses no IV, so the same key and text always give the same output.
     */
    private static final String ALGORITHM = "DESede/ECB/PKCS5Padding";
    private static final String URL_CHARS = "-._~:/?#[]@!$&'()*+,;=%";

    //加密：DESede后Base64
    public static String encryptMode(String key, String text) {
        return Base64.encodeToString(doFinal(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    //解密：Base64后DESede
    public static String decryptMode(String key, String text) {
        return new String(doFinal(Cipher.DECRYPT_MODE, key, Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private static byte[] doFinal(int mode, String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // The key's UTF-8 bytes are used directly as the DESede key, so their length must be
            // one the provider accepts.
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    //把地址中不能出现在URL里的字符转成%XX
    public static String encodeUrl(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            // Non-ASCII bytes fail the c < 128 test, so "é" (UTF-8 C3 A9) becomes %C3%A9 and a
            // space becomes %20. Because % is allowed, existing escapes pass through unchanged.
            if (c < 128 && (Character.isLetterOrDigit(c) || URL_CHARS.indexOf(c) >= 0)) {
                sb.append(c);
            } else {
                sb.append(String.format("%%%02X", b & 0xff));
            }
        }
        return sb.toString();
    }
}
