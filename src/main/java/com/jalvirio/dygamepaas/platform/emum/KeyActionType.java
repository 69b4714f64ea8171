/*
 * Pairs each key action, pressed or released, with a fixed integer code returned by getKeyNum.
 */
package com.jalvirio.dygamepaas.platform.emum;

public enum KeyActionType {
    DOWN(4), UP(0);

    private final int keyNum;

    KeyActionType(int keyNum) {
        this.keyNum = keyNum;
    }

    public int getKeyNum() {
        return this.keyNum;
    }
}
