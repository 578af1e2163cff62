/*
 * Handles the dialog choices for one row of the app list, and only the neutral button does
 * anything. It first removes the row from the activity's appList. If the list is now empty, it
 * shows the empty-state view and hides the footer, then redraws the adapter. After that it sends a
 * GET delete-by-id request. The local removal stands whatever the server answers: a reply is only
 * stored in the activity's responseBody, and a failure is ignored.
 */
package com.elderex.apps.admin;

import android.view.View;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.io.IOException;

import download.HttpClient;

import app.api.ApiUrls;

import http.HttpResponse;

import app.binding.EmptyStateBinding;

public final class RemoveAppListener implements DialogManager.DialogCallback {
    /**
     * This index is captured when the listener is built, and it is used as given when the row is
     * removed.
     */
    public final int position;
    public final packetage app;
    public final com.elderex.apps.admin.appListActivity.AppListAdapter adapter;

    public RemoveAppListener(com.elderex.apps.admin.appListActivity.AppListAdapter adapter, int position, packetage app) {
        this.adapter = adapter;
        this.position = position;
        this.app = app;
    }

    @Override // com.elderex.apps.dialog.DialogManager.DialogCallback
    public final void onPositive() {
    }

    @Override // com.elderex.apps.dialog.DialogManager.DialogCallback
    public final void onNeutral() {
        // remove(int) works by index, so position must still be inside the list or this throws
        // IndexOutOfBoundsException.
        this.adapter.outer.appList.remove(this.position);
        // Once the last row is gone, the empty-state view replaces the list and the load-more
        // footer is hidden.
        if (this.adapter.outer.appList.isEmpty()) {
            ((EmptyStateBinding) this.adapter.outer.binding.OooO0OO).root.setVisibility(View.VISIBLE);
            ((loadMoreRecyclerView) this.adapter.outer.binding.OooO0o).hideFooter();
        }
        // A full redraw is used because every row after the removed one shifts up by one index.
        this.adapter.notifyDataSetChanged();
        // The app's id, not its package name, is appended to the delete URL.
        HttpClient.getInstance().get(ApiUrls.deleteAppByIdUrl + this.app.getId(), new HttpClient.HttpCallback() {
            @Override // download.HttpClient.HttpCallback
            public final void onResponse(HttpResponse response) {
                try {
                    // This writes the same responseBody field that loadApps fills with the list
                    // reply.
                    RemoveAppListener.this.adapter.outer.responseBody = response.body.string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the row removed locally, with no retry.
            @Override // download.HttpClient.HttpCallback
            public final void onFailure(IOException e) {
            }
        });
    }

    @Override // com.elderex.apps.dialog.DialogManager.DialogCallback
    public final void onNegative() {
    }
}
