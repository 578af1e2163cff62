package com.elderex.apps.person.personSpace;

import java.io.IOException;

import http.HttpResponse;
import download.HttpClient;

/**
 * Callback for the follow request; the result is ignored.
 */
public final class FollowRefreshCallback implements HttpClient.HttpCallback {
    public FollowRefreshCallback() {
    }

    @Override
    public final void onSuccess(HttpResponse response) {
    }

    @Override
    public final void onFailure(IOException e) {
    }
}
