/*
 * Runs one of three tasks chosen by the action type, with the target and three arguments cast to
 * what that branch expects. Type 0 builds a two-field edit dialog whose confirm button passes the
 * entered text to a TextInputCallback. Type 1 fills the top-three ranking header. Every other type
 * finishes an upload: it broadcasts the result, swaps the progress notification for a success
 * notice and stops the upload service.
 */
package com.elderex.apps.dialog;

import app.imageload.GlideImageLoader;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.entity.user;
import com.elderex.apps.utils.upload.uploadService;

import java.io.Serializable;

import notification.NotificationBuilder;
import app.rank.RankUserCallback;
import app.rank.UserClickListener;

public final class MultiTaskRunnable implements Runnable {
    public final int actionType;
    public final Object target;
    public final Serializable firstArg;
    public final Serializable secondArg;
    public final Object thirdArg;

    public MultiTaskRunnable(Object target, Serializable firstArg, Serializable secondArg, Object thirdArg, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void run() {
        switch (actionType) {
            case 0: {
                // target is the Context for the builder and every view. firstArg is both the
                // dialog title and the initial title text, secondArg the initial description, and
                // thirdArg the callback.
                AlertDialog.Builder builder = new AlertDialog.Builder((Context) target);
                final String title = (String) firstArg;
                builder.setTitle(title);
                LinearLayout layout = new LinearLayout((Context) target);
                layout.setOrientation(LinearLayout.VERTICAL);
                // These padding values are raw pixels, not density-scaled.
                layout.setPadding(64, 32, 64, 32);
                final EditText titleInput = new EditText((Context) target);
                titleInput.setHint("请输入标题");
                titleInput.setText(title);
                layout.addView(titleInput);
                final EditText descriptionInput = new EditText((Context) target);
                descriptionInput.setHint("请输入描述");
                descriptionInput.setText((String) secondArg);
                layout.addView(descriptionInput);
                builder.setView(layout);
                // The confirm listener reads both fields when pressed and hands their text to the
                // TextInputCallback in thirdArg.
                builder.setPositiveButton("确定", new TwoFieldConfirmListener(titleInput, descriptionInput, (TextInputCallback) thirdArg));
                // Puts the cursor after the prefilled title; an empty title leaves the selection
                // alone.
                if (!title.isEmpty()) {
                    titleInput.setSelection(title.length());
                }
                // A null listener means the cancel button only dismisses the dialog.
                builder.setNegativeButton("取消", null);
                AlertDialog alertDialog = builder.create();
                // On show, the title field takes focus and the keyboard is requested 200 ms later
                // with code 0.
                alertDialog.setOnShowListener(new DialogFocusShowListener(0, (Context) target, titleInput));
                alertDialog.show();
                return;
            }
            case 1: {
                // target is the rank callback whose fragment owns the header views, and the three
                // users fill positions one to three in argument order. Each count is shown
                // followed by the fragment's suffix, and each avatar gets a UserClickListener with
                // index 0, 1 or 2.
                RankUserCallback callback = (RankUserCallback) target;
                user user1 = (user) firstArg;
                user user2 = (user) secondArg;
                user user3 = (user) thirdArg;
                GlideImageLoader.load(callback.fragment.context, (ShapeableImageView) callback.fragment.itemAppSearchBinding.avatar1, user1.getUserIcon(), R.drawable.placeholder_loading);
                GlideImageLoader.load(callback.fragment.context, (ShapeableImageView) callback.fragment.itemAppSearchBinding.avatar2, user2.getUserIcon(), R.drawable.placeholder_loading);
                GlideImageLoader.load(callback.fragment.context, (ShapeableImageView) callback.fragment.itemAppSearchBinding.avatar3, user3.getUserIcon(), R.drawable.placeholder_loading);
                ((TextView) callback.fragment.itemAppSearchBinding.name1).setText(user1.getUserName());
                callback.fragment.itemAppSearchBinding.name2.setText(user2.getUserName());
                callback.fragment.itemAppSearchBinding.name3.setText(user3.getUserName());
                // Each count comes from the field matching the fragment's sort type, and a sort
                // type matching none of the four labels leaves the count at 0. Coin numbers are
                // narrowed to int by a cast.
                int count1 = 0, count2 = 0, count3 = 0;

                switch (callback.fragment.sortType) {
                    case "投稿总榜":
                        count1 = user1.getApkNumber();
                        break;
                    case "投稿日榜":
                        count1 = user1.getApkNumberDays();
                        break;
                    case "硬币排行":
                        count1 = (int) user1.getCoinNumber();
                        break;
                    case "粉丝最多":
                        count1 = user1.getFansNumber();
                        break;
                }
                switch (callback.fragment.sortType) {
                    case "投稿总榜":
                        count2 = user2.getApkNumber();
                        break;
                    case "投稿日榜":
                        count2 = user2.getApkNumberDays();
                        break;
                    case "硬币排行":
                        count2 = (int) user2.getCoinNumber();
                        break;
                    case "粉丝最多":
                        count2 = user2.getFansNumber();
                        break;
                }
                switch (callback.fragment.sortType) {
                    case "投稿总榜":
                        count3 = user3.getApkNumber();
                        break;
                    case "投稿日榜":
                        count3 = user3.getApkNumberDays();
                        break;
                    case "硬币排行":
                        count3 = (int) user3.getCoinNumber();
                        break;
                    case "粉丝最多":
                        count3 = user3.getFansNumber();
                        break;
                }
                ((TextView) callback.fragment.itemAppSearchBinding.count1).setText(count1 + callback.fragment.suffix);
                ((TextView) callback.fragment.itemAppSearchBinding.count2).setText(count2 + callback.fragment.suffix);
                ((TextView) callback.fragment.itemAppSearchBinding.count3).setText(count3 + callback.fragment.suffix);
                ((ConstraintLayout) callback.fragment.itemAppSearchBinding.root).setVisibility(View.VISIBLE);
                ((ShapeableImageView) callback.fragment.itemAppSearchBinding.avatar1).setOnClickListener(new UserClickListener(callback, user1, 0));
                ((ShapeableImageView) callback.fragment.itemAppSearchBinding.avatar2).setOnClickListener(new UserClickListener(callback, user2, 1));
                ((ShapeableImageView) callback.fragment.itemAppSearchBinding.avatar3).setOnClickListener(new UserClickListener(callback, user3, 2));
                return;
            }
            default: {
                // target is the upload callback whose service holds the post id, context,
                // notification manager and builder. firstArg is the uploaded URL, secondArg the
                // password and thirdArg the success notification title.
                uploadService.UploadCallback uploadCallback = (uploadService.UploadCallback) target;
                // The result is broadcast with action "detailsFragment", carrying successful=true,
                // the URL, the password, action code 10 and the post id, for any receiver
                // registered for that action.
                Intent intent = new Intent();
                intent.putExtra("successful", true);
                intent.putExtra("url", (String) firstArg);
                intent.putExtra("pwd", (String) secondArg);
                intent.putExtra("pwd", (String) secondArg);
                intent.putExtra("action", 10);
                intent.putExtra("postID", uploadCallback.service.postId);
                intent.setAction("detailsFragment");
                uploadCallback.service.context.sendBroadcast(intent);
                // The progress notification is cancelled by its id. The same builder is then
                // reused with a new title and text and posted under an id taken from the current
                // time in milliseconds, truncated to int.
                uploadCallback.service.notificationManager.cancel(uploadCallback.service.notificationId);
                NotificationBuilder notificationBuilder = uploadCallback.service.notification;
                notificationBuilder.contentTitle = NotificationBuilder.prepareText((String) thirdArg);
                notificationBuilder.contentText = NotificationBuilder.prepareText("上传成功，请返回继续分享");
                notificationBuilder.refreshContent();
                uploadCallback.service.notificationManager.notify((int) System.currentTimeMillis(), uploadCallback.service.notification.build());
                // The service is stopped last, after the broadcast and notification, and any
                // exception it throws is only printed.
                try {
                    uploadCallback.service.stopSelf();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
