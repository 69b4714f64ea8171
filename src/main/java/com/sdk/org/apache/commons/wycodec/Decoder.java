/*
 * Base decoding contract: any object in, an object out, or DecoderException.
 */
package com.sdk.org.apache.commons.wycodec;

import org.apache.commons.codec.DecoderException;

public abstract interface Decoder{
  public abstract Object decode(Object paramObject)
    throws DecoderException;
}
