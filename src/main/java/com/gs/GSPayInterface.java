package com.gs;

/**
 * Handed in by the game to hear of a paid order.
 */
public interface GSPayInterface {
    /**
     * Gets the order string that GSThirdManager.getResult is given.
     */
    void onPaySuccess(String order);
}
