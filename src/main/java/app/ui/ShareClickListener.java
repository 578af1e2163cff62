/*
 * Handles the update dialog's external update button by opening the stored share URL through
 * HttpClient.openUrl.
 */
package app.ui;

import android.view.View;

import com.elderex.apps.MainActivity;
import com.tencent.mmkv.MMKV;

import download.HttpClient;

public final class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final boolean keepDialogOpen;

    public ShareClickListener(MainActivity activity, boolean keepDialogOpen) {
        this.activity = activity;
        this.keepDialogOpen = keepDialogOpen;
    }

    @Override
    public final void onClick(View v) {
        MainActivity a = activity;
        // Reads the "share_url" that UpdateResponseCallback saves, falling back to a built-in
        // default address.
        String str = MMKV.defaultMMKV().getString("share_url", "https://www.share-site.example/");
        HttpClient.openUrl(a.context, str);
        // UpdateChecker passes the forced-update flag here, so a forced update dialog stays open
        // after the link is opened.
        if (!keepDialogOpen) {
            a.dialog.dismiss();
        }
    }
}
