/*
 * Deletes a post when the dialog's negative action is chosen: it shows a spinner, then requests
 * deletePostUrl with the post id appended. A body containing the success marker posts
 * SwitchTaskRunnable case 2 to the holder's uiHandler. A network failure or any other body posts
 * DialogRetryRunnable case 2 instead, and an unreadable body triggers a refresh of the holder. The
 * neutral and positive actions do nothing.
 */
package com.elderex.apps.dialog;

import app.api.ApiUrls;
import com.elderex.apps.entity.post;
import download.HttpClient;
import http.HttpResponse;

import java.io.IOException;

public final class DeletePostCallback implements DialogManager.DialogCallback {
    public final AppListHolder.PostPageHost holder;
    public final post post;

    @Override
    public final void onNegative() {
        DialogManager.getInstance().showSpinner(this.holder.owner.context, "删除资源");
        // The id is concatenated directly onto the base URL, so deletePostUrl must end where the
        // id belongs.
        HttpClient.getInstance().request(ApiUrls.deletePostUrl + this.post.getPostId(), new HttpClient.HttpCallback() {
            @Override
            public final void onFailure(IOException e) {
                AppListHolder appListHolder = DeletePostCallback.this.holder.owner;
                // The failure is handed to uiHandler rather than updating views from this
                // callback.
                appListHolder.uiHandler.post(new DialogRetryRunnable(appListHolder, 2));
            }

            @Override
            public final void onResponse(HttpResponse httpResponse) {
                try {
                    String data = httpResponse.body.readString();
                    System.out.println("data = " + data);
                    // Success is judged by a substring match on the raw body, not by parsing it,
                    // so any body containing that text counts.
                    if (data.contains("成功")) {
                        DeletePostCallback.this.holder.owner.uiHandler.post(new SwitchTaskRunnable(DeletePostCallback.this, 2));
                    } else {
                        AppListHolder appListHolder = DeletePostCallback.this.holder.owner;
                        appListHolder.uiHandler.post(new DialogRetryRunnable(appListHolder, 2));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    AppListHolder appListHolder = DeletePostCallback.this.holder.owner;
                    // Reached when reading the body throws, and it refreshes the holder directly
                    // without going through uiHandler.
                    appListHolder.refresh();
                }
            }
        });
    }

    public DeletePostCallback(AppListHolder.PostPageHost postPageHost, post postItem) {
        this.holder = postPageHost;
        this.post = postItem;
    }

    @Override
    public final void onNeutral() {
    }

    @Override
    public final void onPositive() {
    }
}
