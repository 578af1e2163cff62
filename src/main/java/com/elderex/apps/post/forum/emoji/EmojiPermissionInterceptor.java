/*
 * Acts as the picture selector's permission hook: if the requested permissions are already granted
 * it reports success at once, and otherwise it shows a consent dialog. Confirming through the
 * dialog's negative button builds a PermissionRequest on the fragment's activity and passes the
 * outcome to PermissionRequestHandler, together with the listener and the original array. On API
 * 33 and above, the permissions actually requested are replaced by the three READ_MEDIA
 * permissions, while the handler still receives the original array.
 */
package com.elderex.apps.post.forum.emoji;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.PermissionRequestHandler;

import java.io.PrintStream;
import java.util.Arrays;

import permission.PermissionRequest;

public final class EmojiPermissionInterceptor implements OnPermissionsInterceptListener {
    public final emojiAdminActivity activity;

    public EmojiPermissionInterceptor(emojiAdminActivity emojiAdminActivityVar) {
        this.activity = emojiAdminActivityVar;
    }

    @Override
    public final boolean hasPermissions(Fragment fragment, String[] strArr) {
        // The check uses the admin activity's context, not the fragment passed in.
        return PermissionRequest.isGranted(this.activity.context, strArr);
    }

    @Override
    public final void requestPermission(Fragment fragment, final String[] strArr, final OnRequestPermissionListener onRequestPermissionListener) {
        if (PermissionRequest.isGranted(this.activity.context, strArr)) {
            // This shortcut skips the dialog entirely, so the listener is called synchronously
            // with true.
            onRequestPermissionListener.onCall(strArr, true);
            return;
        }
        final Fragment fragment2 = fragment;
        DialogManager.getInstance().showAlert(fragment.getActivity(), new DialogManager.DialogCallback() {
            @Override
            public final void onPositive() {
            }

            @Override
            public final void onNeutral() {
            }

            @Override
            public final void onNegative() {
                PrintStream printStream = System.out;
                printStream.println("permissionArray = " + Arrays.toString(strArr));
                FragmentActivity activity = fragment2.getActivity();
                PermissionRequest permissionRequest = new PermissionRequest(activity);
                // Android 13 (API 33) split shared-storage reads into per-media permissions, so on
                // those versions the array the caller asked for is not what gets requested.
                permissionRequest.setPermissions(Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"} : strArr);
                permissionRequest.request(new PermissionRequestHandler(this, onRequestPermissionListener, strArr, 4));
            }
        }, "摄像头权限申请", "使用拍摄功能需要使用您的摄像头，需要您同意并授权", "同意并授权", "取消", "", true);
    }
}
