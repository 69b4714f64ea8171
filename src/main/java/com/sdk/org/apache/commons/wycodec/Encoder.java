/*
 * Base encoding contract: any object in, an object out, or EncoderException.
 */
package com.sdk.org.apache.commons.wycodec;

import org.apache.commons.codec.EncoderException;

public abstract interface Encoder
{
  public abstract Object encode(Object paramObject)
    throws EncoderException;
}
