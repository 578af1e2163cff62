/*
 * Lets the picture picker check for and request permissions through the fragment's activity. If
 * every requested permission is already granted, the listener is told true at once. Otherwise an
 * alert explains the camera request, and the actual request starts only from its onNegative
 * callback, with the result routed through PermissionRequestHandler kind 2.
 */
package com.elderex.apps.post.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.PermissionRequestHandler;

import permission.PermissionRequest;

public final class PermissionInterceptor implements OnPermissionsInterceptListener {
    public final baseInfoFragment fragment;

    public PermissionInterceptor(baseInfoFragment baseInfoFragment) {
        this.fragment = baseInfoFragment;
    }

    /**
     * The Fragment argument is ignored; the check always uses the stored fragment's activity.
     */
    public final boolean hasPermissions(Fragment fragment, String[] strArr) {
        return PermissionRequest.isGranted(this.fragment.activity, strArr);
    }

    public final void requestPermission(Fragment fragment, String[] strArr, OnRequestPermissionListener onRequestPermissionListener) {
        if (PermissionRequest.isGranted(this.fragment.activity, strArr)) {
            onRequestPermissionListener.onCall(strArr, true);
            return;
        }
        DialogManager instance = DialogManager.getInstance();
        FragmentActivity activity = fragment.getActivity();
        instance.showAlert(activity, new DialogManager.DialogCallback() {
            public final void onNeutral() {
            }

            public final void onPositive() {
            }

            public final void onNegative() {
                // Here fragment is the method's Fragment argument and not the field, and this
                // refers to the anonymous dialog callback.
                PermissionRequest request = new PermissionRequest(fragment.getActivity());
                request.setPermissions(strArr);
                request.request(new PermissionRequestHandler(this, onRequestPermissionListener, strArr, 2));
            }
        }, "摄像头权限申请", "使用拍摄功能需要使用您的摄像头，需要您同意并授权", "同意并授权", "取消", "", true);
    }
}
