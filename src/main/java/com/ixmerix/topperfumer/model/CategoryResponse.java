/*
 * Gson leaves childrenData null when children_data is missing, and an empty array gives an empty
 * list, so callers must check both.
 */
package com.ixmerix.topperfumer.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The root of the shop's category tree, read by Gson; its first child is the store root.
 */
public class CategoryResponse {

    @SerializedName("children_data")
    private List<ChildrenData> childrenData;

    public List<ChildrenData> getChildrenData() {
        return childrenData;
    }
}
