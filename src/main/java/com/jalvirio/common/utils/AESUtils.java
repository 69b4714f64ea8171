/*
 * Encrypts UTF-8 text to Base64 and back, building a new cipher on each call. The key's UTF-8
 * bytes must be 16, 24 or 32 long, or init throws. ECB has no IV, so the same text and key always
 * give the same cipher text.
 */
package com.jalvirio.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB with PKCS5 padding; the key is the text's bytes (32 characters: AES-256), the cipher text Base64.
 */
public class AESUtils {

    public static String aesEncryptToECB(String data, String key) throws Exception {
        // NO_WRAP keeps the Base64 on one line, with no newlines.
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String aesDecryptToECB(String data, String key) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
