/*
 * A plain holder for one related-product card. All four values are display text, and nothing here
 * ties the discount to the two prices, so whoever sets them must keep them in step.
 */
package com.ixmerix.topperfumer.model;

public class RelatedProduct {

    private String productName;
    private String actualPrice;
    private String discountedPrice;
    private String discount;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
