/*
 * Callback for the like request that only prints the server's reply. Read errors are printed as
 * stack traces and request failures are ignored, so nothing reaches the UI.
 */
package com.elderex.apps.apps;

import java.io.IOException;

import download.HttpClient;
import http.HttpResponse;

/**
 * 点赞
 */
public final class LikeStatusCallback implements HttpClient.HttpCallback {
    @Override // download.HttpClient.HttpCallback
    public void onResponse(HttpResponse response) {
        try {
            System.out.println("点赞返回的状态 = ".concat(response.body.readString()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override // download.HttpClient.HttpCallback
    public void onFailure(IOException error) {
    }

}
