/*
 * Stand-in for ixuea's AndroidDownloader (com.ixuea.android.downloader, not served here):
 * downloads files over HTTP with OkHttp on background threads, resumes from the bytes already on
 * disk, keeps its records in SQLite and reports each step to the download's listener on the
 * main thread.
 */
package com.ixuea.android.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixuea.android.downloader.callback.DownloadListener;
import com.ixuea.android.downloader.callback.DownloadManager;
import com.ixuea.android.downloader.db.DefaultDownloadDBController;
import com.ixuea.android.downloader.domain.DownloadInfo;
import com.ixuea.android.downloader.exception.DownloadException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs at most MAX_RUNNING downloads at once, each on its own worker; the rest wait. A download
 * asks the server for the bytes after those already in the file (Range), appends them, saves its
 * progress, and reports start, progress (at most every PROGRESS_INTERVAL ms), pause, success or
 * failure to its listener.
 */
public final class DownloadManagerImpl implements DownloadManager {
    /**
     * Fixed at two here; the library takes the number of downloads run at once from its Config.
     */
    private static final int MAX_RUNNING = 2;
    private static final long PROGRESS_INTERVAL = 300;
    /** Repeated calls within this many ms are ignored, as the library does. */
    private static final long MIN_EXECUTE_INTERVAL = 500;

    private static DownloadManagerImpl instance;

    private final Map<String, DownloadInfo> cache = new LinkedHashMap<>();
    private final List<DownloadInfo> running = new ArrayList<>();
    private final DefaultDownloadDBController db;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private long lastExecuteTime;

    private DownloadManagerImpl(Context context) {
        db = new DefaultDownloadDBController(context.getApplicationContext());
        // Downloads cut off by the process ending come back paused.
        for (DownloadInfo info : db.findAllDownloading()) {
            if (info.getStatus() != DownloadInfo.STATUS_PAUSED && info.getStatus() != DownloadInfo.STATUS_ERROR) {
                info.setStatus(DownloadInfo.STATUS_PAUSED);
                db.createOrUpdate(info);
            }
            cache.put(info.getId(), info);
        }
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManagerImpl(context);
        }
        return instance;
    }

    private boolean isExecute() {
        long now = System.currentTimeMillis();
        if (now - lastExecuteTime > MIN_EXECUTE_INTERVAL) {
            lastExecuteTime = now;
            return true;
        }
        return false;
    }

    @Override
    public synchronized void download(DownloadInfo downloadInfo) {
        DownloadInfo known = cache.get(downloadInfo.getId());
        if (known != null && known != downloadInfo) {
            // A new request for a known id takes over that record and its listener.
            known.setDownloadListener(downloadInfo.getDownloadListener());
            known.setUri(downloadInfo.getUri());
            known.setPath(downloadInfo.getPath());
            downloadInfo = known;
        }
        if (running.contains(downloadInfo)) {
            return;
        }
        cache.put(downloadInfo.getId(), downloadInfo);
        prepareDownload(downloadInfo);
    }

    private void prepareDownload(DownloadInfo info) {
        if (running.size() >= MAX_RUNNING) {
            info.setStatus(DownloadInfo.STATUS_WAIT);
            db.createOrUpdate(info);
            post(info, l -> l.onWaited());
            return;
        }
        running.add(info);
        info.setException(null);
        info.setStatus(DownloadInfo.STATUS_PREPARE_DOWNLOAD);
        db.createOrUpdate(info);
        post(info, l -> l.onStart());
        executor.execute(() -> run(info));
    }

    @Override
    public synchronized void pause(DownloadInfo downloadInfo) {
        if (downloadInfo == null || !isExecute()) {
            return;
        }
        // A running worker sees the status and stops after its current chunk.
        downloadInfo.setStatus(DownloadInfo.STATUS_PAUSED);
        db.createOrUpdate(downloadInfo);
        if (!running.contains(downloadInfo)) {
            post(downloadInfo, l -> l.onPaused());
        }
    }

    @Override
    public synchronized void resume(DownloadInfo downloadInfo) {
        if (downloadInfo == null || !isExecute() || running.contains(downloadInfo)) {
            return;
        }
        cache.put(downloadInfo.getId(), downloadInfo);
        prepareDownload(downloadInfo);
    }

    @Override
    public synchronized void remove(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        downloadInfo.setStatus(DownloadInfo.STATUS_REMOVED);
        cache.remove(downloadInfo.getId());
        db.delete(downloadInfo);
        if (!running.contains(downloadInfo)) {
            new File(downloadInfo.getPath()).delete();
        }
        post(downloadInfo, l -> l.onRemoved());
    }

    @Override
    public synchronized void onDestroy() {
        for (DownloadInfo info : new ArrayList<>(running)) {
            info.setStatus(DownloadInfo.STATUS_PAUSED);
            db.createOrUpdate(info);
        }
    }

    @Override
    public synchronized DownloadInfo getDownloadById(String id) {
        DownloadInfo info = cache.get(id);
        if (info == null) {
            info = db.findDownloadedInfoById(id);
            if (info != null) {
                cache.put(id, info);
            }
        }
        return info;
    }

    @Override
    public synchronized List<DownloadInfo> findAllDownloading() {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : cache.values()) {
            if (info.getStatus() != DownloadInfo.STATUS_COMPLETED && info.getStatus() != DownloadInfo.STATUS_REMOVED) {
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public synchronized List<DownloadInfo> findAllDownloaded() {
        return db.findAllDownloaded();
    }

    @Override
    public synchronized void pauseAll() {
        lastExecuteTime = 0;
        for (DownloadInfo info : findAllDownloading()) {
            info.setStatus(DownloadInfo.STATUS_PAUSED);
            db.createOrUpdate(info);
        }
    }

    @Override
    public synchronized void resumeAll() {
        for (DownloadInfo info : findAllDownloading()) {
            if (!running.contains(info)) {
                prepareDownload(info);
            }
        }
    }

    /** The worker: fetches the missing bytes and appends them to the file. */
    private void run(DownloadInfo info) {
        File file = new File(info.getPath());
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long start = file.exists() ? file.length() : 0;
            // Each download is fetched over a single connection here, where the library can split
            // one download across several threads.
            Request.Builder request = new Request.Builder().url(info.getUri());
            if (start > 0) {
                request.header("Range", "bytes=" + start + "-");
            }
            try (Response response = client.newCall(request.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new DownloadException(DownloadException.EXCEPTION_SERVER_ERROR,
                            "http status " + response.code() + " " + response.message());
                }
                ResponseBody body = response.body();
                boolean partial = response.code() == 206;
                if (!partial) {
                    // The server sent the whole file, so start over.
                    start = 0;
                }
                long length = body.contentLength();
                info.setSupportRanges(partial || "bytes".equals(response.header("Accept-Ranges")));
                info.setSize(length < 0 ? -1 : start + length);
                info.setProgress(start);
                info.setStatus(DownloadInfo.STATUS_DOWNLOADING);
                db.createOrUpdate(info);
                try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    out.setLength(start);
                    out.seek(start);
                    byte[] buffer = new byte[8192];
                    long lastReport = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (info.getStatus() != DownloadInfo.STATUS_DOWNLOADING) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        info.setProgress(info.getProgress() + read);
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= PROGRESS_INTERVAL) {
                            lastReport = now;
                            long progress = info.getProgress();
                            long size = info.getSize();
                            post(info, l -> l.onDownloading(progress, size));
                        }
                    }
                }
            }
            finish(info);
        } catch (DownloadException e) {
            fail(info, e);
        } catch (IOException | RuntimeException e) {
            fail(info, new DownloadException(DownloadException.EXCEPTION_IO_EXCEPTION, String.valueOf(e.getMessage()), e));
        }
    }

    private synchronized void finish(DownloadInfo info) {
        running.remove(info);
        int status = info.getStatus();
        if (status == DownloadInfo.STATUS_DOWNLOADING) {
            if (info.getSize() < 0) {
                info.setSize(info.getProgress());
            }
            info.setStatus(DownloadInfo.STATUS_COMPLETED);
            db.createOrUpdate(info);
            long size = info.getSize();
            post(info, l -> {
                l.onDownloading(size, size);
                l.onDownloadSuccess();
            });
        } else if (status == DownloadInfo.STATUS_PAUSED) {
            db.createOrUpdate(info);
            post(info, l -> l.onPaused());
        } else if (status == DownloadInfo.STATUS_REMOVED) {
            new File(info.getPath()).delete();
        }
        startWaiting();
    }

    private synchronized void fail(DownloadInfo info, DownloadException e) {
        running.remove(info);
        if (info.getStatus() == DownloadInfo.STATUS_PAUSED || info.getStatus() == DownloadInfo.STATUS_REMOVED) {
            finish(info);
            return;
        }
        info.setStatus(DownloadInfo.STATUS_ERROR);
        info.setException(e);
        db.createOrUpdate(info);
        post(info, l -> l.onDownloadFailed(e));
        startWaiting();
    }

    private void startWaiting() {
        for (DownloadInfo info : new ArrayList<>(cache.values())) {
            if (running.size() >= MAX_RUNNING) {
                return;
            }
            if (info.getStatus() == DownloadInfo.STATUS_WAIT) {
                prepareDownload(info);
            }
        }
    }

    private interface Call {
        void on(DownloadListener listener);
    }

    private void post(DownloadInfo info, Call call) {
        mainHandler.post(() -> {
            DownloadListener listener = info.getDownloadListener();
            if (listener != null) {
                call.on(listener);
            }
        });
    }
}
