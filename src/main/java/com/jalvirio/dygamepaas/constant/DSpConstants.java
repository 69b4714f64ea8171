/*
 * String keys naming stored values, such as a local UUID and screen width and height.
 */
package com.jalvirio.dygamepaas.constant;

public interface DSpConstants {
    String KM_MAIN = "km_main";
    String KM_YUANSHEN = "km_yuanshen";
    String KM_NUM = "km_num";

    String UUID_LOCAL = "UUID_LOCAL";

    String SCREEN_WIDTH_INT = "SCREEN_WIDTH";
    String SCREEN_HEIGHT_INT = "SCREEN_HEIGHT";
}
