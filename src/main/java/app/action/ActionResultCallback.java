/*
 * Handles the reply to a post action request: it stores the body on the adapter. If the text
 * contains "成功", it posts a UiTaskRunnable for this item to the adapter's handler. Otherwise it
 * posts a ResultRunnable with code 1.
 */
package app.action;

import app.runner.UiTaskRunnable;

import download.HttpClient;
import http.HttpResponse;

import java.io.IOException;

public final class ActionResultCallback implements HttpClient.HttpCallback {
    public final PostAdapter2 adapter;
    public final int position;

    public ActionResultCallback(PostAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            adapter.responseData = response.body.string();
            System.out.println("data = " + adapter.responseData);

            // Success is a substring test, so a body containing "成功" anywhere counts.
            boolean success = adapter.responseData.contains("成功");
            if (success) {
                adapter.handler.post(new UiTaskRunnable(position, 5, this));
            } else {
                adapter.handler.post(new ResultRunnable(adapter, 1));
            }

        } catch (Exception e) {
            // A read error, a null body or a transport failure in onFailure all end like a reply
            // without "成功".
            adapter.handler.post(new ResultRunnable(adapter, 1));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        adapter.handler.post(new ResultRunnable(adapter, 1));
    }
}
