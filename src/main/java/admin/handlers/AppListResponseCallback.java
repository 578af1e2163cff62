package admin.handlers;

import com.elderex.apps.admin.appListActivity;

import java.io.IOException;

import app.ui.helper.ToastUtil;
import download.HttpClient;
import http.HttpResponse;

/**
 * Stores the raw body of the bulk-pass reply on the activity. Nothing here reads it; a failed
 * request is reported and the pending list loaded again.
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
        // The list was already cleared as passed: say it failed and load the apps still pending.
        activity.handler.post(() -> {
            ToastUtil.show(activity.context, "通过失败");
            activity.loadApps();
        });
    }
}
