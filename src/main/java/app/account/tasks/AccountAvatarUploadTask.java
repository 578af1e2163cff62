/*
 * Runs one of two steps of the avatar flow, chosen by the action code fixed at construction. With
 * action 0 it relabels a progress dialog that is already showing, then posts path under the key
 * 'icon' to the icon-change endpoint; the reply goes to an update callback built from the same
 * owner and path. With any other code it closes the spinner and toasts the failure prefix with
 * path appended, in the owner's activity.
 */
package app.account.tasks;

import android.app.Dialog;

import app.api.ApiUrls;
import base.BaseActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.accountActivity$HeaderPickResultListener$HeaderUploadCallback;
import com.elderex.apps.person.accountActivity$HeaderPickResultListener$HeaderUploadCallback$HeaderUpdateCallback;
import com.tencent.beacon.event.SharedHelpers;
import download.HttpClient;

import java.util.HashMap;

/**
 * Avatar upload task runnable.
 */
public final class AccountAvatarUploadTask implements Runnable {

    // Target constant.
    static final int TARGET_SUCCESS = 0;

    /**
     * Selects the branch in run(): 0 starts the server update, and every other value reports a
     * failure.
     */
    public final int action;
    public final accountActivity$HeaderPickResultListener$HeaderUploadCallback owner;
    /**
     * Used both as the 'icon' request value and as the text appended after the failure prefix.
     */
    public final String path;

    public AccountAvatarUploadTask(accountActivity$HeaderPickResultListener$HeaderUploadCallback owner,
                                    String path, int action) {
        this.action = action;
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        switch (action) {
            case TARGET_SUCCESS: {
                DialogManager manager = DialogManager.getInstance();
                Dialog dialog = manager.progressDialog;
                // The progress dialog may be null or already dismissed. Only a visible one gets
                // the 'upload avatar' message, and no dialog is created here.
                if (dialog != null && dialog.isShowing()) {
                    manager.progressDialog.setMessage("上传头像");
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("icon", path);
                // The callback receives owner and path, so the reply is handled against the same
                // image.
                HttpClient.getInstance().post(ApiUrls.changeIconUrl, params,
                        new accountActivity$HeaderPickResultListener$HeaderUploadCallback$HeaderUpdateCallback(owner, path));
                break;
            }
            default: {
                DialogManager.getInstance().dismissSpinner();
                // The toast's context is reached through the owner's listener and its activity.
                BaseActivity context = owner.listener.activity.baseActivity;
                SharedHelpers.appendAndToast(new StringBuilder("上传失败："), path, context);
                break;
            }
        }

    }

}
