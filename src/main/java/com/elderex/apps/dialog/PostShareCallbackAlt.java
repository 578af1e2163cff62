/*
 * Handles the reply to a post request the same way as PostShareCallback, except that success posts
 * the RequestSuccessTask with code 3. The body is printed, and a body containing "成功" triggers the
 * task on the host's handler. Any other body, a read error or a transport failure shows the post
 * error through AppListHolder.showPostError.
 */
package com.elderex.apps.dialog;

import com.elderex.apps.entity.post;

import java.io.IOException;
import java.io.PrintStream;

import download.HttpClient;
import http.HttpResponse;

public final class PostShareCallbackAlt implements HttpClient.HttpCallback {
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
                this.host.outer.handler.post(new androidx.activity.RequestSuccessTask(this, this.post, this.position, 3));
            } else {
                AppListHolder.showPostError(this.host.outer);
            }

        } catch (IOException e) {
            e.printStackTrace();
            // A read failure falls back to the same error display as an unsuccessful reply.
            AppListHolder.showPostError(this.host.outer);
        }
    }

    @Override
    public final void onFailure(IOException e) {
        AppListHolder.showPostError(this.host.outer);
    }

    public PostShareCallbackAlt(AppListHolder.PostPageHost host, post post, int i) {
        this.host = host;
        this.post = post;
        this.position = i;
    }
}
