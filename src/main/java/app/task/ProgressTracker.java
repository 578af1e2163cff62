/*
 * Adds up the bytes each thread of a DownloadInfo has downloaded and stores the total in its
 * downloaded field. It pushes progress to the dispatcher at most about once a second. When the
 * download is complete, it marks the task finished and removes it from the manager. Both
 * throttledUpdate and complete recompute the total through the synchronized updateProgress.
 */
package app.task;

import app.manager.DownloadTaskManager;
import app.menu.MenuBinder;
import app.model.DownloadInfo;
import app.model.DownloadThreadInfo;
import app.runner.TaskRunner;
import app.ui.helper.ToastUtil;
import app.worker.ItemWorker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProgressTracker implements ItemWorker.ItemListener, TaskRunner.TaskListener {
    public final MenuBinder dispatcher;
    public final DownloadInfo task;
    public final ToastUtil notifier;
    public long lastUpdateTime = System.currentTimeMillis();
    public volatile AtomicBoolean isUpdating = new AtomicBoolean(false); // 原子布尔标记
    public final Listener listener;
    public final ArrayList pendingTasks;
    public long progress;
    public final ExecutorService executor; // 引用线程池

    public ProgressTracker(ExecutorService executor, MenuBinder dispatcher, DownloadInfo task,
            ToastUtil notifier, Listener listener) {
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.task = task;
        this.notifier = notifier;
        this.listener = listener;
        this.pendingTasks = new ArrayList();
    }


    // ---------------------- 核心业务方法 ----------------------

    public final synchronized void updateProgress() {
        // The total is reset before summing, so repeated calls don't pile up: threads at 300 and
        // 700 bytes give 1000 every time.
        progress = 0;
        for (DownloadThreadInfo thread : task.threads) {
            progress = (progress + thread.downloadedBytes);
        }
        task.downloaded = progress;
    }

    public final void complete() {
        updateProgress();
        // The task finishes only on exact equality with total; otherwise this call does nothing
        // more.
        if (task.downloaded == task.total) {
            task.status = 4;
            dispatcher.onDownloadProgress(task);
            if (listener != null) {
                DownloadTaskManager mgr = (DownloadTaskManager) listener;
                mgr.taskMap.remove(task.key);
                mgr.activeTasks.remove(task);
                mgr.onTaskCompleted();
            }
        }
    }

    public final void throttledUpdate() {
        // This check runs without the lock, so concurrent callers return at once while another
        // update is under way.
        if (isUpdating.get())
            return;
        synchronized (this) {
            if (isUpdating.get())
                return;
            isUpdating.set(true);
            long currentTime = System.currentTimeMillis();
            // The gap must be strictly over 1000 ms, and lastUpdateTime starts at construction, so
            // a call made 1500 ms after construction pushes an update and the next push must come
            // after 2500 ms.
            if (currentTime - lastUpdateTime > 1000) { // 限流间隔
                updateProgress();
                dispatcher.onDownloadProgress(task);
                lastUpdateTime = currentTime;
            }
            isUpdating.set(false);
        }
    }

    // ---------------------- 辅助内部类 ----------------------
    public interface Listener {

    }

}
