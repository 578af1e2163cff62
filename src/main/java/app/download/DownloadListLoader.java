/*
 * Rebuilds the download screen's list off the main thread from three sources: finished downloads,
 * active or waiting downloads, and files in a fixed Download folder. Each entry becomes a
 * DownloadItem, named from the downloadHistory table when a row exists for its download id. A
 * path-keyed map lets the first source to claim a file win. The rows are merged under section
 * headers and handed to the handler, which swaps the shared list and then refreshes the UI.
 */
package app.download;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import app.compare.FileSortComparator;
import app.download.DownloadFragment.DownloadItem;
import com.ixuea.android.downloader.domain.DownloadInfo;
import app.bitmap.SharedState;

public final class DownloadListLoader extends Thread {
    public final DownloadFragment manager;

    public DownloadListLoader(DownloadFragment manager) {
        this.manager = manager;
    }

    public final void run() {
        super.run();
        DownloadFragment frag = this.manager;
        // DownloadProgressReceiver drops every progress and status broadcast while this flag is
        // true.
        frag.permissionPending = true;
        List<DownloadItem> newList = new ArrayList<>();
        frag.completedItems.clear();
        frag.downloadingItems.clear();
        // Keyed by absolute path, and the value is unused. Because sources are read completed,
        // then downloading, then folder, a file that is both finished and listed as downloading
        // shows only under 已完成.
        Map<String, Integer> dedup = new HashMap<>();

        // 已完成的下载
        // Only rows with status 5 are read here, newest first by createAt; active downloads come
        // from the manager's in-memory list below.
        List<DownloadInfo> infos = frag.downloadManager.findAllDownloaded();
        for (DownloadInfo dinfo : infos) {
            if (dedup.containsKey(dinfo.getPath())) {
                continue;
            }
            DownloadItem item = new DownloadItem();
            // The download id serves both as the item's packageName and as the appid key for the
            // lookup. DownloadProgressReceiver matches broadcast ids against this same field.
            com.elderex.apps.database.downloadHistory history = org.litepal.LitePal.where("appid=?", item.packageName = dinfo.getId()).findFirst(com.elderex.apps.database.downloadHistory.class);
            item.filePath = dinfo.getPath();
            item.sizeBytes = item.totalSize = dinfo.getSize();
            item.downloadedBytes = dinfo.getProgress();
            item.status = 4;
            if (history != null) {
                item.setName(history.getName());
                item.iconUrl = history.getIcon();
            } else {
                String filePath = dinfo.getPath();
                // The fallback is the last path segment, so /a/b/x.apk gives x.apk. A path with no
                // slash gives -1 + 1 = 0, so the whole path is used.
                item.setName(filePath.substring(filePath.lastIndexOf("/") + 1));
            }
            if (item.name.equals("beta")) { // 过滤名为 beta 的条目
                if (history != null) {
                    history.delete();
                }
                // The path is never put into dedup, so the folder scan can still list the same
                // file under its file name.
                continue;
            }
            frag.completedItems.add(item);
            dedup.put(item.filePath, 0);
        }

        // 下载中和等待下载
        List<DownloadInfo> activeInfos = frag.downloadManager.findAllDownloading();
        for (DownloadInfo dinfo : activeInfos) {
            if (dedup.containsKey(dinfo.getPath())) {
                continue;
            }
            DownloadItem item = new DownloadItem();
            // 查历史记录
            com.elderex.apps.database.downloadHistory history = LitePal.where("appid=?", item.packageName = dinfo.getId()).findFirst(com.elderex.apps.database.downloadHistory.class);
            if (history != null) {
                item.setName(history.getName());
                item.iconUrl = history.getIcon();
            } else {
                String filePath = dinfo.getPath();
                item.setName(filePath.substring(filePath.lastIndexOf("/") + 1));
            }
            item.sizeBytes = item.totalSize = dinfo.getSize();
            item.filePath = dinfo.getPath();
            item.downloadedBytes = dinfo.getProgress();
            // Only downloader status 2 stays 2, and every other status becomes 1. The receiver
            // uses the same two values.
            if (dinfo.getStatus() == 2) {
                item.status = 2;
            } else {
                item.status = 1;
            }

            if (item.name.equals("beta")) { // 过滤名为 beta 的条目
                if (history != null) {
                    history.delete();
                }
                continue;
            }
            frag.downloadingItems.add(item);
            dedup.put(item.filePath, 0);
        }


        for (DownloadItem item : frag.downloadingItems) {
            System.out.println("下载中 = " + item.name);
        }

        HashMap<?, ?> sharedValues = SharedState.cache;

        // 扫描应用乐园的下载目录
        File appDir = new File("/storage/emulated/0/Download/应用乐园/");
        // listFiles returns null when the folder is missing or unreadable, hence both null checks.
        // In that case the scan adds nothing.
        File[] list = appDir.listFiles();

        if (list != null) {
            Arrays.sort(list, new FileSortComparator(3));
        }

        android.content.pm.PackageManager pm = frag.context.getPackageManager();

        if (list != null) {
            for (File f : list) {
                if (dedup.containsKey(f.getAbsolutePath())) {
                    continue;
                }

                DownloadItem item = new DownloadItem();
                // Scanned files carry -1 instead of a download id, and no history lookup is made
                // for them.
                item.packageName = "-1";
                item.filePath = f.getAbsolutePath();
                item.sizeBytes = f.length();
                item.setName(f.getName());


                // This yields null for files that do not parse as APKs. Such a file is still
                // listed, just without an icon.
                PackageInfo info =
                        pm.getPackageArchiveInfo(f.getPath(), PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    item.icon = info.applicationInfo.loadIcon(pm);
                }
                if (item.name.equals("beta")) {
                    continue;
                }
                item.status = 4;
                frag.completedItems.add(item);
                dedup.put(item.filePath, 0);
            }
        }


        // 合并列表：下载中 -> 已完成
        if (!frag.downloadingItems.isEmpty()) {
            // A header is added only for a non-empty section. With 0 downloading and 3 completed
            // items, newList holds the 已完成 header plus 3 rows, 4 entries in all.
            newList.add(new DownloadItem("下载中"));
            newList.addAll(frag.downloadingItems);
        }
        if (!frag.completedItems.isEmpty()) {
            newList.add(new DownloadItem("已完成"));
            newList.addAll(frag.completedItems);
        }
        // The shared list is replaced in one clear/addAll on the handler's thread after all work is
        // done, just before the UI is told.
        frag.handler.post(() -> {
            frag.items.clear();
            frag.items.addAll(newList);
        });


        // The handler runs posts in order, so this refresh follows the list swap above and sees
        // the new rows.
        frag.handler.post(new UiUpdateTask(this, 2));
        return;
    }


}
