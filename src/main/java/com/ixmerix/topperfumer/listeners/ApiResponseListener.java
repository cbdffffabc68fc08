/*
 * Callback for an API call's response text or error message, tagged with its call identifier.
 */
package com.ixmerix.topperfumer.listeners;

import java.io.IOException;

public interface ApiResponseListener {

    void onResponse(String response, int callIdentifier) throws IOException;

    void onError(String message, int callIdentifier);

}
