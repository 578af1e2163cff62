/*
 * Handles the answer to a delete dialog for one download row. Only the negative answer acts: it
 * pauses and removes the download in the fragment's DownloadManager, drops the row from the list,
 * deletes the file on disk and reloads the list. The other two answers do nothing.
 */
package app.download;

import com.elderex.apps.dialog.DialogManager;

import java.io.File;

import com.ixuea.android.downloader.callback.DownloadManager;
import com.ixuea.android.downloader.domain.DownloadInfo;

public final class DeleteDialogListener implements DialogManager.DialogCallback {

    public final DownloadFragment.DownloadAdapter adapter;
    public final DownloadFragment.DownloadItem item;

    public final int position;

    public DeleteDialogListener(final DownloadFragment.DownloadAdapter adapter, final DownloadFragment.DownloadItem item, final int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onNeutral() {
    }

    @Override
    public final void onNegative() {
        final DownloadManager downloadManager = adapter.fragment.downloadManager;
        final String packageName = item.packageName;
        // Downloads are looked up by package name as their id; when the manager has no entry, only
        // the list row and the file are removed.
        final DownloadInfo downloadInfo = downloadManager.getDownloadById(packageName);
        if (downloadInfo != null) {
            downloadManager.pause(downloadInfo);
            downloadManager.remove(downloadInfo);
        }
        adapter.fragment.items.remove(position);
        final File file = new File(item.filePath);
        file.delete();
       adapter.fragment.startDownload();
    }

    @Override
    public final void onPositive() {
    }
}
