/*
 * An IOException subtype that carries only a caller-supplied message.
 */
package com.jalvirio.common.utils.base64;

import java.io.IOException;

@SuppressWarnings("serial")
public class CEFormatException extends IOException {
	public CEFormatException(String s)	{ super(s); }
}
