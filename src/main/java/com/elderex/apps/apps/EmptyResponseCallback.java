/*
 * HTTP callback that discards both the response and any failure, for requests whose outcome is not
 * needed.
 */
package com.elderex.apps.apps;

import download.HttpClient;

import java.io.IOException;

import http.HttpResponse;

public final class EmptyResponseCallback implements HttpClient.HttpCallback {
    @Override
    public final void onResponse(HttpResponse response) {
    }

    @Override
    public final void onFailure(IOException iOException) {
    }
}
