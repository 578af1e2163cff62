/*
 * Stand-in for ixuea's AndroidDownloader (com.ixuea.android.downloader, not served here):
 * downloads files over HTTP with OkHttp on background threads, resumes from the bytes already on
 * disk, keeps its records in SQLite and reports each step to the download's listener on the
 * main thread.
 */
package com.ixuea.android.downloader.callback;

import com.ixuea.android.downloader.exception.DownloadException;

/** Told each step of one download; all calls come on the main thread. */
public interface DownloadListener {
    void onStart();

    /** Queued behind other running downloads. */
    default void onWaited() {
    }

    void onPaused();

    void onDownloading(long progress, long size);

    /**
     * The library declares this and onWaited abstract.
     */
    default void onRemoved() {
    }

    void onDownloadSuccess();

    void onDownloadFailed(DownloadException e);
}
