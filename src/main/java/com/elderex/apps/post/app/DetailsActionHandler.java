/*
 * Acts as the activity's single callback object, passing events from its fragments, dialogs,
 * toolbar and share menu on to detailsActivity. It keeps DetailsFragment's app mode in step with
 * base-info refreshes and shows dialog input in the status line. It also handles the three
 * share-menu entries: sending the APK to one cloud-drive app through ACTION_SEND, opening the
 * address dialog, or starting the cloud-drive upload after login, size and notification checks.
 * The state it reads or changes lives on the activity, the fragment or MMKV.
 */
package com.elderex.apps.post.app;

import permission.PermissionRequest;
import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.MenuDialog;
import com.tencent.mmkv.MMKV;

import java.io.File;

public final class DetailsActionHandler implements com.elderex.apps.post.app.baseInfoFragment.RefreshCallback, DialogManager.InputCallback, ApkDataFragment.FabVisibilityListener, DetailsFragment.DetailsFragmentHost, Toolbar.OnMenuItemClickListener, MenuDialog.OnItemSelectedListener {
    public final detailsActivity activity;

    public DetailsActionHandler(detailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(boolean finished) {
        DetailsFragment fragment = activity.otherInfoFragment;
        // A null binding means the fragment has no views to update, so the flag is left alone;
        // when the value is unchanged, updateTypeUi is skipped.
        if (fragment.binding != null) {
            if (finished != fragment.isAppMode) {
                fragment.isAppMode = finished;
                fragment.updateTypeUi();
            }
        }
    }

    @Override
    public void onInput(String inputText) {
        TextView textView = ((TextView) activity.viewBinding.statusText);
        textView.setText(inputText);
    }

    @Override
    public void onItemSelected(int itemId, String item) {
        detailsActivity activity = this.activity;
        // Entries are matched by their display label, so these strings must equal the ones the
        // menu shows.
        switch (item) {
            case "123网盘":
                File shareFile;
                Context context = activity.activity;
                String sharePath = activity.apkInfo.getApkPath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (sharePath != null) {
                        shareFile = new File(sharePath);
                        Uri contentUri;
                        Intent mIntent = new Intent("android.intent.action.SEND");
                        // The MIME type is looked up from the file extension, e.g. a path ending
                        // in .apk gives application/vnd.android.package-archive; an unknown
                        // extension gives a null type.
                        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(shareFile).toString());
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        String type = mime.getMimeTypeFromExtension(extension);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The authority must match a FileProvider declared for the app, or
                            // getUriForFile throws IllegalArgumentException.
                            contentUri = FileProvider.getUriForFile(context, "com.elderex.apps.fileProvider", shareFile);
                            mIntent.setType(type);
                            mIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                            // setPackage limits the intent to one app, so the chooser can offer
                            // only that app.
                            mIntent.setPackage("com.mfcloudcalculate.networkdisk");
                            Intent chooser = Intent.createChooser(mIntent, "分享到");
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // If the target app is not installed the intent resolves to nothing;
                            // the direct start then throws ActivityNotFoundException, which
                            // becomes a message saying the app is missing.
                            if (mIntent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(chooser);
                            } else {
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    context.startActivity(mIntent);
                                } catch (ActivityNotFoundException e) {
                                    DialogManager.getInstance().showMessage(activity.activity, "提示", "未安装123网盘");
                                }
                            }
                        } else {
                            mIntent.setType(type);
                            mIntent.setPackage("com.mfcloudcalculate.networkdisk");
                            mIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Intent chooser = Intent.createChooser(mIntent, "分享到");
                            if (mIntent.resolveActivity(context.getPackageManager()) != null) {
                                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(chooser);
                            } else {
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(mIntent);
                            }
                        }
                    }
                } else {
                    if (sharePath != null) {
                        shareFile = new File(sharePath);
                        Intent mIntent = new Intent("android.intent.action.SEND");
                        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(shareFile).toString());
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        String type = mime.getMimeTypeFromExtension(extension);
                        mIntent.setType(type);
                        mIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.setPackage("com.mfcloudcalculate.networkdisk");
                        Intent chooser = Intent.createChooser(mIntent, "分享到");
                        if (mIntent.resolveActivity(context.getPackageManager()) != null) {
                            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(chooser);
                        } else {
                            context.startActivity(mIntent);
                        }
                    }
                }
                break;

            case "填写网盘地址":
                activity.showCloudDialog();
                break;

            case "蓝奏云网盘":
                // Login is detected only by whether the stored cookie key exists; without it the
                // user is prompted, and LoginPromptCallback handles the answer.
                if (!MMKV.defaultMMKV().containsKey("cookie_lanzouyun")) {
                    // 显示未登录弹窗
                    DialogManager.getInstance().showAlert(activity.activity, new LoginPromptCallback(activity), "提示", "请先登录蓝奏云网盘", "注册蓝奏云", "取消", "登录", true);
                } else {
                    File mFile = new File(activity.apkInfo.getApkPath());
                    // The limit is 1024 * 1024 * 100 = 104,857,600 bytes; e.g. a 120 MB package
                    // (125,829,120 bytes) exceeds it, and the user is pointed to the other two
                    // options.
                    if (mFile.length() > 1024 * 1024 * 100) {
                        DialogManager.getInstance().showMessage(activity.activity, "提示", "该安装包大于100MB，蓝奏云网盘不支持上传，请尝试使用123网盘上传分享或填写网盘地址");
                        return; // 文件大小不支持，退出处理
                    }

                    // 判断通知权限状态
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!PermissionRequest.isGranted(activity.activity, Manifest.permission.POST_NOTIFICATIONS) && !MMKV.defaultMMKV().containsKey("ignore_notification")) {
                            // 没有通知权限且未选择忽略，显示提示
                            DialogManager.getInstance().showAlert(activity.activity, new NotificationPermissionCallback(activity), "提示", "授予通知权限，可以实现在应用后台上传安装包", "授予", "取消", "不再提醒", true);
                        } else {
                            // 有通知权限或已忽略提示，直接执行上传逻辑
                            activity.uploadApp();
                        }
                    } else {
                        activity.uploadApp();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.showCloudDialog();
        // Returning false reports the click as not consumed.
        return false;
    }
}
