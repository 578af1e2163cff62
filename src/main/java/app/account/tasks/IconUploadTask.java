/*
 * Does the same upload step as the account avatar task, but in the avatar-crop flow and with the
 * codes reversed. Action 0 closes the spinner and toasts the failure prefix plus path. Any other
 * action relabels a visible progress dialog and posts path as 'icon' to the icon-change endpoint.
 * The reply is handled by an upload callback built from owner and path.
 */
package app.account.tasks;

import android.app.Dialog;

import app.api.ApiUrls;
import base.BaseActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.AvatarCropListener.AvatarDownloadCallback;
import com.tencent.beacon.event.SharedHelpers;
import download.HttpClient;

import java.util.HashMap;

/**
 * Avatar upload task runnable.
 */
public final class IconUploadTask implements Runnable {

    // Target constant.
    static final int TARGET_FAILURE = 0;

    /**
     * 0 selects the failure report, and any other value starts the upload request.
     */
    public final int action;
    public final AvatarDownloadCallback owner;
    public final String path;

    public IconUploadTask(AvatarDownloadCallback owner, String path, int action) {
        this.action = action;
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        switch (action) {
            case TARGET_FAILURE: {
                DialogManager.getInstance().dismissSpinner();
                // The context is reached through the owner's crop listener and its activity when
                // run() executes.
                BaseActivity context = owner.cropListener.activity.baseActivity;
                SharedHelpers.appendAndToast(new StringBuilder("上传失败："), path, context);
                break;
            }
            default: {
                DialogManager manager = DialogManager.getInstance();
                Dialog dialog = manager.progressDialog;
                // Only a showing progress dialog is relabelled; this branch never opens one.
                if (dialog != null && dialog.isShowing()) {
                    manager.progressDialog.setMessage("上传头像");
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("icon", path);
                HttpClient.getInstance().post(ApiUrls.changeIconUrl, params,
                        new AvatarDownloadCallback.AvatarUploadCallback(owner, path));
                break;
            }
        }

    }

}
