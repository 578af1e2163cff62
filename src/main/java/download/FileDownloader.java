/*
 * Downloads a URL to a file asynchronously with OkHttp and reports the outcome through
 * DownloadCallback. download builds a fresh client and a GET request and enqueues it. The
 * anonymous callback then writes the whole body to filePath before calling onSuccess or onFailure.
 */
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class FileDownloader {
    public static void download(String url, final String filePath, final DownloadCallback downloadCallback) {
        // Each call creates its own client, so downloads share no connection pool or dispatcher.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // enqueue returns at once, and OkHttp runs both callback methods below on a background
        // thread, so DownloadCallback implementations must not touch the UI directly.
        okHttpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException iOException) {
                downloadCallback.onFailure(iOException);
            }

            @Override
            public final void onResponse(Call call, Response httpResponse) throws IOException {
                Exception e;
                // Any non-2xx status becomes a failure carrying the status message, and no file is
                // created.
                if (!httpResponse.isSuccessful()) {
                    e = new Exception("Download failed: " + httpResponse.message());
                } else {
                    FileOutputStream fileOutputStream = null;
                    try {
                        File file = new File(filePath);
                        fileOutputStream = new FileOutputStream(file);
                        // bytes() buffers the entire body in memory, and the FileOutputStream has
                        // already truncated any existing file at filePath, so a failure here
                        // leaves an empty or partial file.
                        fileOutputStream.write(httpResponse.body().bytes());
                        fileOutputStream.close();
                        // onSuccess runs inside the try, so an exception it throws is caught below
                        // and followed by onFailure for the same download.
                        downloadCallback.onSuccess(file);
                        e = null;
                    } catch (Exception ex) {
                        e = ex;
                        e.printStackTrace();
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    }
                }
                // a null exception means the file was written and reported
                if (e != null) {
                    downloadCallback.onFailure(e);
                }
                // Closing here releases the connection after either outcome.
                httpResponse.close();
            }
        });
    }

    public interface DownloadCallback {
        void onFailure(Exception exc);

        void onSuccess(File file);
    }
}
