/*
 * Runs on the given Looper's thread and turns each message carrying a DownloadInfo into the
 * matching call on that download's callback, chosen by its status.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.callback.TaskCallback;
import app.model.DownloadInfo;

public final class TaskHandler extends Handler {
    public TaskHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);

        // The fields are read when the message is handled, so they reflect the object's state at
        // that moment, not when the message was sent.
        DownloadInfo downloadInfo = (DownloadInfo) message.obj;

        // status
        switch (downloadInfo.status) {
            // Statuses 1, 2, 4, 5 and 6 map to start, progress, complete, cancel and error; any
            // other value, such as 3, is ignored, and a null callback skips the call.
            case 1:
                TaskCallback callback = downloadInfo.callback;
                if (callback != null)
                    callback.onStart();
                break;

            case 2:
                callback = downloadInfo.callback;
                if (callback != null)
                    callback.onProgress(downloadInfo.downloaded, downloadInfo.total);
                break;

            case 4:
                callback = downloadInfo.callback;
                if (callback != null)
                    callback.onComplete();
                break;

            case 5:
                callback = downloadInfo.callback;
                if (callback != null)
                    callback.onCancel();
                break;

            case 6:
                callback = downloadInfo.callback;
                if (callback != null)
                    callback.onError(downloadInfo.error);
                break;
        }
    }
}
