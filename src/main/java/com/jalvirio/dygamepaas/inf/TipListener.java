package com.jalvirio.dygamepaas.inf;

/**
 * Closes tip views; type is passed through to the implementer unchanged.
 */
public interface TipListener {

    void closeFrozenTipView(int type);

    void closeFlowTipView(int type);
}
