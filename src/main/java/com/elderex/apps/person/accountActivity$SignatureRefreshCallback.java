/*
 * Saves the current user session on every response without reading the body, and silently ignores
 * network failures.
 */
package com.elderex.apps.person;

import java.io.IOException;

import http.HttpResponse;

import app.session.UserSession;

import download.HttpClient;

public final class accountActivity$SignatureRefreshCallback implements HttpClient.HttpCallback {
    @Override
    public void onResponse(HttpResponse response) { UserSession.saveCurrentUser(); }
    @Override public void onFailure(IOException e) {  }
}
