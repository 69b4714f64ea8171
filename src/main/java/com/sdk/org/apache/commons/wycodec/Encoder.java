package com.sdk.org.apache.commons.wycodec;

public abstract interface Encoder
{
  /**
   * Generic form; a failed encoding is reported through EncoderException.
   */
  public abstract Object encode(Object paramObject)
    throws EncoderException;
}
