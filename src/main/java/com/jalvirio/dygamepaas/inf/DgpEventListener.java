package com.jalvirio.dygamepaas.inf;

/**
 * Receives status events, each carrying an event type, an event code and a message string.
 */
public interface DgpEventListener {

    void onMessage(int eventType, int eventCode, String msg);
}
