package com.ixmerix.topperfumer.api;

import com.ixmerix.topperfumer.utility.AppConstants;

/**
 * Relative paths below are appended to BASE_URL, which supplies the separating slash.
 */
public class ApiConstants {

    /**
     * The shop's address, ending in a slash; the system property "topperfumer.base_url" points the
     * app at another shop.
     */
    public static final String BASE_URL = System.getProperty("topperfumer.base_url", "https://www.shop.example/");

    /**
     * The shop accounts whose tokens the app asks for: the catalog's, and the admin's for product
     * details. The system properties "topperfumer.api_user", "topperfumer.api_password",
     * "topperfumer.admin_user" and "topperfumer.admin_password" set others.
     */
    public static final String API_USER = System.getProperty("topperfumer.api_user", "demo_user");
    public static final String API_PASSWORD = System.getProperty("topperfumer.api_password", AppConstants.PASSWORD);
    public static final String ADMIN_USER = System.getProperty("topperfumer.admin_user", AppConstants.ADMIN_USER_NAME);
    public static final String ADMIN_PASSWORD = System.getProperty("topperfumer.admin_password", AppConstants.ADMIN_PASSWORD);

    /**
     * Lists products filtered on attribute_set_id equal to 4.
     */
    public static final String RELATIVE_URL_ALL_ITEMS = "index.php/rest/V1/products?searchCriteria[filterGroups][0][filters][0][field]=attribute_set_id&searchCriteria[filterGroups][0][filters][0][value]=4";

    public static final String RELATIVE_URL_PRODUCTS = "index.php/rest/V1/products";

    /**
     * The product identifier is appended after the trailing slash.
     */
    public static final String RELATIVE_URL_PRODUCT_DETAILS = "index.php/rest/V1/products/";

    public static final String IMAGE_URL = "http://shop.example/pub/media/catalog/product";
}
