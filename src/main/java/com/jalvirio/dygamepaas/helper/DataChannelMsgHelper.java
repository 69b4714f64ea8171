package com.jalvirio.dygamepaas.helper;

import com.jalvirio.dygamepaas.manager.DManager;

import org.json.JSONObject;

/**
 * Settings messages for the game over the data channel.
 */
public class DataChannelMsgHelper {

    /**
     * PC 鼠标灵敏度 0..100（默认 50）
     */
    public static void sendPcMouseSensitivity(int sensitivity) {
        try {
            // The sensitivity is sent as given and is not clamped here. JSON errors are only
            // printed.
            JSONObject obj = new JSONObject().put("event", "mouse_sensitivity").put("sensitivity", sensitivity);
            DManager.sendData(obj.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
