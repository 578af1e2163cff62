/*
 * Does the same two-step job as the avatar task, but for the cover image and with the branches
 * reversed. Action 0 closes the spinner and toasts the failure prefix followed by path. Any other
 * action relabels a visible progress dialog and posts path under the key 'Header' to the
 * header-change endpoint. The reply goes to an update callback built from the same owner and path.
 */
package app.account.tasks;

import android.app.Dialog;

import app.api.ApiUrls;
import base.BaseActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.accountActivity$CoverPickResultListener$CoverUploadCallback;
import com.elderex.apps.person.accountActivity$CoverPickResultListener$CoverUploadCallback$CoverUpdateCallback;
import com.tencent.beacon.event.SharedHelpers;
import download.HttpClient;

import java.util.HashMap;

/**
 * Cover upload task runnable.
 */
public final class AccountCoverUploadTask implements Runnable {

    // Target constant.
    static final int TARGET_FAILURE = 0;

    /**
     * 0 selects the failure report and every other value starts the update, the reverse of the
     * avatar task's mapping.
     */
    public final int action;
    public final accountActivity$CoverPickResultListener$CoverUploadCallback owner;
    public final String path;

    public AccountCoverUploadTask(accountActivity$CoverPickResultListener$CoverUploadCallback owner, String path, int action) {
        this.action = action;
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        switch (action) {
            // On the failure path the spinner is closed first, so the screen is not left blocked,
            // and then the message is built from the fixed prefix plus path.
            case TARGET_FAILURE: {
                DialogManager.getInstance().dismissSpinner();
                BaseActivity context = owner.listener.activity.baseActivity;
                SharedHelpers.appendAndToast(new StringBuilder("上传失败："), path, context);
                break;
            }
            default: {
                DialogManager manager = DialogManager.getInstance();
                Dialog dialog = manager.progressDialog;
                // Only a showing progress dialog is switched to the cover-update text; a null or
                // hidden one is left alone.
                if (dialog != null && dialog.isShowing()) {
                    manager.progressDialog.setMessage("更新封面");
                }
                HashMap<String, String> params = new HashMap<>();
                // The key sent here is 'Header', and the endpoint is the header-change URL.
                params.put("Header", path);
                HttpClient.getInstance().post(ApiUrls.changeHeaderUrl, params,
                        new accountActivity$CoverPickResultListener$CoverUploadCallback$CoverUpdateCallback(owner, path));
                break;
            }
        }

    }

}
