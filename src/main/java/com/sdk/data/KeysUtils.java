/*
 * Hashes a password by appending a fixed suffix, encoding the result as UTF-8 and returning the
 * lowercase hex form of its MD5 digest. A single instance is created when the class loads and is
 * shared through getInstance.
 */
package com.sdk.data;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import java.io.UnsupportedEncodingException;

public class KeysUtils {

    private static KeysUtils instance = new KeysUtils();

    private KeysUtils() {
    }

    /**
     * When charset is null or empty, the platform default charset is used. An unknown charset name
     * is rethrown as an unchecked RuntimeException.
     */
    private static byte[] getContentBytes(String content, String charset) {
        if (charset == null || "".equals(charset)) {
            return content.getBytes();
        }
        try {
            return content.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("MD5是:" + charset);
        }
    }

    public static KeysUtils getInstance() {
        return instance;
    }

    public String encryption(String password) {
        password += "PASSWORD_SALT_PLACEHOLDER";
        // MD5 yields 16 bytes, so the result is always 32 hex characters.
        return new String(Hex.encodeHex(DigestUtils.md5(getContentBytes(password, "utf-8"))));
    }
}
