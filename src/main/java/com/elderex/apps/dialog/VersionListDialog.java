/*
 * Fill packetages, and set downloadCallback if needed, before calling show. show turns the list
 * into labels of the form "title versionName", and the tapped index is looked up in the live list.
 * With a callback, a pick goes through DownloadDialog's confirm-and-choose flow; without one the
 * download starts at once.
 */
package com.elderex.apps.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.elderex.apps.entity.packetage;

import java.util.ArrayList;

import app.apk.ApkDownloader;
import paging.PagingHelper;

/**
 * Lists the versions of an app set entry; picking one asks to download it.
 */
public final class VersionListDialog {
    public Context context;
    public ArrayList<packetage> packetages = new ArrayList<>();
    public PagingHelper downloadCallback;

    public VersionListDialog(Context context) {
        this.context = context;
    }

    public final void show() {
        // One label per entry, in list order: title "Foo" with version "2.1" shows as "Foo 2.1".
        String[] items = new String[packetages.size()];
        for (int i = 0; i < items.length; i++) {
            packetage app = packetages.get(i);
            items[i] = app.getTitle() + " " + app.getVersionName();
        }
        new AlertDialog.Builder(context)
                .setTitle("选择版本")
                .setItems(items, (dialog, which) -> {
                    if (downloadCallback != null) {
                        // which is looked up in packetages at tap time, so changing the list after
                        // show can shift the mapping.
                        new DownloadDialog(context, packetages.get(which), downloadCallback).show();
                    } else {
                        ApkDownloader.download(context, packetages.get(which));
                    }
                })
                .show();
    }
}
