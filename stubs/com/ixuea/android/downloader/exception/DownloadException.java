/*
 * Stand-in for ixuea's AndroidDownloader (com.ixuea.android.downloader, not served here):
 * downloads files over HTTP with OkHttp on background threads, resumes from the bytes already on
 * disk, keeps its records in SQLite and reports each step to the download's listener on the
 * main thread.
 */
package com.ixuea.android.downloader.exception;

/** Why a download failed, or could not be set up: a code and a message. */
public class DownloadException extends RuntimeException {
    public static final int EXCEPTION_URL_NULL = 0;
    public static final int EXCEPTION_PATH_NULL = 1;
    public static final int EXCEPTION_URL_ERROR = 2;
    public static final int EXCEPTION_SERVER_ERROR = 3;
    public static final int EXCEPTION_PROTOCOL = 4;
    public static final int EXCEPTION_IO_EXCEPTION = 5;
    public static final int EXCEPTION_FILE_SIZE_ZERO = 6;
    public static final int EXCEPTION_PAUSE = 7;
    public static final int EXCEPTION_SERVER_SUPPORT_CODE = 8;
    public static final int EXCEPTION_OTHER = 9;

    private final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public DownloadException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
