/*
 * onCreate records the instance in a static field, so getInstance can reach it without a Context.
 * The queue itself is made only when the first request arrives.
 */
package com.ixmerix.topperfumer.global;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application class named in the manifest. It holds the one Volley request queue that ApiCall
 * hands its requests to, created on first use.
 */
public class TopPerfumerApplication extends Application {

    private static TopPerfumerApplication mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until onCreate has run, getInstance returns null.
        mInstance = this;
    }

    public static synchronized TopPerfumerApplication getInstance() {
        return mInstance;
    }

    /**
     * Tags the request, so that requests can be told apart or cancelled by tag, and queues it.
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // The queue is built on the application context, not an activity's, so it does not keep
        // any screen alive.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        request.setTag(tag);
        mRequestQueue.add(request);
    }
}
