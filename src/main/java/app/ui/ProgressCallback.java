/*
 * Turns download library events into dialog updates. Each callback wraps its data in a Runnable
 * and posts it to the activity's handler rather than touching the UI itself. Progress, start and
 * pause go to the runnables that rewrite the positive button's text; success and failure go to
 * DispatchRunnable.
 */
package app.ui;

import com.elderex.apps.MainActivity;

import app.ui.helpers.DispatchRunnable;
import com.ixuea.android.downloader.callback.DownloadListener;
import com.ixuea.android.downloader.exception.DownloadException;

public final class ProgressCallback implements DownloadListener {
    public final MainActivity activity;
    public final String title;

    public ProgressCallback(MainActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void onStart() {
        // Action 0 resets the button text to "0.0%".
        Runnable mUpdateResults = new ProgressTextRunnable(this, 0);
        activity.handler.post(mUpdateResults);
    }

    @Override
    public final void onDownloadFailed(DownloadException exception) {
        // DispatchRunnable is selected by an action number: 27 carries the failure exception, and
        // 26 below carries the title.
        Runnable mUpdateResults = new DispatchRunnable(this, 27, exception);
        activity.handler.post(mUpdateResults);
    }

    @Override
    public final void onPaused() {
        // Action 1 falls into ProgressTextRunnable's default branch, which shows the paused label.
        Runnable mUpdateResults = new ProgressTextRunnable(this, 1);
        activity.handler.post(mUpdateResults);
    }

    @Override
    public final void onDownloadSuccess() {
        Runnable mUpdateResults = new DispatchRunnable(this, 26, title);
        activity.handler.post(mUpdateResults);
    }

    @Override
    public final void onDownloading(long downloadedBytes, long totalBytes) {
        // One Runnable is posted for each progress event the library reports.
        Runnable mUpdateResults = new DownloadProgressRunnable(this, downloadedBytes, totalBytes);
        activity.handler.post(mUpdateResults);
    }
}
