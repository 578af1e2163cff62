/*
 * Chains the avatar change: the first picked image goes to a square crop screen, and the nested
 * callbacks handle the upload result and the later change-icon reply. All three classes reach the
 * same iconActivity through the cropListener chain. They write its responseText field and post UI
 * work to its handler instead of touching views on the calling thread.
 */
package com.elderex.apps.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.action.ActionRunnable;

import app.dispatch.CallbackRouter;

import download.HttpClient;

import http.HttpResponse;

import org.json.JSONObject;

import app.account.tasks.IconUploadTask;

import app.cloud.upload.CosUploader;

/**
 * 回调：选择图片后启动裁剪
 */
public final class AvatarCropListener implements OnResultCallbackListener<LocalMedia> {

    public final iconActivity activity;

    public AvatarCropListener(iconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // An empty selection does nothing, and when several items are picked only the first one is
        // cropped.
        if (!result.isEmpty()) {
            LocalMedia media = result.get(0);
            Uri sourceUri = Uri.fromFile(new File(media.getRealPath()));

            // 准备输出文件
            File outputFile = new File(activity.croppedImagePath);
            // Any earlier crop at the same path is removed first, so the crop writes to a fresh
            // file.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            Uri destinationUri = Uri.fromFile(outputFile);

            // 配置裁剪参数
            Intent cropIntent = UCrop.of(sourceUri, destinationUri)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(500, 500)
                    .getIntent(activity.baseActivity);

            // The crop intent asks for a 1:1 result no larger than 500 by 500 pixels. Its result
            // comes back through a CallbackRouter built with this listener and tag 13.
            activity.presenter.launch(cropIntent, new CallbackRouter(this, 13));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCancel() {
        //取消选择后的操作
    }

    /**
     * 回调：头像图片上传结果
     */
    public static final class AvatarDownloadCallback implements CosUploader.UploadCallback {
        public final AvatarCropListener cropListener;

        public AvatarDownloadCallback(AvatarCropListener cropListener) {
            this.cropListener = cropListener;
        }

        /**
         * 上传成功
         *
         * @param url 图片的URL
         */
        @Override
        public void onSuccess(String url) {
            // 切换到主线程更新UI
            cropListener.activity.handler.post(new IconUploadTask(this, url, 1));
        }

        /**
         * Progress is ignored, so only the final outcome reaches the UI.
         */
        @Override
        public void onProgress(long progress, long max) {
        }

        /**
         * 上传失败
         *
         * @param error 失败的原因
         */
        @Override
        public void onFailure(String error) {
            // Failure posts the same task type as success, but with the error text and 0 instead
            // of the URL and 1. The last argument is what marks the outcome.
            cropListener.activity.handler.post(new IconUploadTask(this, error, 0));
        }

        /**
         * 回调：更改头像请求结果
         */
        public static final class AvatarUploadCallback implements HttpClient.HttpCallback {
            public final AvatarDownloadCallback uploadCallback;
            public final String url;

            public AvatarUploadCallback(AvatarDownloadCallback uploadCallback, String url) {
                this.uploadCallback = uploadCallback;
                this.url = url;
            }

            @Override
            public void onResponse(HttpResponse response) {
                iconActivity activity = uploadCallback.cropListener.activity;
                try {
                    // The whole body is kept on the activity. Any reply containing 成功 counts as
                    // success and posts action 24 with the uploaded URL. Otherwise the body is
                    // parsed as JSON and its msg field is shown, or 未知错误 if msg is absent.
                    activity.responseText = response.body.string();
                    if (activity.responseText.contains("成功")) {
                        activity.handler.post(new ActionRunnable(this, 24, url));
                    } else {
                        JSONObject obj = new JSONObject(activity.responseText);
                        iconActivity.postIconUpdate(activity, "更改头像失败：" + obj.optString("msg", "未知错误"));
                    }
                } catch (Exception e) {
                    // A failed body read or a failure reply that is not JSON both end here,
                    // showing the exception message.
                    iconActivity.postIconUpdate(activity, "更改头像失败：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(IOException e) {
                // A transport failure shows a fixed message with no detail.
                iconActivity.postIconUpdate(uploadCallback.cropListener.activity, "更改头像失败");
            }
        }
    }
}
