/*
 * Checks a reply for "成功" and posts the outcome to the adapter's handler. On success it posts a
 * ResultRunnable with code 2 and the post. Otherwise it posts a PostErrorRunnable with code 2.
 */
package app.action;

import com.elderex.apps.entity.post;

import download.HttpClient;
import http.HttpResponse;

import java.io.IOException;

public final class SuccessCheckCallback implements HttpClient.HttpCallback {
    public final PostAdapter2 adapter;
    public final post post;

    public SuccessCheckCallback(PostAdapter2 adapter, post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            if (response.body.string().contains("成功")) {
                adapter.handler.post(new ResultRunnable(this, 2, post));
            } else {
                adapter.handler.post(new PostErrorRunnable(adapter, 2));
            }
        } catch (Exception e) {
            // A read error and a transport failure in onFailure both end like a reply without
            // "成功".
            adapter.handler.post(new PostErrorRunnable(adapter, 2));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        adapter.handler.post(new PostErrorRunnable(adapter, 2));
    }
}
