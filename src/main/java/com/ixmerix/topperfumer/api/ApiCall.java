/*
 * Sends GET and POST string requests through Volley and passes each reply to an
 * ApiResponseListener together with the caller's request code, so one listener can tell several
 * requests apart. Both methods add the caller's headers plus a JSON Content-Type, set a retry
 * policy, and queue the request on the application's queue under the given tag. A listener that
 * throws IOException while handling a reply is sent to onError, the same as a network failure.
 */
package com.ixmerix.topperfumer.api;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ixmerix.topperfumer.global.TopPerfumerApplication;
import com.ixmerix.topperfumer.listeners.ApiResponseListener;
import com.ixmerix.topperfumer.utility.AppConstants;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ApiCall {
    private static ApiCall mApiCall;


    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ApiCall getInstance(){
        if(mApiCall == null){
            return mApiCall = new ApiCall();
        }else return mApiCall;
    }

    /**
     * Queues a GET to url. The reply string goes to onResponse with requestCode, and any Volley
     * error goes to onError as its toString text.
     */
    public void makeGetRequest(final Context context, final String url, @Nullable HashMap<String, String> params, final Map<String, String> headers, final ApiResponseListener apiResponseListener, final String tag, final int requestCode){
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // An IOException thrown by the listener, such as a parse failure, is printed
                    // and handed to onError.
                    apiResponseListener.onResponse(response, requestCode);
                } catch (IOException e) {
                    e.printStackTrace();
                    apiResponseListener.onError(e.toString(), requestCode);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                apiResponseListener.onError(error.toString(), requestCode);
            }
        }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Content-Type is written into the map the caller passed, so that map gains the
                // entry and replaces any value the caller set under the same key.
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        // DefaultRetryPolicy with a 50000 ms first timeout, one retry and multiplier 1.0, so the
        // retry's timeout grows to 100000 ms.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        TopPerfumerApplication.getInstance().addToRequestQueue(jsonObjReq, tag);
    }

    /**
     * Follows the same flow as makeGetRequest, but POSTs params as body fields and adds an
     * authorization header built from authKey. The url is trimmed first so stray spaces never
     * reach the request.
     */
    public void makePostRequest(final Context context, String url, final HashMap<String, String> params, final Map<String, String> headers, final ApiResponseListener apiResponseListener, final String tag, final int requestCode, final String authKey){
        url = url.trim();
        StringRequest jsonObjReq = new StringRequest(
                Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("RESPONSEEEEEE", response);
                try {
                    apiResponseListener.onResponse(response, requestCode);
                } catch (IOException e) {
                    e.printStackTrace();
                    apiResponseListener.onError(e.toString(), requestCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                apiResponseListener.onError(error.toString(), requestCode);
            }
        }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                return params;
            }

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The value is "Bearer " followed by authKey, so abc gives "Bearer abc". Like
                // Content-Type, it is written into the caller's map.
                headers.put(AppConstants.AUTHORIZATION, "Bearer "+ authKey);
                headers.put("Content-Type", "application/json");
                return headers;
            }


        };
        // A 15000 ms first timeout and one retry; with multiplier 1.0 the retry waits up to 30000
        // ms.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        TopPerfumerApplication.getInstance().addToRequestQueue(jsonObjReq, tag);
    }
}
