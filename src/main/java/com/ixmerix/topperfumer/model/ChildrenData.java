/*
 * The middle level of the three-level tree; categoriesList stays null when the store root has no
 * children_data key.
 */
package com.ixmerix.topperfumer.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The store root under the tree's root; its children are the categories.
 */
public class ChildrenData {

    @SerializedName("children_data")
    private List<Categories> categoriesList;

    public List<Categories> getCategoriesList() {
        return categoriesList;
    }
}
