/*
 * Runs on the main handler after an update response. It builds a time-limited, MD5-signed download
 * link and, unless this non-forced version was ignored, shows an update dialog. The three buttons
 * get their handlers after show(), because getButton returns them only once the dialog is shown.
 * Install or update goes to MultiActionClickListener, external update to ShareClickListener, and
 * ignore to IgnoreVersionClickListener. Whether the APK already exists in the cache decides if the
 * positive button reads install or update.
 */
package app.ui;

import androidx.appcompat.app.AlertDialog;

import com.elderex.apps.MainActivity;
import com.elderex.apps.dialog.CancelClickListener;
import com.elderex.apps.dialog.MultiActionClickListener;
import com.tencent.mmkv.MMKV;

import util.UrlBuilder;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.UUID;

public final class UpdateChecker implements Runnable {
    public final String updateLog;
    public final UpdateResponseCallback callback;
    public final String downloadUrl;
    public final String versionName;
    public final int versionCode;
    /**
     * 1 means the update is forced; any other value means it is optional.
     */
    public final int forceUpdateFlag;

    /**
     * Argument order: download URL, version name, version code, force flag, update log.
     */
    public UpdateChecker(UpdateResponseCallback updateResponseCallback, String str, String str2, int i, int i2, String str3) {
        this.callback = updateResponseCallback;
        this.downloadUrl = str;
        this.versionName = str2;
        this.versionCode = i;
        this.forceUpdateFlag = i2;
        this.updateLog = str3;
    }

    @Override
    public final void run() {
        String str = this.downloadUrl;
        UpdateResponseCallback updateResponseCallback = this.callback;
        String finalDownloadUrl;
        try {
            // Only the URL path is signed, not the host or the query.
            String path = new URL(str).getPath();
            // The link expires 180 seconds from now, in Unix seconds; a current time of 1,000,000
            // gives 1,000,180.
            long expireTime = new Date().getTime() / 1000L + 180L;
            String md5Str = "";
            // A random UUID with its hyphens removed, 32 hex characters, makes each signature
            // differ.
            String rand = UUID.randomUUID().toString().replaceAll("-", "");
            // CDN 鉴权签名：md5(path-timestamp-rand-uid-key)
            String format = String.format("%s-%d-%s-%d-%s", path, Long.valueOf(expireTime), rand,
                    Long.valueOf(1813587225L), "YOUR_CDN_AUTH_KEY");
            // The query is auth_key=expire-rand-uid-hash: the signed fields without the path and
            // key, with the MD5 hex appended after the trailing dash.
            StringBuilder append2 = new StringBuilder().append(str).append("?auth_key=")
                    .append(String.format("%d-%s-%d-", Long.valueOf(expireTime), rand, Long.valueOf(1813587225L)));
            try {
                // getBytes uses the platform default charset, so a non-ASCII path is hashed in
                // that encoding.
                byte[] digest = MessageDigest.getInstance("MD5").digest(format.getBytes());
                StringBuilder sb = new StringBuilder();
                int length = digest.length;
                for (int i = 0; i < length; i++) {
                    // Java bytes are signed, so adding 256 maps -1 to 255. Values under 16 get a
                    // leading zero so each byte gives two hex digits; 10 becomes "0a".
                    int value = digest[i];
                    if (value < 0) {
                        value += 256;
                    }
                    if (value < 16) {
                        sb.append("0");
                    }
                    sb.append(Integer.toHexString(value));
                }
                md5Str = sb.toString().toLowerCase();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            finalDownloadUrl = append2.append(md5Str).toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            finalDownloadUrl = "null";
        }
        MainActivity activity = updateResponseCallback.activity;
        boolean z;
        if (this.forceUpdateFlag == 1) {
            z = true;
        } else {
            z = false;
        }
        int code = this.versionCode;
        // A forced update always shows the dialog. Otherwise a stored "ignore_update_<code>" flag
        // suppresses it.
        if (z || !MMKV.defaultMMKV().decodeBool("ignore_update_" + code, false)) {
            String name = this.versionName;
            // Name 2.1 with code 120 gives <cache>/Updates/2.1(120).apk.
            String apkPath = activity.getCacheDir().getAbsolutePath() + "/Updates/" + name + "(" + code + ").apk";
            // The version name comes from the server response, so the resolved path must stay
            // under Updates. A name containing "../" would escape it, and then no dialog is shown.
            if (!isInsideDir(new File(activity.getCacheDir().getAbsolutePath() + "/Updates/"), apkPath)) {
                return;
            }
            System.out.println("path_update = " + apkPath);
            // Creates the Updates directory so the APK path has a parent directory.
            if (!new File(activity.getCacheDir().getAbsolutePath() + "/Updates/").exists()) {
                new File(activity.getCacheDir().getAbsolutePath() + "/Updates/").mkdirs();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setTitle(UrlBuilder.concat("发现新版本", name));
            builder.setMessage(this.updateLog);
            // A forced dialog cannot be dismissed with back or by tapping outside.
            builder.setCancelable(!z);
            String positiveText = new File(apkPath).exists() ? "安装" : "更新";
            // These listeners are superseded after show() by each button's own click listener,
            // which also bypasses AlertDialog's automatic dismiss on click.
            builder.setPositiveButton(positiveText, new CancelClickListener(6));
            builder.setNegativeButton("外置更新", new CancelClickListener(6));
            builder.setNeutralButton("忽略此版本", new CancelClickListener(6));
            AlertDialog dialog = builder.create();
            dialog.show();
            // Stored on the activity so the progress runnables and click listeners can reach the
            // dialog and its buttons.
            activity.dialog = dialog;
            dialog.getButton(-1).setOnClickListener(new MultiActionClickListener(activity, apkPath, finalDownloadUrl, 4));
            activity.dialog.getButton(-2).setOnClickListener(new ShareClickListener(activity, z));
            activity.dialog.getButton(-3).setOnClickListener(new IgnoreVersionClickListener(activity, z, code));
        }
    }

    /**
     * Appending the separator stops a sibling such as Updates2 from passing the prefix test. Any
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, String path) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
