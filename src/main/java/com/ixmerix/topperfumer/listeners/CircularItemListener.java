/*
 * Callback fired with the position of a clicked circular item.
 */
package com.ixmerix.topperfumer.listeners;

public interface CircularItemListener {
    void onCircularItemClick(int itemPosition);
}
