/*
 * Uploads one local picture per call. uploadImage checks the path and picks a file extension. It
 * then builds the target address from the image host, the kind's folder and a random name, and
 * enqueues a PUT on the shared HttpClient whose body streams the file or content URI. The address
 * is fixed before sending and is what onSuccess reports on any 2xx status. A process-wide instance
 * is created lazily under a lock and keeps a context only for opening content URIs.
 */
package app.cloud.upload;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import app.api.ApiUrls;
import download.HttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Stores a local picture as an object of the image host (an HTTP PUT of the file to
 * imageHost/folder/name) and reports the address it can be read from. The kind picks the folder:
 * 1 pictures of posts, comments and complaints, 2 icons and avatars, 3 covers, 4 topic icons.
 * Callbacks run on the network thread.
 */
public final class CosUploader {

    /** Progress and result of one upload. */
    public interface UploadCallback {
        void onProgress(long current, long total);

        void onSuccess(String url);

        void onFailure(String error);
    }

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built object, so a
     * thread that skips the lock never sees a half-made instance.
     */
    public static volatile CosUploader instance;
    public final Context context;

    public CosUploader(Context context) {
        // Keeps the application context when there is one, so the long-lived singleton does not
        // hold the context it was first given.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static CosUploader getInstance(Context context) {
        if (instance == null) {
            synchronized (CosUploader.class) {
                if (instance == null) {
                    instance = new CosUploader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Any kind but 2, 3 or 4, including 0 and 1, maps to "picture".
     */
    public static String folderOf(int kind) {
        switch (kind) {
            case 2:
                return "icon";
            case 3:
                return "cover";
            case 4:
                return "topic";
            default:
                return "picture";
        }
    }

    public void uploadImage(String localPath, int kind, UploadCallback callback) {
        // Fails synchronously, on the caller's thread, before any network work; this is the one
        // callback not made on the network thread.
        if (localPath == null || localPath.isEmpty()) {
            callback.onFailure("图片路径为空");
            return;
        }
        String extension = ".png";
        int dot = localPath.lastIndexOf('.');
        // Keeps the path's own extension only if the dot comes after the last slash and the
        // suffix, dot included, is at most five characters. For example, "/a/b.jpeg" keeps
        // ".jpeg", while "/a.b/c" and "x.backup" fall back to ".png". With no dot at all,
        // lastIndexOf gives -1, which is never greater than the slash index, so ".png" is used.
        if (dot > localPath.lastIndexOf('/') && localPath.length() - dot <= 5) {
            extension = localPath.substring(dot);
        }
        // Removing the dashes leaves 32 hex characters, so kind 3 with a ".jpg" path gives
        // imageHost/cover/<32 hex>.jpg.
        final String url = ApiUrls.imageHost + "/" + folderOf(kind) + "/" + UUID.randomUUID().toString().replace("-", "") + extension;
        final File file = new File(localPath);
        // -1 when the path is not an existing file, such as a content URI; OkHttp treats -1 as an
        // unknown length.
        final long total = file.exists() ? file.length() : -1;
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return total;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The stream is opened inside writeTo, and the file-or-URI choice is made again at
                // write time. A path that is neither an existing file nor a URI the resolver can
                // open ends in an IOException or a null stream.
                InputStream in = file.exists() ? new java.io.FileInputStream(file)
                        : context.getContentResolver().openInputStream(Uri.parse(localPath));
                if (in == null) {
                    throw new IOException("无法读取图片：" + localPath);
                }
                // try-with-resources closes the Okio source, and with it the input stream, even if
                // a read or flush throws.
                try (Source source = Okio.source(in)) {
                    long written = 0;
                    long read;
                    // Moves up to 8192 bytes per pass straight into the sink's buffer and flushes
                    // each time, so onProgress follows bytes handed on to the connection. With an
                    // unknown length, written stands in for total; after three full chunks the
                    // call is onProgress(24576, 24576).
                    while ((read = source.read(sink.getBuffer(), 8192)) != -1) {
                        sink.flush();
                        written += read;
                        callback.onProgress(written, total > 0 ? total : written);
                    }
                }
            }
        };
        Request request = new Request.Builder().url(url).put(body).build();
        HttpClient.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null message into "null" instead of throwing inside the
                // callback.
                callback.onFailure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                // Only the status code is needed, so the response is closed at once without
                // reading its body.
                response.close();
                // Success means any 2xx status; the address reported is the one built before
                // sending, not anything read from the reply.
                if (code >= 200 && code < 300) {
                    callback.onSuccess(url);
                } else {
                    callback.onFailure("上传失败(" + code + ")");
                }
            }
        });
    }
}
