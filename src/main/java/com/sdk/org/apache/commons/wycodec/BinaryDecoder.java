package com.sdk.org.apache.commons.wycodec;

public interface BinaryDecoder extends Decoder
{
  /**
   * Byte-array overload next to the inherited Object-based decode.
   */
  byte[] decode(byte[] paramArrayOfByte)
    throws DecoderException;
}
