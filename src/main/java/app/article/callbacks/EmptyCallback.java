/*
 * Accepts an HTTP response or failure and ignores both, for requests whose outcome needs no
 * handling.
 */
package app.article.callbacks;

import java.io.IOException;

import download.HttpClient;
import http.HttpResponse;

/**
 * 空回调，不做任何事
 */
public final class EmptyCallback implements HttpClient.HttpCallback {
    @Override
    public final void onResponse(HttpResponse response) {
    }

    @Override
    public  final void onFailure(IOException e) {
    }
}
