/*
 * Handles a download started from the web view. It records the URL on the activity, hides the
 * progress bar, works out a file name from the Content-Disposition header or else from the URL and
 * MIME type, and shows a dialog with the name, the formatted size and, for names containing
 * ".rar", a note about renaming. The dialog's choice is handled by an OpenUrlCallback that
 * receives the same URL and file name.
 */
package app.listeners;

import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.dialog.DialogManager;

import util.UrlBuilder;
import utils.AppUtils;

/**
 * URL下载监听器
 * 用于处理文件下载
 */
public final class UrlDownloadListener implements DownloadListener {
    public final urlBrowseActivity activity;

    public UrlDownloadListener(urlBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // 点击下载时触发
        activity.downloadUrl = url;
        activity.binding.progressBar.setVisibility(View.INVISIBLE);
        // 获取文件名
        String fileName = null;
        if (contentDisposition != null && contentDisposition.contains("filename=")) {
            // The name is the text after "filename=" (9 characters) up to the next ";". For
            // example, attachment; filename="a.apk" gives a.apk once the quotes are removed.
            fileName = contentDisposition.substring(contentDisposition.indexOf("filename=") + 9);
            // Only the text up to the first ';' is kept, dropping any header parameters after the
            // name.
            int end = fileName.indexOf(';');
            if (end >= 0) {
                fileName = fileName.substring(0, end);
            }
            // Whitespace is trimmed first so the surrounding quotes can be found; at most one
            // quote is removed from each end.
            fileName = fileName.trim();
            if (fileName.startsWith("\"")) {
                fileName = fileName.substring(1);
            }
            if (fileName.endsWith("\"")) {
                fileName = fileName.substring(0, fileName.length() - 1);
            }
        }
        // Used only when the header gives no filename= part.
        if (fileName == null)
            fileName = URLUtil.guessFileName(url, null, mimetype);
        // Matches ".rar" anywhere in the name, ignoring case; for example, "Game.RAR" sets isRar
        // to true.
        boolean isRar = fileName
                .toLowerCase().contains(".rar");
        // The three buttons are built-in download, cancel and external download, and the dialog is
        // created with true as its last argument.
        DialogManager.getInstance().showAlert(activity.baseActivity, new OpenUrlCallback(activity, url, fileName), "下载文件", UrlBuilder.create("文件名：", fileName, "\n大小：").append(AppUtils.formatSize(contentLength)).append(isRar ? "\n\n注意：该文件需要下载后将后缀名改为apk才可安装，建议使用内置下载，无需手动更改文件名" : "").toString(), "内置下载", "取消", "外置下载", true);
    }
}
