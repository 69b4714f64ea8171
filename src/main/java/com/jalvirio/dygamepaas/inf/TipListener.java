package com.jalvirio.dygamepaas.inf;

/**
 * Closes tip views; diff is passed through to the implementer unchanged.
 */
public interface TipListener {

    void closeFrozenTipView(int diff);

    void closeFlowTipView(int diff);
}
