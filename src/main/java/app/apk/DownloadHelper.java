package app.apk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.dialog.DialogManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.helper.ToastUtil;

/**
 * Shows the resource of a file post (a cloud-drive link with its extraction code) and lets the
 * user copy it or open the link.
 */
public final class DownloadHelper {

    public static void startDownload(Context context, String title, String resource, String icon, String versionName, String packageId) {
        // showAlert hands the first label to onNegative, the second to onNeutral, the third to onPositive
        DialogManager.showAlert(context, new DialogManager.DialogCallback() {
            @Override
            public void onPositive() {
                // The third label, 复制. It copies the whole resource text, link and code together.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("resource", resource));
                ToastUtil.showToast(context, "已复制");
            }

            @Override
            public void onNegative() {
                // The first label, 打开链接. Only the first http or https link is opened, and it ends
                // at the first whitespace, so a text of link, space and code yields just the link.
                Matcher matcher = Pattern.compile("https?://\\S+").matcher(resource);
                if (!matcher.find()) {
                    ToastUtil.showToast(context, "没有可打开的链接");
                    return;
                }
                Intent intent = new Intent(context, urlBrowseActivity.class);
                intent.putExtra("url", matcher.group());
                intent.putExtra("title", title);
                context.startActivity(intent);
            }

            @Override
            public void onNeutral() {
            }
        }, title + " " + versionName, resource, "打开链接", "取消", "复制", true);
    }

    /**
     * Same as startDownload. The other entry points below differ only in name.
     */
    public static void showDownloadDialog(Context context, String title, String resource, String icon, String versionName, String packageId) {
        startDownload(context, title, resource, icon, versionName, packageId);
    }

    public static void openResource(Context context, String title, String resource, String icon, String versionName, String packageId) {
        startDownload(context, title, resource, icon, versionName, packageId);
    }

    public static void download(Context context, String title, String resource, String icon, String versionName, String packageId) {
        startDownload(context, title, resource, icon, versionName, packageId);
    }
}
