/*
 * Builds the catalog service on AuthServiceHandler's shared builder and swaps in an OkHttp client
 * whose interceptor copies each outgoing request with the key added.
 */
package com.ixmerix.topperfumer.api;

import com.ixmerix.topperfumer.utility.AppConstants;

import okhttp3.OkHttpClient;

/**
 * Builds the Retrofit service for the catalog calls, sending the given key, which already starts
 * with "Bearer ", as the Authorization header of every request.
 */
public class JsonServiceHandler {

    public static JsonService getJsonApiService(final String authorizationKey) {
        // header() sets the Authorization value, replacing one already on the request rather than
        // adding a second.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header(AppConstants.AUTHORIZATION, authorizationKey).build()))
                .build();
        return AuthServiceHandler.retrofitBuilder().client(client).build().create(JsonService.class);
    }
}
