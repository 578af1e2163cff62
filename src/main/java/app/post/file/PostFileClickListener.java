/*
 * Click handler shared by several views of the file-sharing screen, with actionId choosing what a
 * tap does. Id 0 opens a version picker whose result comes back through PostFileResultListener
 * kind 4. Ids 1 to 3 forward the tap to valueF, and 4 closes the screen. Any other id compares the
 * parsed APK with the chosen package, then shows either a prompt to pick another APK or a publish
 * confirmation.
 */
package app.post.file;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.apps.appVersionSelectActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.post.files.postFileActivity;

public final class PostFileClickListener implements View.OnClickListener {
    public final int actionId;
    public final postFileActivity activity;

    public PostFileClickListener(postFileActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        postFileActivity postFileActivity = activity;
        switch (actionId) {
            case 0:
                int i = postFileActivity.MODE;
                Intent intent = new Intent(postFileActivity.context, appVersionSelectActivity.class);
                // The current selection is passed under the "packetage" extra, the same key the
                // kind 4 result is read back from.
                intent.putExtra("packetage", postFileActivity.selectedPackage);
                postFileActivity.launcher.launch(intent, new PostFileResultListener(postFileActivity, 4));
                break;
            case 1:
                postFileActivity.binding.valueF.performClick();
                break;
            case 2:
                postFileActivity.binding.valueF.performClick();
                break;
            case 3:
                postFileActivity.binding.valueF.performClick();
                break;
            case 4:
                int i2 = postFileActivity.MODE;
                postFileActivity.finish();
                break;
            default:
                // Both selectedPackage and apkInfo must be set here. A different package name or a
                // different version code counts as a mismatch. For example, the same package
                // selected at version code 12 but parsed at 13 takes the reselect prompt.
                if (!postFileActivity.selectedPackage.getPackageName().equals(postFileActivity.apkInfo.getPackageName()) || postFileActivity.selectedPackage.getVersionCode() != postFileActivity.apkInfo.getVersionCode()) {
                    // The progress indicator is closed before the alert opens.
                    // ApkSourceDialogListener then lets the user choose another APK source.
                    DialogManager.getInstance().dismissProgress();
                    DialogManager.getInstance().showAlert(postFileActivity.context, new ApkSourceDialogListener(postFileActivity), "提示", "当前已选择的APK包体与分享的应用版本不对应n\n请重新选择APK包体：\n" + postFileActivity.selectedPackage.getTitle() + " " + postFileActivity.selectedPackage.getVersionName(), "选择包体", "取消", "", true);
                    break;
                } else {
                    // Name and version code both match, so PublishConfirmListener builds and sends
                    // the post once the user confirms.
                    DialogManager.getInstance().showAlert(postFileActivity.context, new PublishConfirmListener(postFileActivity), "提示", "请确认您分享的网盘资源是\n" + postFileActivity.selectedPackage.getTitle() + " " + postFileActivity.selectedPackage.getChannel() + " " + postFileActivity.selectedPackage.getVersionName() + "\n\n如若分享无效或不相符的资源可能会扣除硬币，请谨慎操作！", "我确认", "取消", "", true);
                    break;
                }
        }
    }
}
