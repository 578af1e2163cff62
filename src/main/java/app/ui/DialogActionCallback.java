/*
 * Reacts to the buttons of a broadcast dialog. The positive button stores a flag for this
 * broadcast id in MMKV, and the neutral button does nothing. The negative button opens the
 * broadcast's link unless its type is plain text.
 */
package app.ui;

import android.content.Intent;

import com.elderex.apps.MainActivity;
import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.dialog.DialogManager;
import com.tencent.mmkv.MMKV;

import download.HttpClient;

public final class DialogActionCallback implements DialogManager.DialogCallback {
    public final MainActivity activity;
    public final String type;
    public final String linkType;
    public final String url;
    public final String title;
    public final String broadcastId;

    public DialogActionCallback(MainActivity activity, String type, String linkType, String url, String title, String broadcastId) {
        this.activity = activity;
        this.type = type;
        this.linkType = linkType;
        this.url = url;
        this.title = title;
        this.broadcastId = broadcastId;
    }

    @Override
    public final void onPositive() {
        // The key is "broadcast_id_" plus the id, so id 42 gives "broadcast_id_42", and the value
        // stored is true.
        MMKV.defaultMMKV().encode("broadcast_id_" + broadcastId, true);
    }

    @Override
    public final void onNeutral() {
    }

    @Override
    public final void onNegative() {
        // A "text" broadcast carries no link, so the negative button has nothing to open.
        if (type.equals("text")) {
            return;
        }
        // "inner" links open in urlBrowseActivity with url and title extras; any other linkType is
        // passed to HttpClient.openUrl.
        if (linkType.equals("inner")) {
            Intent intent = new Intent(activity.context, urlBrowseActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            activity.startActivity(intent);
        } else {
            HttpClient.openUrl(activity.context, url);
        }
    }
}
