/*
 * Callback fired with the integer identifier of a clicked category.
 */
package com.ixmerix.topperfumer.listeners;

public interface CategoryListener {

    void onCategoryClick(int catIdentifier);

}
