/*
 * Jackson keeps only the items array of the response, as products; total_count and every other
 * field are skipped.
 */
package com.ixmerix.topperfumer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A product search result, read by Jackson.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AllItemResponse {

    @JsonProperty("items")
    private List<Product> productList;

    public List<Product> getProductList() {
        return productList;
    }
}
