/*
 * Checked IOException subclass with no fields and only the default constructor, which carries no
 * message.
 */
package com.jalvirio.dygamepaas.htttp.base64;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
}
