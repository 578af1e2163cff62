package app.installer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.RemoteException;

import java.io.File;
import java.util.Objects;

import app.ui.helpers.InstallResultRunnable;


import rikka.shizuku.Shizuku;
import rikka.shizuku.SystemServiceHelper;

import app.ui.helper.ToastUtil;

/**
 * Starts an APK install through Shizuku on a background thread and reports back on the thread that
 * called installApk.
 */
public final class ApkInstaller {
    private static Shizuku.OnRequestPermissionResultListener sPermissionListener;

    /**
     * 安装指定apk
     */
    public static void installApk(Context context, String apkpath) {
        // The toast shows the file name without ".apk", so "/sdcard/demo.apk" is shown as "demo".
        ToastUtil.show(context, "调起安装" + new File(apkpath).getName().replace(".apk", ""));
        // Created before the worker thread starts, so it binds to the caller's looper. The caller
        // must therefore be on a thread that has a looper, such as the main thread.
        Handler handler = new Handler();
        new Thread() {
            @Override
            public void run() {
                super.run();
                context.getContentResolver();
                StringBuilder res = new StringBuilder();
                // The listener is replaced on every call, before any permission check, so a later
                // grant restarts only the latest install.
                synchronized (ApkInstaller.class) {
                    if (sPermissionListener != null) {
                        Shizuku.removeRequestPermissionResultListener(sPermissionListener);
                    }
                    sPermissionListener = new ShizukuPermissionCallback(context, apkpath);
                    Shizuku.addRequestPermissionResultListener(sPermissionListener);
                }
                if (!Shizuku.isPreV11()) {
                    // Without permission it is requested; the callback starts the install again once granted
                    if (Shizuku.checkSelfPermission() != PackageManager.PERMISSION_GRANTED) {
                        // The request is only sent when no rationale is due. Otherwise nothing is
                        // requested and the flow goes straight to posting the result.
                        if (!Shizuku.shouldShowRequestPermissionRationale()) {
                            // A remote failure here is thrown unchecked and ends the worker
                            // thread before the result is posted.
                            Shizuku.requestPermission(0);
                        }
                    } else {
                        try {
                            synchronized (FontHolder.instance) {
                                Objects.requireNonNull(SystemServiceHelper.getSystemService("package"));
                                // The install through the package service is not available; the error is logged below
                                throw new UnsupportedOperationException();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            res.append(e);
                            System.out.println("res.toString().trim() = " + res.toString().trim());
                        }
                    }
                }
                // Runs for every path that reaches it, and always posts code 2 to the caller's
                // thread whatever happened above.
                handler.post(new InstallResultRunnable(2, context));
            }
        }.start();
    }
}
