/*
 * Gson fills both fields from the same-named keys and turns a numeric id into its text, for
 * example 5 into "5".
 */
package com.ixmerix.topperfumer.model;

/**
 * The id is kept as text: it travels as the "sub_category_id" string extra.
 */
public class SubCategory {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
