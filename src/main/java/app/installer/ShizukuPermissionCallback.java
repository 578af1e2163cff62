/*
 * Carries one context and APK path to a Shizuku permission result. A grant calls
 * ApkInstaller.installApk again, which registers a fresh callback and rechecks permission; a
 * denial shows a toast.
 */
package app.installer;

import android.content.Context;
import android.content.pm.PackageManager;

import rikka.shizuku.Shizuku;

import app.ui.helper.ToastUtil;

public final class ShizukuPermissionCallback implements Shizuku.OnRequestPermissionResultListener {
    public final Context context;
    public final String apkPath;

    public ShizukuPermissionCallback(Context context, String apkPath) {
        this.context = context;
        this.apkPath = apkPath;
    }

    /**
     * requestCode is not checked, so any result delivered to this listener counts.
     */
    @Override
    public final void onRequestPermissionResult(int requestCode, int grantResult) {
        Context context = this.context;
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            ApkInstaller.installApk(context, apkPath);
        } else {
            // Permission not granted
            ToastUtil.show(context, "shizuku授权失败");
        }

    }
}
