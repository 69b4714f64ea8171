/*
 * Labels for the page pause and resume states; each value equals its own constant name.
 */
package com.jalvirio.dygamepaas.constant;

public interface PageLifeStatus {
    String onPause = "onPause";
    String onResume = "onResume";
}
