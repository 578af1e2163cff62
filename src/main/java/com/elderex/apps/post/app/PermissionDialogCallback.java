/*
 * Dialog callback that acts only on the negative button: it requests the media permissions for the
 * fragment's activity and passes the outcome to an AppActivityResultHandler that carries this
 * kind, code 18 and this callback. The neutral and positive buttons do nothing.
 */
package com.elderex.apps.post.app;

import com.elderex.apps.apps.AppActivityResultHandler;
import com.elderex.apps.dialog.DialogManager;

import permission.PermissionRequest;
import app.media.MediaPermissions;

public final class PermissionDialogCallback implements DialogManager.DialogCallback {
    public final int kind;
    public final baseInfoFragment fragment;

    public PermissionDialogCallback(baseInfoFragment baseInfoFragment, int i) {
        this.kind = i;
        this.fragment = baseInfoFragment;
    }

    public final void onNeutral() {
    }

    public final void onNegative() {
        String[] permissions = MediaPermissions.getPermissions();
        PermissionRequest request = new PermissionRequest(this.fragment.activity);
        request.setPermissions(permissions);
        request.request(new AppActivityResultHandler(this.kind, 18, this));
    }

    public final void onPositive() {
    }
}
