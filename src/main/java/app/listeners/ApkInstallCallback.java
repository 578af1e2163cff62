/*
 * Reacts to the three buttons of a dialog about an APK file already stored at apkPath. One choice
 * deletes the file and downloads it again through the activity, another installs it, and the
 * positive button takes no action.
 */
package app.listeners;

import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.dialog.DialogManager;
import com.tencent.mmkv.MMKV;

import java.io.File;

public final class ApkInstallCallback implements DialogManager.DialogCallback {
    public final urlBrowseActivity activity;
    public final String apkPath;
    public final String fileName;
    public final String sourceUrl;

    public ApkInstallCallback(urlBrowseActivity urlBrowseActivity, String str, String str2, String str3) {
        this.activity = urlBrowseActivity;
        this.apkPath = str;
        this.fileName = str2;
        this.sourceUrl = str3;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNeutral() {
        // Deletes the existing file first. The result of delete is ignored, so the download still
        // runs even if the delete fails.
        new File(this.apkPath).delete();
        urlBrowseActivity urlBrowseActivity = this.activity;
        urlBrowseActivity.downloadFile(this.fileName, this.sourceUrl, urlBrowseActivity.userAgent, urlBrowseActivity.mimeType);
    }

    @Override
    public final void onNegative() {
        // The stored flag autoInstall_root, read as false when it was never set, chooses between
        // the two installer classes.
        if (MMKV.defaultMMKV().decodeBool("autoInstall_root", false)) {
            app.installer.ApkInstaller.installApk(this.activity.context, this.apkPath);
        } else {
            app.apk.ApkInstaller.installApk(this.activity.context, this.apkPath);
        }
    }
}
