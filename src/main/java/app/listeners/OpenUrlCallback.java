/*
 * Dialog callback for a link offered as a download. The positive button downloads the URL through
 * HttpClient, the negative one passes the URL and its file name to the activity's download
 * handling, and the neutral one does nothing.
 */
package app.listeners;

import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.dialog.DialogManager;

import download.HttpClient;

public final class OpenUrlCallback implements DialogManager.DialogCallback {
    public final urlBrowseActivity activity;
    public final String url;
    public final String fileName;

    public OpenUrlCallback(urlBrowseActivity urlBrowseActivity, String str, String str2) {
        this.activity = urlBrowseActivity;
        this.url = str;
        this.fileName = str2;
    }

    @Override
    public final void onPositive() {
        HttpClient.download(this.activity.context, this.url);
    }

    @Override
    public final void onNeutral() {
    }

    @Override
    public final void onNegative() {
        urlBrowseActivity.handleDownload(this.activity, this.url, this.fileName);
    }
}
