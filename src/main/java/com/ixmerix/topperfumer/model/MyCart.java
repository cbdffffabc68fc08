/*
 * A plain holder for one cart row. Price and quantity are kept as display text, so any sum over
 * rows needs them parsed first.
 */
package com.ixmerix.topperfumer.model;

public class MyCart {

    private String productName;
    private String productPrice;
    private String productQty;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductQty() {
        return productQty;
    }

    public void setProductQty(String productQty) {
        this.productQty = productQty;
    }
}
