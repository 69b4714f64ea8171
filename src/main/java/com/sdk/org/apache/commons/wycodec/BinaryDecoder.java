/*
 * Decoder variant that maps one byte array to another, or throws DecoderException.
 */
package com.sdk.org.apache.commons.wycodec;

import org.apache.commons.codec.DecoderException;

public interface BinaryDecoder extends Decoder
{
  byte[] decode(byte[] paramArrayOfByte)
    throws DecoderException;
}
