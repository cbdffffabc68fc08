/*
 * Callback that hands over the SubCategory object the user clicked.
 */
package com.ixmerix.topperfumer.listeners;

import com.ixmerix.topperfumer.model.SubCategory;

public interface SubCategoryListener {

    void onSubCategoryClick(SubCategory subCategory);

}
