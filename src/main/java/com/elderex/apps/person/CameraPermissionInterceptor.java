/*
 * Lets the picture picker check camera permissions through this app. Permissions that are already
 * granted are reported straight back to the picker. Otherwise an alert explains why the camera is
 * needed, and the system request is made only from the dialog's onNegative callback. Its result
 * reaches the picker's listener through a PermissionRequestHandler tagged 11.
 */
package com.elderex.apps.person;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.PermissionRequestHandler;

import permission.PermissionRequest;

/**
 * 回调：摄像头权限拦截器
 * <p>
 * 检查所需权限，如果没有权限就会弹出提示用户授权的弹窗
 * </p>
 */
public final class CameraPermissionInterceptor implements OnPermissionsInterceptListener {

    public final iconActivity activity;

    public CameraPermissionInterceptor(iconActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean hasPermissions(Fragment fragment, String[] permissions) {
        // Checks against the activity's baseActivity rather than the fragment that is passed in.
        return PermissionRequest.checkGranted(activity.baseActivity, permissions);
    }

    @Override
    public void requestPermission(Fragment fragment, String[] permissions, OnRequestPermissionListener listener) {
        if (PermissionRequest.checkGranted(activity.baseActivity, permissions)) {
            listener.onCall(permissions, true);
        } else {
            // onPositive and onNeutral do nothing, so only the onNegative path ever calls the
            // listener after this alert.
            DialogManager.getInstance().showAlert(fragment.getActivity(), new DialogManager.DialogCallback() {
                        @Override
                        public void onPositive() {
                        }

                        @Override
                        public void onNeutral() {
                        }

                        @Override
                        public void onNegative() {
                            PermissionRequest request = new PermissionRequest(fragment.getActivity());
                            request.permissions(permissions);
                            request.request(new PermissionRequestHandler(this, listener, permissions, 11));
                        }
                    },
                    "摄像头权限申请", "使用拍摄功能需要使用您的摄像头，需要您同意并授权", "同意并授权", "取消", "", true);
        }
    }
}
