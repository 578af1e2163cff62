/*
 * Holds mutable static fields that any class can read and write as shared process-wide state, plus
 * a fixed APK download directory under external storage.
 */
package app.config;

import android.os.Environment;

/**
 * 应用全局共享的静态状态。
 */
public final class AppConfig {

    public static final String apkDownloadDir = Environment.getExternalStorageDirectory().getPath()
            + "/Android/data/com.elderex.apps/apks";
    public static int loadState = 0;
    public static int retryCount = 0;
    public static boolean hasUpdate = false;
    public static int lastVersionCode = 0;
    public static boolean showUpdateDialog = true;
    public static int updateState = 0;
    public static int downloadState;
    public static int pageSize;
}
