/*
 * Dialog callback that acts only on the negative button. It asks for the permissions held in the
 * files list and hands the outcome to a handler that carries this callback, the title and the
 * path.
 */
package app.listeners;

import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.PermissionRequestHandler;

import java.util.ArrayList;

import permission.PermissionRequest;

public final class BatchDownloadCallback implements DialogManager.DialogCallback {
    public final urlBrowseActivity activity;
    public final ArrayList files;
    public final String title;
    public final String path;

    public BatchDownloadCallback(urlBrowseActivity urlBrowseActivity, ArrayList arrayList, String str, String str2) {
        this.activity = urlBrowseActivity;
        this.files = arrayList;
        this.title = str;
        this.path = str2;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNeutral() {
    }

    @Override
    public final void onNegative() {
        PermissionRequest permissionRequest = new PermissionRequest(this.activity.context);
        permissionRequest.permissions(this.files);
        // The handler receives this callback together with title, path and the fixed value 6. The
        // positive and neutral buttons take no action.
        permissionRequest.request(new PermissionRequestHandler(this, this.title, this.path, 6));
    }
}
