/*
 * Receives an OAID; DyPhoneUtils calls it at once with an empty string.
 */
package com.sdk.utils.oaid;

public interface OaidListener {
    void OnGet(String oaid);
}
