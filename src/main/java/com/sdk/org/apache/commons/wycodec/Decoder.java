package com.sdk.org.apache.commons.wycodec;

public abstract interface Decoder{
  /**
   * Generic form; bad input is reported through DecoderException.
   */
  public abstract Object decode(Object paramObject)
    throws DecoderException;
}
