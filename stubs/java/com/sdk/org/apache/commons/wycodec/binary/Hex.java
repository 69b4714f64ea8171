// Stand-in for the relocated commons-codec (com.sdk.org.apache.commons.wycodec): hands on to org.apache.commons.codec.
package com.sdk.org.apache.commons.wycodec.binary;

public final class Hex {
    private Hex() {
    }

    public static char[] encodeHex(byte[] data) {
        return org.apache.commons.codec.binary.Hex.encodeHex(data);
    }
}
