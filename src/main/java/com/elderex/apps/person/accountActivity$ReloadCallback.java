/*
 * On any response, whatever its body, this persists the current user through UserSession; a
 * network failure does nothing at all.
 */
package com.elderex.apps.person;

import java.io.IOException;

import http.HttpResponse;

import app.session.UserSession;

import download.HttpClient;

public final class accountActivity$ReloadCallback implements HttpClient.HttpCallback {
    @Override
    public void onResponse(HttpResponse response) {
        UserSession.saveCurrentUser();
    }
    @Override public void onFailure(IOException e) {  }
}
