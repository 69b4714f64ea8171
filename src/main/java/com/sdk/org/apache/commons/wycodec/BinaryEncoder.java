/*
 * Encoder variant that maps one byte array to another, or throws EncoderException.
 */
package com.sdk.org.apache.commons.wycodec;

import org.apache.commons.codec.EncoderException;

public abstract interface BinaryEncoder extends Encoder
{
  public abstract byte[] encode(byte[] paramArrayOfByte)
    throws EncoderException;
}
