package com.sdk.org.apache.commons.wycodec;

public abstract interface BinaryEncoder extends Encoder
{
  /**
   * Byte-array overload next to the inherited Object-based encode.
   */
  public abstract byte[] encode(byte[] paramArrayOfByte)
    throws EncoderException;
}
