/*
 * Four choices: AUTO, then three named levels. Their ordinals follow this declaration order.
 */
package com.jalvirio.dygamepaas.denum;

/**
 * 清晰度（也用作码率档位）
 */
public enum DefinitionEnum {
    AUTO,
    STANDARD,
    HIGH,
    SUPER_HIGH
}
