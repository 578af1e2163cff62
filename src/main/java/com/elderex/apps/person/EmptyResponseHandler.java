/*
 * Accepts an HTTP result and drops it, for requests whose response and failure both need no
 * handling.
 */
package com.elderex.apps.person;

import java.io.IOException;

import download.HttpClient;

import http.HttpResponse;

/**
 * HTTP 回调：空的响应处理器
 */
public final class EmptyResponseHandler implements HttpClient.HttpCallback {
    @Override
    public void onResponse(HttpResponse response) {
        // intentionally empty
    }

    @Override
    public void onFailure(IOException e) {
        // intentionally empty
    }
}
