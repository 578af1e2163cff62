/*
 * Logs a throwable and, when a context is given, appends it together with the device model and
 * Android version to a file named by the current second under the app's files/crash folder.
 */
package app.report;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃记录：把异常与设备信息写入应用目录下的 crash 文件夹
 */
public final class CrashReporter {

    public static void report(Context context, Throwable throwable) {
        Log.e("CrashReporter", "uncaught", throwable);
        if (context == null || throwable == null) return;
        File dir = new File(context.getFilesDir(), "crash");
        // Gives up silently when the folder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) return;
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date());
        File file = new File(dir, "crash_" + time + ".txt");
        // The writer opens in append mode, so two reports in the same second go into one file
        // instead of overwriting it.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.println("time: " + time);
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL);
            writer.println("android: " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")");
            writer.println();
            throwable.printStackTrace(writer);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
