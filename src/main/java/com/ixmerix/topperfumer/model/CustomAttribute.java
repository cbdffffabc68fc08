/*
 * One custom attribute of a product, a code with its values, so single and multi-valued attributes
 * share one type.
 */
package com.ixmerix.topperfumer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A value is a list: a single string is read as one item where the reader accepts single values
 * as arrays.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomAttribute {

    @JsonProperty("attribute_code")
    private String attributeCode;
    /**
     * With Jackson's defaults a bare string here throws; ACCEPT_SINGLE_VALUE_AS_ARRAY has to be
     * enabled on the mapper.
     */
    @JsonProperty("value")
    private List<String> value;

    public String getAttributeCode() {
        return attributeCode;
    }

    public List<String> getValue() {
        return value;
    }
}
