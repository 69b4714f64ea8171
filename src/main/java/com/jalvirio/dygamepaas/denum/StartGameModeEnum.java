package com.jalvirio.dygamepaas.denum;

/**
 * STANDARD starts a fresh session; BACK_GAME comes back to a running one.
 */
public enum StartGameModeEnum {
    /**
     * Only two modes, so code that switches on this must handle both.
     */
    STANDARD,
    BACK_GAME
}
