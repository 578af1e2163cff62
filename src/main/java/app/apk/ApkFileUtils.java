package app.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies package files into the app's own folders.
 */
public final class ApkFileUtils {

    /**
     * Copies the file at path (a file path or a content URI) to dir/newName and returns the new
     * path, or null when it cannot be copied.
     */
    public static String copyToDirectory(Context context, String path, String newName, String dir) {
        // An existing file of that name is overwritten.
        File target = new File(dir, newName);
        try {
            // Content URIs go through the ContentResolver, which may return null. Anything else is
            // opened as a file path.
            InputStream in = path.startsWith("content://")
                    ? context.getContentResolver().openInputStream(Uri.parse(path))
                    : new FileInputStream(path);
            if (in == null) return null;
            copy(in, target);
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the APK of an installed app to dir/fileName and returns the new path, or null when
     * the app is not installed or the copy fails.
     */
    public static String exportInstalledApk(Context context, String packageName, String fileName, String dir) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            File target = new File(dir, fileName);
            // sourceDir is the installed base APK. An unknown package throws NameNotFoundException
            // and the method returns null.
            copy(new FileInputStream(info.sourceDir), target);
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void copy(InputStream source, File target) throws java.io.IOException {
        File parent = target.getParentFile();
        // Missing folders are created. If mkdirs fails, FileOutputStream throws.
        if (parent != null && !parent.exists()) parent.mkdirs();
        // The try block closes both streams, including the source the caller passed in.
        try (InputStream in = source; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
