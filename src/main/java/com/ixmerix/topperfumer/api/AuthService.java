/*
 * Retrofit interface that POSTs an AuthRequest body to the admin token endpoint and returns the
 * reply as a String.
 */
package com.ixmerix.topperfumer.api;

import com.ixmerix.topperfumer.model.AuthRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthService {

    @POST("index.php/rest/all/V1/integration/admin/token")
    Call<String> onGetAuthorizationKey(@Body AuthRequest authRequest);
}
