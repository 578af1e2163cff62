/*
 * Updates the matching row of the fragment's items when a download broadcast arrives. Action 18
 * carries progress: the first item whose packageName equals the broadcast id gets status 2 and the
 * new sizes, and only that row is refreshed. Action 17 carries a status change, which maps to 4
 * when the status extra is 4 and to 1 otherwise, followed by a full refresh. Both actions are
 * ignored while DownloadListLoader's rebuild flag is set. Each broadcast searches on its own new
 * thread.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.download.DownloadFragment.DownloadItem;
import app.runner.UiTaskRunnable;

public final class DownloadProgressReceiver extends BroadcastReceiver {
    public final DownloadFragment manager;

    public DownloadProgressReceiver(DownloadFragment manager) {
        this.manager = manager;
    }

    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // A missing action reads as 0 and, like any value other than 17 or 18, is ignored.
        int action = extras.getInt("action");
        if (action != 17) {
            if (action != 18) {
                return;
            }

            if (this.manager.permissionPending) {
                return;
            }

            String id = extras.getString("id");
            Thread thread = new Thread() {
                public final void run() {
                    super.run();

                    int index = 0;
                    while (index < DownloadProgressReceiver.this.manager.items.size()) {
                        DownloadItem app = DownloadProgressReceiver.this.manager.items.get(index);
                        // Items with a null packageName are skipped. Only the first match is
                        // updated, and if nothing matches, nothing is posted.
                        if (app.packageName == null || !app.packageName.equals(id)) {
                            ++index;
                            continue;
                        }
                        // Missing size or progress extras read as 0.
                        long total = extras.getLong("size");
                        long progress = extras.getLong("progress");
                        app.status = 2;
                        System.out.println("app.getTitle() = " + app.name + "下载中");
                        app.totalSize = total;
                        app.downloadedBytes = progress;
                        // The matched index is passed so that a single position is refreshed.
                        DownloadProgressReceiver.this.manager.handler.post(new UiTaskRunnable(index, 7, DownloadProgressReceiver.this.manager));
                        return;
                    }
                }
            };

            thread.start();


        } else {
            if (this.manager.permissionPending) {
                return;
            }
            String id = extras.getString("id");
            Thread thread = new Thread() {
                public final void run() {
                    super.run();
                    int index = 0;
                    while (index < DownloadProgressReceiver.this.manager.items.size()) {
                        DownloadItem app = DownloadProgressReceiver.this.manager.items.get(index);
                        if (app.packageName == null || !app.packageName.equals(id)) {
                            ++index;
                            continue;
                        }

                        // A missing status extra reads as 0 and so becomes 1.
                        if (extras.getInt("status") == 4) {
                            // 完成
                            app.status = 4;
                        } else {
                            app.status = 1;
                        }
                        DownloadProgressReceiver.this.manager.handler.post(new UiUpdateTask(DownloadProgressReceiver.this.manager, 3));
                        return;
                    }
                }
            };
            thread.start();
        }
    }
}
