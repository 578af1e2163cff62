package admin.handlers;

import com.elderex.apps.admin.appListActivity;

import java.io.IOException;

import download.HttpClient;
import http.HttpResponse;

/**
 * Stores the raw body of the bulk-pass reply on the activity. Nothing here reads it, and errors
 * are ignored.
 */
public final class AppListResponseCallback implements HttpClient.HttpCallback {
    public final appListActivity activity;

    public AppListResponseCallback(appListActivity appListActivity) {
        this.activity = appListActivity;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            this.activity.responseData = response.body.string();
        } catch (IOException e) {
            // A body read failure is rethrown unchecked; the IOException is not passed on to
            // onError.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onError(IOException iOException) {
    }
}
