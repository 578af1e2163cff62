/*
 * Dialog callback tied to one picture row. Only the negative button does anything: it requests the
 * media permissions with the adapter's context and passes the result to a ListenerDispatcher built
 * from this object, the code 5 and the row's holder. The positive and neutral buttons do nothing.
 */
package app.action;

import permission.PermissionRequest;
import app.media.MediaPermissions;

import com.elderex.apps.apps.ListenerDispatcher;
import com.elderex.apps.dialog.DialogManager;

/**
 * 权限请求辅助类，实现权限请求逻辑
 */
public final class PermissionRequester implements DialogManager.DialogCallback {
    public final PictureAdapter pictureAdapter;
    public final PictureAdapter.PictureViewHolder pictureHolder;

    public PermissionRequester(PictureAdapter pictureAdapter, PictureAdapter.PictureViewHolder pictureHolder) {
        this.pictureAdapter = pictureAdapter;
        this.pictureHolder = pictureHolder;
    }

    @Override
    public void onNegative() {
        String[] permissions = MediaPermissions.getPermissions();
        // Each permission name is printed to standard output before the request is made.
        for (String str : permissions) {
            System.out.println("权限 = " + str);
        }

        PermissionRequest permissionRequest = new PermissionRequest(pictureAdapter.context);
        permissionRequest.permissions(permissions);
        permissionRequest.request(new ListenerDispatcher(this, 5, pictureHolder));
    }

    @Override
    public void onPositive() {}

    @Override
    public void onNeutral() {}

}
