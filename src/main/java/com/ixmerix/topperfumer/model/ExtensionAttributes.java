/*
 * Keeps only stock_item from a product's extension_attributes; every other extension field is
 * skipped.
 */
package com.ixmerix.topperfumer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtensionAttributes {

    @JsonProperty("stock_item")
    private StockItem stockItem;

    public StockItem getStockItem() {
        return stockItem;
    }
}
