package app.apk;

import android.content.Context;
import android.content.Intent;

import com.elderex.apps.entity.packetage;
import com.elderex.apps.utils.download.downloadService;

import app.api.ApiUrls;
import app.ui.helper.ToastUtil;
import download.HttpClient;

/**
 * Starts the download of an app's APK in downloadService and tells the server about it.
 */
public final class ApkDownloader {

    /**
     * The service gets the id, the url, a name of title plus version, and the icon. The count
     * request is sent whatever happens to the download, and its answer is ignored.
     */
    public static void download(Context context, packetage app) {
        Intent intent = new Intent(context, downloadService.class);
        intent.putExtra("id", app.getId());
        intent.putExtra("url", app.getDownloadUrl());
        intent.putExtra("name", app.getTitle() + " " + app.getVersionName());
        intent.putExtra("icon", app.getIcon());
        context.startService(intent);
        ToastUtil.showToast(context, "开始下载：" + app.getTitle());
        // 记录下载次数
        HttpClient.getInstance().get(ApiUrls.downloadApplicationUrl + app.getId(), new HttpClient.HttpCallback() {
        });
    }
}
