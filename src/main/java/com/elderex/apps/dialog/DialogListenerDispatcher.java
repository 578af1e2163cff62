/*
 * Turns the result of a launched screen into an APK parse or a list reload. A result other than
 * RESULT_OK is dropped before any extras are read. Kinds 0 and 1 resolve a file path, either
 * straight from the "path" extra or through the installed app's source directory, and pass it to
 * parse. Any other kind reloads the list. parse shows a progress dialog and starts an
 * ApkInfoLoader whose callback is a ListenerDispatcher of kind 2 carrying the same path.
 */
package com.elderex.apps.dialog;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.elderex.apps.apps.ListenerDispatcher;

import app.apk.ApkInfoLoader;
import app.ui.helper.ToastUtil;
import paging.PagingHelper;

/**
 * Results of the screens AppListHolder starts: kind 0 an APK file, 1 an installed app, 5 the
 * share screen.
 */
public final class DialogListenerDispatcher implements PagingHelper.ActivityResultListener {
    public final AppListHolder holder;
    public final int kind;

    public DialogListenerDispatcher(AppListHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        PagingHelper.ActivityResult activityResult = (PagingHelper.ActivityResult) result;
        // Cancelled or failed screens may carry no data, so no extra is touched unless the result
        // is RESULT_OK.
        if (activityResult.resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (kind) {
            case 0:
                parse(activityResult.data.getStringExtra("path"));
                return;
            case 1:
                try {
                    // An installed app is parsed from its APK at sourceDir; flags 0 ask for no
                    // extra metadata.
                    parse(holder.context.getPackageManager()
                            .getApplicationInfo(activityResult.data.getStringExtra("packetname"), 0).sourceDir);
                } catch (PackageManager.NameNotFoundException e) {
                    // The package may be gone by the time the result arrives; the user sees a
                    // toast and nothing is parsed.
                    ToastUtil.show(holder.context, "找不到该应用");
                }
                return;
            default:
                // A new resource was shared
                holder.refresh();
        }
    }

    // The parsed APK is checked against the app in ListenerDispatcher.onParsed
    public final void parse(String path) {
        // This method does not close the progress dialog it opens.
        DialogManager.getInstance().showProgress(holder.context, "解析安装包");
        new ApkInfoLoader(holder.context, path, new ListenerDispatcher(holder, 2, path)).execute(new Void[0]);
    }
}
