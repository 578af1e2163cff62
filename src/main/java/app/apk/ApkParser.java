package app.apk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.elderex.apps.entity.ApkInfo;
import com.elderex.apps.entity.lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads an APK file: package, versions, label, icon, SDK levels, components, permissions, native
 * libraries, size and MD5.
 */
public final class ApkParser {

    /** Receives the parsed APK on the main thread. */
    public interface ApkParseCallback {
        void onParsed(ApkInfo apkInfo);
    }

    /** The same callback as used by the upload pages. */
    public interface OnParsedListener extends ApkParseCallback {
    }

    /** Parses the APK at path; fields the system cannot read stay empty. */
    public static ApkInfo parse(Context context, String path) {
        // String fields start empty so callers get "" rather than null when the archive cannot be
        // read.
        ApkInfo info = new ApkInfo();
        info.setApkPath(path);
        info.packageName = "";
        info.versionName = "";
        info.label = "";
        File file = new File(path);
        // length() is 0 for a missing file. Parsing goes on and leaves the package fields empty.
        info.size = file.length();
        PackageManager pm = context.getPackageManager();
        // Each flag fills the matching array read below. Without it, that array is null.
        int flags = PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES
                | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS;
        // Null when the system cannot parse the archive. Then only size, libs and MD5 are filled.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(path, flags);
        if (packageInfo != null) {
            info.packageName = packageInfo.packageName;
            info.versionName = packageInfo.versionName == null ? "" : packageInfo.versionName;
            info.versionCode = packageInfo.versionCode;
            ApplicationInfo app = packageInfo.applicationInfo;
            if (app != null) {
                // Resources of an uninstalled APK are read through its own path
                app.sourceDir = path;
                app.publicSourceDir = path;
                // Label and icon are loaded after both paths are set. Loaded earlier, they would
                // not find the APK's resources.
                info.label = String.valueOf(app.loadLabel(pm));
                info.targetSdkVersion = app.targetSdkVersion;
                info.minSdkVersion = app.minSdkVersion;
                // icon stays null when there is no drawable or it cannot be saved.
                info.icon = saveIcon(context, app.loadIcon(pm), info.packageName);
            }
            info.permissions = new ArrayList<>();
            if (packageInfo.requestedPermissions != null) {
                for (String permission : packageInfo.requestedPermissions) info.permissions.add(permission);
            }
            // Receivers come back as ActivityInfo, so they share names() with activities.
            info.activities = names(packageInfo.activities);
            info.receivers = names(packageInfo.receivers);
            info.services = new ArrayList<>();
            if (packageInfo.services != null) {
                for (ServiceInfo service : packageInfo.services) info.services.add(service.name);
            }
            info.providers = new ArrayList<>();
            if (packageInfo.providers != null) {
                for (ProviderInfo provider : packageInfo.providers) info.providers.add(provider.name);
            }
        }
        info.setLibs(nativeLibraries(path));
        info.setMd5(md5(file));
        return info;
    }

    /**
     * Never returns null. A missing array gives an empty list.
     */
    private static ArrayList<String> names(ActivityInfo[] components) {
        ArrayList<String> list = new ArrayList<>();
        if (components != null) {
            for (ActivityInfo component : components) list.add(component.name);
        }
        return list;
    }

    // The .so files under lib/, each once by name
    private static ArrayList<lib> nativeLibraries(String path) {
        ArrayList<lib> libs = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        try (ZipFile zip = new ZipFile(path)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (name.startsWith("lib/") && name.endsWith(".so")) {
                    // Only the file name is kept, so lib/arm64-v8a/libx.so and
                    // lib/armeabi-v7a/libx.so count once, with the size of the first entry met.
                    String title = name.substring(name.lastIndexOf('/') + 1);
                    if (!seen.contains(title)) {
                        seen.add(title);
                        // getSize is the uncompressed size, or -1 when the entry does not record
                        // it.
                        libs.add(new lib(title, entry.getSize()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return libs;
    }

    /** The file's MD5 in lower-case hex, or "" when it cannot be read. */
    public static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two hex digits, so the 16 bytes give 32 characters. A byte of
                // 0x0a becomes "0a", and negative bytes are shown unsigned.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // Stores the icon as a PNG in the cache and returns its path
    private static String saveIcon(Context context, Drawable drawable, String packageName) {
        if (drawable == null) return null;
        try {
            // A drawable without an intrinsic size reports -1. At least 1 pixel keeps createBitmap
            // from throwing.
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            // The time in the name gives each parse its own file, so an earlier icon is not
            // overwritten.
            File file = new File(context.getCacheDir(), "icon_" + packageName + "_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
