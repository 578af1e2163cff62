/*
 * Handles the reply to a post request. The body is read as text and printed to standard output. A
 * body containing "成功" posts a RequestSuccessTask with code 2 on the host's handler. Any other
 * body, a read error or a transport failure shows the post error instead.
 */
package com.elderex.apps.dialog;

import com.elderex.apps.entity.post;

import java.io.IOException;
import java.io.PrintStream;

import download.HttpClient;
import http.HttpResponse;

public final class PostShareCallback implements HttpClient.HttpCallback {
    public final AppListHolder.PostPageHost host;
    public final int position;
    public final post post;

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            String data = response.body.readString();
            PrintStream print = System.out;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("data = ");
            stringBuilder.append(data);
            print.println(stringBuilder.toString());
            if (data.contains("成功")) {
                // The task is posted to the handler rather than run on the callback thread, and it
                // carries this callback, the post and its list position.
                this.host.outer.handler.post(new androidx.activity.RequestSuccessTask(this, this.post, this.position, 2));
            } else {
                AppListHolder.showPostError(this.host.outer);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A body that cannot be read is treated like an unsuccessful reply.
            AppListHolder.showPostError(this.host.outer);
        }
    }

    @Override
    public final void onFailure(IOException e) {
        AppListHolder.showPostError(this.host.outer);
    }

    public PostShareCallback(AppListHolder.PostPageHost host, post post, int i) {
        this.host = host;
        this.post = post;
        this.position = i;
    }
}
