/*
 * Callback that hands over the Product object the user clicked.
 */
package com.ixmerix.topperfumer.listeners;

import com.ixmerix.topperfumer.model.Product;

public interface ProductListener {

    void onProductClick(Product product);

}
