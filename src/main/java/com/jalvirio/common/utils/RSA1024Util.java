package com.jalvirio.common.utils;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * The back end's RSA-1024 public key (modulus and exponent as decimal text), which wraps each request's AES key.
 */
public class RSA1024Util {

    /**
     * Both values are parsed as decimal text, so hex or Base64 input throws NumberFormatException.
     */
    public static PublicKey getPublicKey(String modulus, String publicExponent) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(new BigInteger(modulus), new BigInteger(publicExponent)));
    }

    /** RSA/ECB/PKCS1Padding of the text, Base64. */
    public static String encryptByPublicKey(String data, PublicKey publicKey) throws Exception {
        // PKCS#1 v1.5 padding takes 11 bytes, so a 1024-bit key (128 bytes) fits at most 117 bytes
        // of UTF-8 text.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
