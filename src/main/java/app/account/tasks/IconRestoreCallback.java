/*
 * Dialog callback whose agreeing choices build a permission request for the image permissions. The
 * request's callback is a router given this object and the code 12. The neutral choice does
 * nothing.
 */
package app.account.tasks;

import app.dispatch.CallbackRouter;
import base.BaseActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.iconActivity;
import app.media.MediaPermissions;
import permission.PermissionRequest;

/**
 * Dialog callback that requests the image permissions.
 */
public final class IconRestoreCallback implements DialogManager.DialogCallback {

    /**
     * Supplies the context that the permission request is built with.
     */
    public final iconActivity activity;

    public IconRestoreCallback(iconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative() {
        onPositive(); // "同意并授权", the fifth argument of showAlert, is reported as onNegative
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onPositive() {
        // 请求图片权限
        String[] imagePermissions = MediaPermissions.getPermissions();
        BaseActivity context = activity.baseActivity;
        PermissionRequest permissionRequest = new PermissionRequest(context);
        permissionRequest.setPermissions(imagePermissions);
        permissionRequest.setCallback(new CallbackRouter(this,12));
    }

}
