/*
 * Reacts to the APK source menu and to the permission requests it starts, with kind telling the
 * roles apart. Kind 0 comes from the menu. Index 0 checks the storage permission that suits the
 * SDK level and opens the file chooser. Any other index checks the installed-apps permission and
 * opens the installed app list. When a permission is missing, a fresh instance with kind 1, 2 or 3
 * becomes the request callback, and onPermissionResult either finishes the same action or shows a
 * failure toast.
 */
package app.post.file;

import android.content.Intent;
import android.os.Build;

import com.elderex.apps.browse.installedAppActivity;
import com.elderex.apps.dialog.MenuDialog;
import com.elderex.apps.post.files.postFileActivity;

import permission.ResultCallback;
import permission.PermissionRequest;
import app.ui.helper.ToastUtil;

public final class PostFilePermissionListener implements MenuDialog.OnItemSelectedListener, ResultCallback {
    public final int kind;
    public final ApkSourceDialogListener host;

    public PostFilePermissionListener(ApkSourceDialogListener host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onItemSelected(int index, String itemName) {
        ApkSourceDialogListener apkSourceDialogListener = host;
        if (index == 0) {
            // API 30 and up needs the all-files access permission; older levels ask for the
            // external storage read and write pair together.
            if (Build.VERSION.SDK_INT >= 30) {
                postFileActivity postFileActivity = apkSourceDialogListener.activity;
                if (PermissionRequest.isGranted(postFileActivity.context, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    // openFileChooser is called on the class, with the activity passed in.
                    postFileActivity.openFileChooser(postFileActivity);
                } else {
                    PermissionRequest permissionRequest = new PermissionRequest(postFileActivity.context);
                    permissionRequest.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
                    permissionRequest.request(new PostFilePermissionListener(apkSourceDialogListener, 1));
                }
            } else {
                postFileActivity postFileActivity2 = apkSourceDialogListener.activity;
                if (PermissionRequest.isGranted(postFileActivity2.context, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                    postFileActivity.openFileChooser(postFileActivity2);
                } else {
                    PermissionRequest permissionRequest = new PermissionRequest(postFileActivity2.context);
                    permissionRequest.permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                    permissionRequest.request(new PostFilePermissionListener(apkSourceDialogListener, 2));
                }
            }
        } else {
            postFileActivity postFileActivity3 = apkSourceDialogListener.activity;
            // Any menu index other than 0 lands here, so an extra menu item would also open the
            // installed app list.
            if (PermissionRequest.isGranted(postFileActivity3.context, "com.android.permission.GET_INSTALLED_APPS")) {
                int i = postFileActivity.MODE;
                Intent intent = new Intent(postFileActivity3.context, installedAppActivity.class);
                // Result kind 0 makes PostFileResultListener read the picked app's extras and
                // start PostFileCacheThread.
                postFileActivity3.launcher.launch(intent, new PostFileResultListener(postFileActivity3, 0));
            } else {
                PermissionRequest permissionRequest = new PermissionRequest(postFileActivity3.context);
                permissionRequest.permission("com.android.permission.GET_INSTALLED_APPS");
                // Kind 3 is handled by the default branch of onPermissionResult.
                permissionRequest.request(new PostFilePermissionListener(apkSourceDialogListener, 3));
            }
        }
    }

    @Override
    public void onDenied() {
        // Nothing is done on denial for any kind.
        int i = kind;
    }

    @Override
    public void onPermissionResult(boolean b) {
        ApkSourceDialogListener apkSourceDialogListener = host;
        // Kinds 1 and 2 come from the two storage requests; kind 3 and any other value take the
        // default installed-apps branch.
        switch (kind) {
            case 1: {
                postFileActivity postFileActivity = apkSourceDialogListener.activity;
                if (b) {
                    postFileActivity.openFileChooser(postFileActivity);
                } else {
                    ToastUtil.show(postFileActivity.context, "授权失败");
                }
                break;
            }
            case 2: {
                postFileActivity postFileActivity2 = apkSourceDialogListener.activity;
                if (b) {
                    postFileActivity.openFileChooser(postFileActivity2);
                } else {
                    ToastUtil.show(postFileActivity2.context, "授权失败");
                }
                break;
            }
            default: {
                postFileActivity postFileActivity3 = apkSourceDialogListener.activity;
                if (b) {
                    // Unlike the storage branches, a grant here shows a success toast before the
                    // list opens.
                    ToastUtil.show(postFileActivity3.context, "授权成功");
                    int i = postFileActivity.MODE;
                    Intent intent = new Intent(postFileActivity3.context, installedAppActivity.class);
                    postFileActivity3.launcher.launch(intent, new PostFileResultListener(postFileActivity3, 0));
                } else {
                    ToastUtil.show(postFileActivity3.context, "授权失败");
                }
                break;
            }
        }
    }
}
