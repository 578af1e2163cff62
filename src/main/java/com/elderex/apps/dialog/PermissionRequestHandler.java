/*
 * Acts as both a permission-result callback and an APK-parse callback for many screens; the type
 * picks the branch and fixes how first, second and third are cast. For most types, a granted
 * result hands the permission array in third back to the OnRequestPermissionListener in second,
 * and a refusal shows a toast through a context reached from first. Type 6 instead shows a toast
 * for either outcome and then starts a download. onParsed stamps the MD5 and path on the parsed
 * ApkInfo, dismisses the progress dialog and opens detailsActivity from either FileShareActivity
 * or myAppListActivity.
 */
package com.elderex.apps.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.complain.postComplaintActivity;
import com.elderex.apps.entity.ApkInfo;
import com.elderex.apps.notification.DialogueListActivity;
import com.elderex.apps.person.CameraPermissionInterceptor;
import com.elderex.apps.person.accountActivity;
import com.elderex.apps.post.app.PermissionInterceptor;
import com.elderex.apps.post.app.AppListCallbacks;
import com.elderex.apps.post.app.FileShareActivity;
import com.elderex.apps.post.app.detailsActivity;
import com.elderex.apps.post.app.myAppListActivity;
import com.elderex.apps.post.forum.emoji.EmojiPermissionInterceptor;
import com.elderex.apps.post.forum.postCommentActivity;
import com.elderex.apps.post.forum.postDynamicActivity;
import com.elderex.apps.topic.addTopicActivity;

import java.io.Serializable;

import app.apk.ApkParser;
import app.listeners.BatchDownloadCallback;
import permission.ResultCallback;
import app.ui.helper.ToastUtil;

public final class PermissionRequestHandler implements ResultCallback, ApkParser.ApkParseCallback {

    /**
     * Caller-side object: a Context, an interceptor, a request callback, a download callback or an
     * activity, depending on type. Every branch casts it without checking.
     */
    public final Object first;

    /**
     * Usually the OnRequestPermissionListener to resume. For type 6 it is the first download
     * string, and for onParsed it is the MD5 string.
     */
    public final Object second;

    /**
     * Usually the String[] of permissions to pass on. For type 6 it is the second download string,
     * and for onParsed it is the APK path.
     */
    public final Object third;

    // Selects which caller this handler serves
    public final int type;

    /**
     * The third argument is typed Serializable so it can take either a String[] or a String, since
     * both implement that interface.
     */
    public PermissionRequestHandler(Object obj, Object obj2, Serializable serializable, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = serializable;
    }

    @Override
    public void onPermissionResult(boolean z) {
        // Types 1 and 3 and any value from 14 up have no case of their own, so they take the
        // default branch and cast first to
        // postDynamicActivity.CameraPermissionInterceptor.RequestCallback.
        switch (this.type) {
            case 0:
                Context complaintCallback = (Context) this.first;
                if (z) {
                    ((OnRequestPermissionListener) this.second).onCall((String[]) this.third, true);
                    return;
                }
                ToastUtil.show(complaintCallback, "您未授权，无法正常拍摄照片");
                return;
            case 2:
                PermissionInterceptor appCallback = (PermissionInterceptor) this.first;
                if (z) {
                    ((OnRequestPermissionListener) this.second).onCall((String[]) this.third, true);
                    return;
                }
                // The context for the toast is reached through the interceptor's fragment and its
                // activity, not taken from first directly.
                ToastUtil.show(appCallback.fragment.activity, "您未授权，无法正常拍摄照片");
                return;
            case 4:
                EmojiPermissionInterceptor emojiCallback = (EmojiPermissionInterceptor) this.first;
                if (z) {
                    // From API 33 (Android 13), media reading is split into separate image, video
                    // and audio permissions, so those three replace the array held in third. Below
                    // 33, third is passed unchanged.
                    String[] permissions = Build.VERSION.SDK_INT >= 33
                            ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}
                            : (String[]) this.third;
                    ((OnRequestPermissionListener) this.second).onCall(permissions, true);
                    return;
                }
                ToastUtil.show(emojiCallback.activity, "您未授权，无法正常拍摄照片");
                return;
            case 5:
                Context topicCallback = (Context) this.first;
                if (z) {
                    ((OnRequestPermissionListener) this.second).onCall((String[]) this.third, true);
                    return;
                }
                ToastUtil.show(topicCallback, "您未授权，无法正常拍摄照片");
                return;
            case 6:
                // Type 6 reports the outcome either way and then calls download with second and
                // third whether or not permission was granted.
                BatchDownloadCallback batchdownloadcallback = (BatchDownloadCallback) this.first;
                urlBrowseActivity urlbrowseactivity = batchdownloadcallback.activity;
                if (z) {
                    ToastUtil.show(urlbrowseactivity.context, "授权成功");
                } else {
                    ToastUtil.show(urlbrowseactivity.context, "授权失败");
                }
                urlBrowseActivity.download(urlbrowseactivity, (String) this.second, (String) this.third);
                return;
            case 7:
                Context complaintActivityCallback = (Context) this.first;
                if (z) {
                    ((OnRequestPermissionListener) this.second).onCall((String[]) this.third, true);
                    return;
                }
                ToastUtil.show(complaintActivityCallback, "您未授权，无法正常拍摄照片");
                return;
            case 8:
                // For type 8 the toast context comes from the callback's outer interceptor's
                // owner; types 13 and the default branch follow the same chain on their own
                // classes.
                DialogueListActivity.PermissionInterceptor.RequestCallback dialogueCallback = (DialogueListActivity.PermissionInterceptor.RequestCallback) this.first;
                if (z) {
                    ((OnRequestPermissionListener) this.second).onCall((String[]) this.third, true);
                    return;
                }
                ToastUtil.show(dialogueCallback.outer.owner.context, "您未授权，无法正常拍摄照片");
                return;
            case 9:
                Context accountCallback = (Context) this.first;
                if (z) {
                    ((OnRequestPermissionListener) this.second).onCall((String[]) this.third, true);
                    return;
                }
                ToastUtil.show(accountCallback, "您未授权，无法正常拍摄照片");
                return;
            case 10:
                Context accountCameraCallback = (Context) this.first;
                if (z) {
                    ((OnRequestPermissionListener) this.second).onCall((String[]) this.third, true);
                    return;
                }
                ToastUtil.show(accountCameraCallback, "您未授权，无法正常拍摄照片");
                return;
            case 11:
                CameraPermissionInterceptor personCallback = (CameraPermissionInterceptor) this.first;
                if (z) {
                    ((OnRequestPermissionListener) this.second).onCall((String[]) this.third, true);
                    return;
                }
                ToastUtil.show(personCallback.activity, "您未授权，无法正常拍摄照片");
                return;
            case 12:
                Context commentCallback = (Context) this.first;
                if (z) {
                    ((OnRequestPermissionListener) this.second).onCall((String[]) this.third, true);
                    return;
                }
                ToastUtil.show(commentCallback, "您未授权，无法正常拍摄照片");
                return;
            case 13:
                postDynamicActivity.PermissionInterceptor.RequestCallback dynamicCallback = (postDynamicActivity.PermissionInterceptor.RequestCallback) this.first;
                if (z) {
                    ((OnRequestPermissionListener) this.second).onCall((String[]) this.third, true);
                    return;
                }
                ToastUtil.show(dynamicCallback.outer.owner.context, "您未授权，无法正常拍摄照片");
                return;
            default:
                postDynamicActivity.CameraPermissionInterceptor.RequestCallback dynamicCameraCallback = (postDynamicActivity.CameraPermissionInterceptor.RequestCallback) this.first;
                if (z) {
                    ((OnRequestPermissionListener) this.second).onCall((String[]) this.third, true);
                    return;
                }
                ToastUtil.show(dynamicCameraCallback.outer.owner.context, "您未授权，无法正常拍摄照片");
                return;
        }
    }

    @Override
    public void onDenied() {
        // Every group of cases returns at once, so a denial reported here changes nothing for any
        // type. User feedback on a refusal comes only from the false branch of onPermissionResult.
        switch (this.type) {
            case 0:
            case 4:
            case 12:
            case 13:
            case 14:
                return;
            case 1:
            case 2:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            default:
                return;
            case 3:
            case 6:
                return;
        }
    }

    @Override
    public void onParsed(ApkInfo apkInfo) {
        // Type 1 serves FileShareActivity, and any other type treats first as myAppListActivity.
        switch (this.type) {
            case 1:
                int i = FileShareActivity.DEFAULT_VALUE;
                FileShareActivity fileShareActivity = (FileShareActivity) this.first;
                // The MD5 comes from the value captured in second when the handler was built, not
                // from the parser.
                apkInfo.setMd5((String) this.second);
                // The progress dialog is dismissed before the details screen is launched.
                DialogManager.getInstance().dismissProgress();
                String str = (String) this.third;
                apkInfo.setApkPath(str);
                // The intent carries the file path, isLocal set to true and the ApkInfo itself.
                // The result goes to a CallbackDispatcher of type 12 through the activity's
                // dialogHelper.
                Intent intent = new Intent(fileShareActivity.context, detailsActivity.class);
                intent.putExtra("path", str);
                intent.putExtra("isLocal", true);
                intent.putExtra("apkInfo", apkInfo);
                fileShareActivity.dialogHelper.launch(intent, new CallbackDispatcher(fileShareActivity, 12));
                return;
            default:
                int i2 = myAppListActivity.STATUS_ALL;
                myAppListActivity myapplistactivity = (myAppListActivity) this.first;
                apkInfo.setMd5((String) this.second);
                DialogManager.getInstance().dismissProgress();
                String str2 = (String) this.third;
                apkInfo.setApkPath(str2);
                Intent intent2 = new Intent(myapplistactivity.context, detailsActivity.class);
                intent2.putExtra("path", str2);
                intent2.putExtra("isLocal", true);
                intent2.putExtra("apkInfo", apkInfo);
                // This path matches type 1 but launches through resultLauncher, and the result is
                // handled by AppListCallbacks of type 4.
                myapplistactivity.resultLauncher.launch(intent2, new AppListCallbacks(myapplistactivity, 4));
                return;
        }
    }

    private final void onNoop1() {}

    private final void onNoop2() {}

    private final void onNoop3() {}

    private final void onNoop4() {}

    private final void onNoop5() {}

    private final void onNoop6() {}

    private final void onNoop7() {}

    private final void onNoop8() {}

    private final void onNoop9() {}

    private final void onNoop10() {}

    private final void onNoop11() {}

    private final void onNoop12() {}

    private final void onNoop13() {}

}
