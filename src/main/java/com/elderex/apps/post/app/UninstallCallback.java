/*
 * Dialog callback whose neutral button removes an app from the activity's list, updates the
 * empty-state views and refreshes the adapter, then sends a delete-by-id request for that app. The
 * other two buttons do nothing. The removal is local and immediate, and the server reply is only
 * recorded and printed.
 */
package com.elderex.apps.post.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.packetage;

import java.io.IOException;

import app.api.ApiUrls;
import download.HttpClient;
import http.HttpResponse;

public final class UninstallCallback implements DialogManager.DialogCallback {

    public final packetage app;
    public final com.elderex.apps.post.app.myAppListActivity.AppAdapter adapter;
    /**
     * Index of the app in the activity's packets list when the callback was created.
     */
    public final int position;

    public UninstallCallback(com.elderex.apps.post.app.myAppListActivity.AppAdapter adapter, int position, packetage app) {
        this.adapter = adapter;
        this.position = position;
        this.app = app;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNeutral() {
        // Removal is by the stored index, so position must still be a valid index pointing at this
        // app; an index past the end makes remove throw IndexOutOfBoundsException.
        this.adapter.activity.packets.remove(this.position);
        // When the last app goes, the empty layout is set invisible while the empty text and image
        // are set visible.
        if (this.adapter.activity.packets.isEmpty()) {
            ((ConstraintLayout) this.adapter.activity.binding.emptyLayout).setVisibility(View.INVISIBLE);
            ((TextView) this.adapter.activity.binding.emptyText).setVisibility(View.VISIBLE);
            ((ImageView) this.adapter.activity.binding.emptyImage).setVisibility(View.VISIBLE);
        }
        this.adapter.notifyDataSetChanged();
        // The request uses deleteAppByIdUrl with the app id appended; a network failure is ignored
        // and the item stays removed locally.
        HttpClient.getInstance().get(ApiUrls.deleteAppByIdUrl + this.app.getId(), new HttpClient.HttpCallback() {
            @Override
            public final void onResponse(HttpResponse response) {
                try {
                    UninstallCallback.this.adapter.activity.responseText = response.body.text();
                    // The reply is stored on the activity and printed to standard output, with no
                    // check of its content.
                    System.out.println("data = " + UninstallCallback.this.adapter.activity.responseText);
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
