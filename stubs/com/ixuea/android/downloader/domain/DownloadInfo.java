/*
 * Stand-in for ixuea's AndroidDownloader (com.ixuea.android.downloader, not served here):
 * downloads files over HTTP with OkHttp on background threads, resumes from the bytes already on
 * disk, keeps its records in SQLite and reports each step to the download's listener on the
 * main thread.
 */
package com.ixuea.android.downloader.domain;

import com.ixuea.android.downloader.callback.DownloadListener;
import com.ixuea.android.downloader.exception.DownloadException;

import java.io.Serializable;

/** One download: where from and to, its size, the bytes done so far, its status and its listener. */
public class DownloadInfo implements Serializable {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_PREPARE_DOWNLOAD = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_WAIT = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_ERROR = 6;
    public static final int STATUS_REMOVED = 7;

    private String id;
    private String uri;
    private String path;
    private long createAt;
    private long size;
    private long progress;
    private volatile int status;
    private boolean supportRanges;
    private transient DownloadListener downloadListener;
    private transient DownloadException exception;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSupportRanges() {
        return supportRanges;
    }

    public void setSupportRanges(boolean supportRanges) {
        this.supportRanges = supportRanges;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public DownloadException getException() {
        return exception;
    }

    public void setException(DownloadException exception) {
        this.exception = exception;
    }

    public boolean isPause() {
        return status == STATUS_PAUSED || status == STATUS_ERROR || status == STATUS_REMOVED;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof DownloadInfo && id != null && id.equals(((DownloadInfo) o).id));
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /** Builds a DownloadInfo; the id defaults to the URL's hash. */
    public static final class Builder {
        private String id;
        private String url;
        private String path;
        private long createAt = -1;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setCreateAt(long createAt) {
            this.createAt = createAt;
            return this;
        }

        public DownloadInfo build() {
            if (url == null || url.isEmpty()) {
                throw new DownloadException(DownloadException.EXCEPTION_URL_NULL, "uri cannot be null.");
            }
            if (path == null || path.isEmpty()) {
                throw new DownloadException(DownloadException.EXCEPTION_PATH_NULL, "path cannot be null.");
            }
            DownloadInfo info = new DownloadInfo();
            info.setUri(url);
            info.setPath(path);
            info.setCreateAt(createAt == -1 ? System.currentTimeMillis() : createAt);
            info.setId(id == null || id.isEmpty() ? String.valueOf(url.hashCode()) : id);
            return info;
        }
    }
}
