/*
 * Derives a local file name for a download URL: an MD5 hash of the URL, printed in base 36,
 * followed by the URL's last path segment.
 */
package com.sdk.download.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {
    private static final int RADIX = 36;
    private static final String TAG = FileUtils.class.getSimpleName();

    private static final String HASH_ALGORITHM = "MD5";

    private static byte[] getMD5(byte[] bytesOfMessage) {
        byte[] thedigest = null;

        try {
            MessageDigest md = MessageDigest.getInstance(HASH_ALGORITHM);
            md.update(bytesOfMessage);
            thedigest = md.digest();

        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, e.getMessage());
        }

        return thedigest;
    }

    public static String getMd5FileName(String url) {
        // The URL bytes use the platform default charset, so the hash depends on the device
        // encoding for non-ASCII URLs.
        byte[] bs = getMD5(url.getBytes());

        BigInteger bi = new BigInteger(bs);
        return bi.abs().toString(RADIX) + url.substring(url.lastIndexOf("/") + 1);
    }
}
