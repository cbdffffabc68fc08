/*
 * One category of the store tree: its name and, read by Gson from children_data, the subcategories
 * listed under it.
 */
package com.ixmerix.topperfumer.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Categories {

    private String name;

    @SerializedName("children_data")
    private List<SubCategory> subCategoryList;

    public String getName() {
        return name;
    }

    public List<SubCategory> getSubCategoryList() {
        return subCategoryList;
    }
}
