// Stand-in for the relocated commons-codec (com.sdk.org.apache.commons.wycodec): hands on to org.apache.commons.codec.
package com.sdk.org.apache.commons.wycodec.digest;

public final class DigestUtils {
    private DigestUtils() {
    }

    public static byte[] md5(byte[] data) {
        return org.apache.commons.codec.digest.DigestUtils.md5(data);
    }
}
