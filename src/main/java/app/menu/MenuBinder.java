package app.menu;

import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.List;




import task.DownloadTask;
import task.Task;

import manager.DownloadTaskManager;
import app.task.TaskHandler;
import data.DownloadDatabase;
import app.model.DownloadInfo;
import app.model.DownloadThreadInfo;
import app.error2.DownloadException;
import callback.DownloadListenerHolder;
import views.ViewFinder;
import downloads.DownloadList;
import downloads.DownloadFilter;
import downloads.DownloadCallback;

/**
 * Holds three references whose meaning depends on the constructor that created the instance.
 */
public final class MenuBinder implements DownloadCallback {
    public Object handler;
    public Object database;
    public Object taskManager;

    /**
     * The root view is not stored; only the three child views are kept, in the handler, database
     * and taskManager slots.
     */
    public MenuBinder(ViewGroup rootView, View first, View second, View third) {
        this.handler = first;
        this.database = second;
        this.taskManager = third;
    }

    /**
     * Each required view is looked up in order; the first one missing decides the resource name in
     * the thrown exception, so id must always hold the ID of the view being checked.
     */
    public static MenuBinder bind(View rootView) {
        int id = com.elderex.apps.R.id.button;
        MaterialButton button = (MaterialButton) ViewFinder.findViewById(com.elderex.apps.R.id.button, rootView);
        if (button != null) {
            int imageViewId = com.elderex.apps.R.id.imageView4;
            ImageView imageView = (ImageView) ViewFinder.findViewById(com.elderex.apps.R.id.imageView4, rootView);
            if (imageView != null) {
                int toolbarId = com.elderex.apps.R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewFinder.findViewById(com.elderex.apps.R.id.toolbar, rootView);
                if (toolbar != null) {
                    // The cast requires the root of this layout to be a ConstraintLayout; any
                    // other root type throws ClassCastException.
                    return new MenuBinder((ConstraintLayout) rootView, button, toolbar);
                }
                id = toolbarId;
            } else {
                id = imageViewId;
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MenuBinder inflate(LayoutInflater inflater) {
        ViewGroup root = null;
        // Inflated with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        View inflate = inflater.inflate(com.elderex.apps.R.layout.bottomsheetdialog_menus, (ViewGroup) root, false);
        int i = com.elderex.apps.R.id.nestedScrollView;
        NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findViewById(com.elderex.apps.R.id.nestedScrollView, inflate);
        if (nestedScrollView != null) {
            i = com.elderex.apps.R.id.recyclerview;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findViewById(com.elderex.apps.R.id.recyclerview, inflate);
            if (recyclerView != null) {
                // The title ID comes from the uCrop library's R class, so the layout must use that
                // shared ID for this view.
                int titleId = com.elderex.apps.R.id.title;
                TextView textView = (TextView) ViewFinder.findViewById(com.elderex.apps.R.id.title, inflate);
                if (textView != null) {
                    // The cast requires the layout's root to be a LinearLayout.
                    return new MenuBinder((LinearLayout) inflate, recyclerView, textView);
                }
                i = titleId;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onItemAdded(Task task, int index) {
        if (task instanceof DownloadTask) {
            DownloadTask downloadTask = (DownloadTask) task;
            // Only tasks that the filter in taskManager accepts relative to the task in handler
            // are appended; non-download tasks are ignored.
            if (((DownloadFilter) this.taskManager).accept((DownloadTask) this.handler, downloadTask)) {
                DownloadList downloadList = (DownloadList) this.database;
                downloadList.add(downloadTask);
            }
        }
    }

    /**
     * Removal is deliberately a no-op, so entries added to the list are never dropped through this
     * callback.
     */
    @Override
    public void onItemRemoved(Task task, int index) {
    }

    public void saveDownloadInfo(DownloadInfo downloadInfo) {
        List<DownloadThreadInfo> list;
        // Status 7 is never persisted; every other status rewrites the row and its thread rows.
        if (downloadInfo.status != 7) {
            DownloadDatabase downloadDatabase = (DownloadDatabase) this.database;
            // REPLACE INTO deletes and reinserts on a key conflict, so saving the same _id twice
            // keeps one row with the latest values.
            downloadDatabase.db.execSQL("REPLACE INTO download_info (_id,supportRanges,createAt,uri,path,size,progress,status) VALUES(?,?,?,?,?,?,?,?);", new Object[]{downloadInfo.id, downloadInfo.supportRanges, downloadInfo.createAt, downloadInfo.uri, downloadInfo.path, downloadInfo.size, downloadInfo.progress, downloadInfo.status});
            list = downloadInfo.threadInfos;
            // A null thread list saves only the main record and leaves existing thread rows
            // untouched.
            if (list != null) {
                for (DownloadThreadInfo downloadThreadInfo : list) {
                    downloadDatabase.db.execSQL("REPLACE INTO download_thread_info (_id,threadId,downloadInfoId,uri,start,end,progress) VALUES(?,?,?,?,?,?,?);", new Object[]{downloadThreadInfo.id, downloadThreadInfo.threadId, downloadThreadInfo.downloadInfoId, downloadThreadInfo.uri, downloadThreadInfo.start, downloadThreadInfo.end, downloadThreadInfo.progress});
                }
            }
        }
    }

    public void onDownloadError(DownloadInfo downloadInfo, DownloadException downloadException) {
        // The status and exception are set before saving so the stored row and the posted message
        // both show the failed state.
        downloadInfo.status = 6;
        downloadInfo.exception = downloadException;
        saveDownloadInfo(downloadInfo);
        // Messages use the id's hash as the what code, so two ids with equal hashes share a code
        // at the handler.
        Message obtainMessage = ((TaskHandler) this.handler).obtainMessage(downloadInfo.id.hashCode());
        obtainMessage.obj = downloadInfo;
        obtainMessage.sendToTarget();
        Log.e("DownloadResponseImpl", "handleException:" + downloadException.getLocalizedMessage());
        // The failed task is removed from the active set before the next one is scheduled, freeing
        // its slot.
        DownloadTaskManager downloadTaskManager = (DownloadTaskManager) ((DownloadListenerHolder) this.taskManager);
        downloadTaskManager.activeTasks.remove(downloadInfo.id);
        downloadTaskManager.listener.onDownloadFailed(downloadInfo);
        downloadTaskManager.scheduleNext();
    }

    public void onDownloadProgress(DownloadInfo downloadInfo) {
        // Every progress tick writes to the database and posts a message, so call frequency sets
        // the write load.
        saveDownloadInfo(downloadInfo);
        Message obtainMessage = ((TaskHandler) this.handler).obtainMessage(downloadInfo.id.hashCode());
        obtainMessage.obj = downloadInfo;
        obtainMessage.sendToTarget();
        StringBuilder sb = new StringBuilder();
        sb.append("progress:");
        sb.append(downloadInfo.progress);
        sb.append(",size:");
        sb.append(downloadInfo.size);
        Log.d("DownloadResponseImpl", sb.toString());
    }

    public MenuBinder(Object obj, Object obj2, Object obj3) {
        this.handler = obj;
        this.database = obj2;
        this.taskManager = obj3;
    }

    public MenuBinder() {
    }

}
