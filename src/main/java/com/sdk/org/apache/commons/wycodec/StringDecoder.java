/*
 * Decoder variant that turns a String into a String, or throws DecoderException.
 */
package com.sdk.org.apache.commons.wycodec;

import org.apache.commons.codec.DecoderException;

public abstract interface StringDecoder extends Decoder
{
  public abstract String decode(String paramString)
    throws DecoderException;
}
