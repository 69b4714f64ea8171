/*
 * Encoder variant that turns a String into a String, or throws EncoderException.
 */
package com.sdk.org.apache.commons.wycodec;

import org.apache.commons.codec.EncoderException;

public abstract interface StringEncoder extends Encoder
{
  public abstract String encode(String paramString)
    throws EncoderException;
}
