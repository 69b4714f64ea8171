/*
 * Checked IOException subclass whose only constructor passes a message string to IOException.
 */
package com.jalvirio.dygamepaas.htttp.base64;

import java.io.IOException;

public class CEFormatException extends IOException {
  public CEFormatException(String s) {
    super(s);
  }
}
