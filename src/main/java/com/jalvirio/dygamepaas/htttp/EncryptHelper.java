/*
 * Request-body hook: encrypt returns the same JSONObject it receives, so DNet posts bodies as
 * built.
 */
package com.jalvirio.dygamepaas.htttp;

import org.json.JSONObject;

public class EncryptHelper {

    public static final String AES_KEY = "YOUR_AES_KEY";

    public static final boolean isNeedEncrypt = false;

    public static JSONObject encrypt(JSONObject jsonObject) {
        return jsonObject;
    }

}
