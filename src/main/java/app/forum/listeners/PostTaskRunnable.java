/*
 * Runs one of many follow-up actions on whatever thread it is posted to. arg2 picks the action,
 * and target and payload are cast to the types that case expects. Most failure cases dismiss the
 * progress dialog and show a prefixed message. Other cases open the password screen after
 * verification, parse an installation package, send a version-update request, deliver a downloaded
 * icon file, animate a view, report a failed background upload, or hand a string result to an auth
 * callback's owner. Callers must pair each selector with matching argument types.
 */
package app.forum.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;


import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.post.files.postFileActivity;
import com.elderex.apps.post.rate.postRateActivity;
import com.elderex.apps.setting.AppUploadThread;
import com.elderex.apps.topic.searchIcon.SearchIconFragment;
import com.elderex.apps.userLogin.loginActivity;
import com.elderex.apps.userLogin.setPasswordActivity;
import com.elderex.apps.userLogin.verifyCodeActivity;
import com.elderex.apps.utils.upload.uploadService;
import com.elderex.apps.wxapi.WXEntryActivity;

import app.api.ApiUrls;
import app.apk.ApkInfoLoader;
import app.post.file.PostFileCacheThread;
import app.post.file.PostFileResultListener;
import app.ui.flow.VerifyCodeCallback;
import app.ui.flow.VerifyCodeResponseCallback;
import app.ui.helper.ToastUtil;
import download.HttpClient;
import notification.NotificationBuilder;

import java.io.File;
import java.util.Map;
import java.util.Random;

public final class PostTaskRunnable implements Runnable {

    /**
     * Its runtime type must match the case chosen by arg2, or the cast in run throws
     * ClassCastException.
     */
    private final Object target;
    private final Object payload;
    /**
     * Only values 0 to 12 have cases; any other value makes run do nothing.
     */
    private final int arg2;

    public PostTaskRunnable(final Object target, final int arg2, final Object payload) {
        this.arg2 = arg2;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {

        switch (arg2) {
            case 0:
                PictureUploadCallback callback = (PictureUploadCallback) target;
                // Reached from PictureUploadCallback.onFailure, which passes the error message as
                // payload.
                DialogManager.getInstance().dismissProgress();
                com.tencent.beacon.event.SharedHelpers.appendAndToast(new StringBuilder("上传失败："), (String) payload,
                        callback.activity.context);
                break;
            case 1:
                postFileActivity act = (postFileActivity) target;
                DialogManager.getInstance().dismissProgress();
                com.tencent.beacon.event.SharedHelpers.appendAndToast(new StringBuilder("发布失败："), (String) payload,
                        act.context);
                break;
            case 2:
                final PostFileCacheThread cacheThread = (PostFileCacheThread) target;
                final postFileActivity fileActivity = cacheThread.activity;
                // This case leaves the progress dialog shown; the loader is given
                // PostFileResultListener with selector 1.
                DialogManager.getInstance().showProgress(fileActivity.context, "解析安装包");
                ApkInfoLoader loader = new ApkInfoLoader(fileActivity.context, (String) payload, new PostFileResultListener(fileActivity, 1));
                loader.execute();
                break;
            case 3:
                final postRateActivity rateActivity = (postRateActivity) target;
                DialogManager.getInstance().dismissProgress();
                com.tencent.beacon.event.SharedHelpers.appendAndToast(new StringBuilder("发布失败："), (String) payload,
                        rateActivity.context);
                break;
            case 4:
                AppUploadThread uploadThread = (AppUploadThread) target;
                // The same map serves as the request parameters and is also handed to the response
                // callback.
                HttpClient.getInstance().post(ApiUrls.updateAppVersionUrl, (Map<String, String>) payload, new com.elderex.apps.setting.UploadCallback(uploadThread, (Map<String, String>) payload));
                break;
            case 5:
                final SearchIconFragment.PicAdapter.ImageDownloadListener imageDownloadListener = (SearchIconFragment.PicAdapter.ImageDownloadListener) target;
                // Unlike case 6, this case dismisses the progress dialog before passing the file
                // on.
                DialogManager.getInstance().dismissProgress();
                SearchIconFragment.onImageDownloaded(imageDownloadListener.adapter.fragment, (File) payload);
                break;
            case 6:
                SearchIconFragment.onImageDownloaded(((SearchIconFragment.PicAdapter.ImageCacheListener) target).adapter.fragment,
                        (File) payload);
                break;
            case 7:
                final loginActivity loginScreen = (loginActivity) target;
                DialogManager.getInstance().dismissProgress();
                com.tencent.beacon.event.SharedHelpers.appendAndToast(new StringBuilder("登录失败："), (String) payload,
                        loginScreen.context);
                break;
            case 8:
                setPasswordActivity passwordActivity = (setPasswordActivity) target;
                // Unlike the other failure cases, this one dismisses no progress dialog.
                com.tencent.beacon.event.SharedHelpers.appendAndToast(new StringBuilder("注册失败："), (String) payload,
                        passwordActivity.context);
                break;
            case 9:
                // The verification activity is reached through the response callback's inner
                // callback.
                VerifyCodeCallback verifyCallback = ((VerifyCodeResponseCallback) target).callback;
                ToastUtil.showToast(verifyCallback.activity.context, "验证成功");
                verifyCodeActivity verifyActivity = verifyCallback.activity;
                // payload is the verified code; both it and the phone number go to the password
                // screen.
                Intent passwordIntent = new Intent(verifyActivity.context, setPasswordActivity.class);
                passwordIntent.putExtra("phoneNumber", verifyActivity.phoneNumber);
                passwordIntent.putExtra("code", (String) payload);
                verifyActivity.startActivity(passwordIntent);
                // Finishing removes the verification screen from the back stack.
                verifyActivity.finish();
                break;
            case 10:
                ((View) target).startAnimation((AlphaAnimation) payload);
                break;
            case 11:

                final uploadService.UploadStateListener uploadCallback = (uploadService.UploadStateListener) target;
                final Intent broadcastIntent = new Intent();
                // Broadcasts on the detailsFragment action that the upload did not succeed, with
                // action value 10.
                broadcastIntent.putExtra("successful", false);
                broadcastIntent.putExtra("action", 10);
                broadcastIntent.setAction("detailsFragment");
                uploadCallback.outer.context.sendBroadcast(broadcastIntent);
                // The ongoing notification is cancelled, and the failure notice is posted under a
                // new id taken from the current time cast to int, so it stands apart from the
                // cancelled one.
                uploadCallback.outer.notificationManager.cancel(uploadCallback.outer.notificationId);
                uploadCallback.outer.notificationBuilder.contentText = NotificationBuilder.limitText((String) payload);
                uploadCallback.outer.notificationBuilder.contentTitle = NotificationBuilder.limitText("上传失败，请重试");
                uploadCallback.outer.notificationBuilder.applyChanges();
                uploadCallback.outer.notificationManager.notify((int) System.currentTimeMillis(), uploadCallback.outer.notificationBuilder.build());
                // A failure to stop the service is printed and swallowed, so the case still
                // completes.
                try {
                    uploadCallback.outer.stopSelf();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                final WXEntryActivity.AuthCallback authCallback = (WXEntryActivity.AuthCallback) target;
                // payload is passed unchanged as the result string.
                authCallback.outer.handleResult((String) payload);
                break;
        }
    }
}
