package app.apk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands an APK to the system installer, and looks up installed packages.
 */
public final class ApkInstaller {

    /**
     * Opens the system install screen for the file, shared through the app's FileProvider.
     */
    public static void installApk(Context context, String path) {
        // The authority must match the FileProvider declared for the app, and the file must lie
        // under a path it shares.
        Uri uri = FileProvider.getUriForFile(context, "com.elderex.apps.fileProvider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Read permission lets the installer open the URI. NEW_TASK lets a non-activity context
        // start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The installed package's info, or null when it is not installed.
     */
    public static PackageInfo getPackageInfoOrNull(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * True when either of the two packages is installed.
     */
    public static boolean isQqOrTimInstalled(Context context) {
        return getPackageInfoOrNull(context, "com.tencent.mobileqq") != null
                || getPackageInfoOrNull(context, "com.tencent.tim") != null;
    }
}
