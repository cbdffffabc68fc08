/*
 * Retrofit interface whose one GET reads the categories endpoint into a CategoryResponse.
 */
package com.ixmerix.topperfumer.api;

import com.ixmerix.topperfumer.model.CategoryResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface JsonService {

    @GET("index.php/rest/V1/categories")
    Call<CategoryResponse> onGetCategories();
}
