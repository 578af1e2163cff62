/*
 * Receives the reply to the paid-status query for one post and posts a PostActionRunnable to the
 * holder's Handler. It uses mode 0 to download when the body holds the paid text, and mode 1 to
 * show the pay alert otherwise. A failed body read or a network failure instead posts a
 * DialogRetryRunnable with code 1.
 */
package com.elderex.apps.dialog;

import android.os.Handler;

import com.elderex.apps.entity.post;

import java.io.IOException;

import download.HttpClient;
import http.HttpResponse;

public final class PostStatusCallback implements HttpClient.HttpCallback {
    public final AppListHolder.PostPageHost holder;

    public final post post;

    @Override
    public final void onResponse(HttpResponse response) {

        AppListHolder.PostPageHost pageHost = this.holder;

        try {
            AppListHolder owner = pageHost.host;

            owner.responseBody = response.body.string();

            String data = pageHost.host.responseBody;

            String paidText = "已支付";

            // A substring test: any body that contains "已支付" (paid) counts as paid.
            boolean paid = data.contains(paidText);
            Handler handler;
            PostActionRunnable task;

            post item = this.post;

            if (paid) {

                handler = pageHost.host.handler;
                // Passing this lets the runnable reach the page host and the holder.
                task = new PostActionRunnable(this, item, 0);
            } else {

                handler = pageHost.host.handler;

                task = new PostActionRunnable(this, item, 1);
            }

            handler.post(task);


        } catch (IOException e) {

            e.printStackTrace();

            AppListHolder owner = pageHost.host;

            // This path uses code 1, while the pay-request callback uses 3.
            owner.handler.post(new DialogRetryRunnable(owner, 1));
        }

    }

    @Override
    public final void onFailure(IOException exception) {

        AppListHolder owner = this.holder.host;

        owner.handler.post(new DialogRetryRunnable(owner, 1));

    }

    public PostStatusCallback(AppListHolder.PostPageHost holder, post post) {

        this.holder = holder;

        this.post = post;

    }
}
