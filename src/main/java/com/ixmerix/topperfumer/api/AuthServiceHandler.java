/*
 * Builds the Retrofit service for the token call and lends its builder to JsonServiceHandler, so
 * both services share the base URL, the Gson conversion and the main-thread callbacks.
 */
package com.ixmerix.topperfumer.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service that asks the shop for a token.
 */
public class AuthServiceHandler {

    /**
     * Each call builds a new Retrofit instance; nothing is cached here.
     */
    public static AuthService getJsonApiAuthService() {
        return retrofitBuilder().build().create(AuthService.class);
    }

    /**
     * Retrofit on ApiConstants.BASE_URL with the Gson converter, calling back on the main thread.
     */
    static Retrofit.Builder retrofitBuilder() {
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);
    }
}
