/*
 * An IOException subtype with no message, distinguished by type alone.
 */
package com.jalvirio.common.utils.base64;

import java.io.IOException;

@SuppressWarnings("serial")
public class CEStreamExhausted extends IOException {}
