/*
 * The fields a product search returns, read by Jackson. ProductDetailResponse extends it, so
 * details and search share sku, name, price and attributes.
 */
package com.ixmerix.topperfumer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Product {

    @JsonProperty("sku")
    private String sku;
    @JsonProperty("name")
    private String name;
    /**
     * Kept as text: Jackson turns a numeric JSON price into its string, for example 250 into "250"
     * and 250.5 into "250.5".
     */
    @JsonProperty("price")
    private String price;
    @JsonProperty("custom_attributes")
    private List<CustomAttribute> customAttributes;

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public List<CustomAttribute> getCustomAttributes() {
        return customAttributes;
    }
}
