/*
 * Dialog callback in which only the neutral button acts: it marks one app with status -1 in the
 * list at once and then asks the server to delete it. The positive and negative buttons do
 * nothing.
 */
package com.elderex.apps.post.app;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.packetage;

import java.io.IOException;

import app.api.ApiUrls;
import download.HttpClient;
import http.HttpResponse;

public final class StatusUpdateCallback implements DialogManager.DialogCallback {

    public final packetage app;
    public final com.elderex.apps.post.app.myAppListActivity.AppAdapter adapter;

    public StatusUpdateCallback(com.elderex.apps.post.app.myAppListActivity.AppAdapter adapter, packetage app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNeutral() {
        // The local status change and refresh happen before the request, so the row changes even
        // if the request later fails; failures are ignored and nothing reverts the change.
        this.app.setStatus(-1);
        this.adapter.notifyDataSetChanged();
        HttpClient.getInstance().get(ApiUrls.deleteAppUrl + this.app.getId(), new HttpClient.HttpCallback() {
            @Override
            public final void onResponse(HttpResponse response) {
                try {
                    // The reply is only stored on the activity; its content is not checked.
                    StatusUpdateCallback.this.adapter.activity.responseText = response.body.text();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(IOException e) {
            }
        });
    }

    @Override
    public final void onNegative() {
    }
}
