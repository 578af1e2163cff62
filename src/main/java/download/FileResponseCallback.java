/*
 * Holds a target path and a listener, and handles an OkHttp response by the same steps as the
 * callback in FileDownloader.download. A non-2xx status or any write error becomes onFailure;
 * otherwise the whole body is written to the path and onSuccess receives the file.
 */
package download;

import com.elderex.apps.topic.searchIcon.SearchIconFragment.PicAdapter.ImageCacheListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class FileResponseCallback implements Callback {
    public final FileDownloader.DownloadCallback callback;
    public final String filePath;

    /**
     * The ImageCacheListener is kept as a FileDownloader.DownloadCallback, so it must implement
     * that interface.
     */
    public FileResponseCallback(String filePath, ImageCacheListener imageCacheListener) {
        this.filePath = filePath;
        this.callback = imageCacheListener;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        this.callback.onFailure(iOException);
    }

    @Override
    public final void onResponse(Call call, Response httpResponse) throws IOException {
        Exception e;
        if (!httpResponse.isSuccessful()) {
            e = new Exception("Download failed: " + httpResponse.message());
        } else {
            FileOutputStream fileOutputStream = null;
            try {
                // Opening the stream truncates any earlier file at this path before the body is
                // read, so if bytes() or write fails, an empty or partial file is left behind.
                File file = new File(this.filePath);
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(httpResponse.body().bytes());
                fileOutputStream.close();
                // If onSuccess itself throws, the catch below reports onFailure as well.
                this.callback.onSuccess(file);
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
            this.callback.onFailure(e);
        }
        // Reached after either outcome, so the response is released once the listener has been
        // told.
        httpResponse.close();
    }
}
