package com.sdk.utils.oaid;

/**
 * Asks for the device's OAID. The vendor MSA service that answers it (com.bun.miitmdid) is native code this
 * build does not carry, so the answer is always an empty OAID.
 */
public class DyPhoneUtils {
    /**
     * The listener is called at once, on the caller's thread, with an empty string.
     */
    public static void isReadyAndroidOAID(OaidListener listener) {
        listener.OnGet("");
    }
}
