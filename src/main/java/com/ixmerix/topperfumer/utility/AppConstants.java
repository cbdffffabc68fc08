/*
 * Holds shared string constants: an HTTP header name, login credentials for a user and an admin
 * account, query parameter names for a filtered search, and keys for category, sub-category and
 * product values.
 */
package com.ixmerix.topperfumer.utility;

public class AppConstants {
    //============ login ===============//
    public static final String AUTHORIZATION = "Authorization";
    public static final String USER_NAME = "YOUR_USER_NAME";
    public static final String PASSWORD = "YOUR_PASSWORD";
    public static final String ADMIN_USER_NAME = "admin";
    public static final String ADMIN_PASSWORD = "YOUR_ADMIN_PASSWORD";


    /**
     * The field and value keys address the same slot, filter 0 of filter group 0, so a request
     * needs both of them.
     */
    public static final String CATEGORY_ID_FIELD = "searchCriteria[filterGroups][0][filters][0][field]";
    public static final String CATEGORY_ID_VALUE = "searchCriteria[filterGroups][0][filters][0][value]";
    public static final String SUB_CATEGORY_NAME = "sub_category_name";
    public static final String SUB_CATEGORY_ID = "sub_category_id";
    public static final String ALL_ITEM_ID = "0";
    public static final String PRODUCT_NAME_BK = "product_name";
    public static final String PRODUCT_SKU_BK = "product_sku";


    public static final String CATEGORY_ID = "category_id";
}
