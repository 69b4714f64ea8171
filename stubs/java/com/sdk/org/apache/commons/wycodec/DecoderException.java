// Stand-in for the relocated commons-codec (com.sdk.org.apache.commons.wycodec): hands on to org.apache.commons.codec.
package com.sdk.org.apache.commons.wycodec;

public class DecoderException extends Exception {
}
