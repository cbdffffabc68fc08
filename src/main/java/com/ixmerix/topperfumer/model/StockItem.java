/*
 * When is_in_stock is absent the flag keeps its default, false, so such a product reads as out of
 * stock.
 */
package com.ixmerix.topperfumer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockItem {

    @JsonProperty("is_in_stock")
    private boolean isInStock;

    public boolean getIsInStock() {
        return isInStock;
    }
}
