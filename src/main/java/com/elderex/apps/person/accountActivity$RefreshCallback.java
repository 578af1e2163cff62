/*
 * Network callback that only saves the current user session when a response arrives, whatever its
 * content; failures are dropped silently.
 */
package com.elderex.apps.person;

import java.io.IOException;

import http.HttpResponse;

import app.session.UserSession;

import download.HttpClient;

public final class accountActivity$RefreshCallback implements HttpClient.HttpCallback {
    @Override
    public void onResponse(HttpResponse response) { UserSession.saveCurrentUser(); }
    @Override public void onFailure(IOException e) {  }
}
