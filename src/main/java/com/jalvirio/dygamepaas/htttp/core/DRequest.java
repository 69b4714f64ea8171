/*
 * Builds a POST request to the given URL whose body is the given JSON text, sent as
 * application/json in UTF-8.
 */
package com.jalvirio.dygamepaas.htttp.core;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class DRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static Request createPostJsonRequest(String url, String json) {
        return new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
    }
}
