package com.jalvirio.dygamepaas.inf;

/**
 * Receives status events, each carrying a status code, an index and a message string.
 */
public interface DgpEventListener {

    void onMessage(int status, int index, String msg);
}
