/*
 * Dialog callback whose negative action offers a menu of two APK sources, device storage or
 * installed apps, and hands the pick to a PostFilePermissionListener.
 */
package app.post.file;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.MenuDialog;
import com.elderex.apps.post.files.postFileActivity;

public final class ApkSourceDialogListener implements DialogManager.DialogCallback {
    public final postFileActivity activity;

    public ApkSourceDialogListener(postFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNegative() {
        // This kind 0 listener handles the menu pick; permission results later use new instances
        // with other kinds.
        MenuDialog menuDialog = new MenuDialog(activity.context, new String[]{"手机存储空间", "已安装的应用"}, "选取安装包", new PostFilePermissionListener(this, 0));
        menuDialog.show();
    }

    @Override
    public final void onNeutral() {
    }
}
