/*
 * Shows the signed-in user's avatar with buttons to change it or to restore the default. onCreate
 * checks the required views, attaches IconClickListener codes 0, 1 and 2 to the toolbar back
 * action, the change button and the default button, points croppedImagePath at a cache file, and
 * loads the current icon. pickImage shows a permission dialog backed by IconRestoreCallback when
 * media permissions are missing; otherwise it opens a single-image gallery whose result goes to
 * AvatarCropListener. postIconUpdate queues ActionRunnable code 22 with caller-supplied data on
 * the activity's handler.
 */
package com.elderex.apps.person;

import app.binding.ActivityIconBinding;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.elderex.apps.R;
import com.elderex.apps.dialog.DialogManager;

import java.io.File;

import app.media.MediaPermissions;
import app.action.ActionRunnable;
import base.BaseActivity;
import app.imageload.GlideImageLoader;
import app.imageload.GlideImageEngine;
import paging.PagingHelper;
import permission.PermissionRequest;
import app.session.UserSession;
import utils.AppUtils;
import app.account.tasks.IconClickListener;
import app.account.tasks.IconRestoreCallback;
import views.ViewFinder;

public class iconActivity extends BaseActivity {
    public String responseText;

    public static final int DEFAULT_MODE = 0;
    /**
     * Created with the looper of the constructing thread, so runnables posted by postIconUpdate
     * run on that thread.
     */
    public final Handler handler = new Handler();
    public PagingHelper presenter;
    public ActivityIconBinding binding;
    /**
     * Set in onCreate; null until then.
     */
    public String croppedImagePath; // 保存裁剪后图片的路径

    /**
     * Static, so callers pass the activity explicitly. It only queues ActionRunnable code 22 with
     * the data and returns before the runnable runs.
     */
    public static void postIconUpdate(iconActivity iconActivity, String associatedData) {
        iconActivity.handler.post(new ActionRunnable(
                iconActivity,
                22,
                associatedData
        ));
    }

    // 选择图片的方法
    public final void pickImage() {
        // Permissions are checked before the gallery opens, so without them the user first sees an
        // explanation dialog.
        if (!PermissionRequest.hasPermissions(context, MediaPermissions.getRequiredPermissions())) {
            DialogManager.getInstance()
                    .showAlert(context, new IconRestoreCallback(this),
                            "访问照片、视频权限申请", "用于发布图片、下载图片、浏览相册功能，需要您同意并授权", "同意并授权", "取消", "", true);
        } else {
            // Opens an image-only gallery in three columns that allows one pick and returns it at
            // once. Camera shots are saved as .jpeg, CameraPermissionInterceptor handles the
            // selector's permission requests, and AvatarCropListener receives the result.
            PictureSelector.create((Context) context)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(AppUtils.getSelectorStyle(context))
                    .setImageEngine(GlideImageEngine.GlideImageEngineHolder.INSTANCE)
                    .setImageSpanCount(3)
                    .setPermissionsInterceptListener(new CameraPermissionInterceptor(this))
                    .setRecyclerAnimationMode(-1)
                    .setCameraImageFormat(".jpeg")
                    .setMaxSelectNum(1)
                    .setSelectionMode(1)
                    .isDirectReturnSingle(true)
                    .isWithSelectVideoImage(false)
                    .setMaxVideoSelectNum(1)
                    .forResult(new AvatarCropListener(this));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent, since setContentView attaches it below.
        View root = getLayoutInflater().inflate(R.layout.activity_icon, null, false);
        // missingId tracks the view being checked, so the exception names the first absent id in
        // the order button_change, button_default, icon, linearLayout2, toolbar.
        int missingId = R.id.button_change;
        MaterialButton changeButton = (MaterialButton) ViewFinder.findView(R.id.button_change, root);
        if (changeButton != null) {
            missingId = R.id.button_default;
            MaterialButton defaultButton = (MaterialButton) ViewFinder.findView(R.id.button_default, root);
            if (defaultButton != null) {
                missingId = R.id.icon;
                ShapeableImageView icon = (ShapeableImageView) ViewFinder.findView(R.id.icon, root);
                if (icon != null) {
                    missingId = R.id.linearLayout2;
                    // linearLayout2 is checked only for presence and is not kept in the binding.
                    if ((LinearLayout) ViewFinder.findView(R.id.linearLayout2, root) != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewFinder.findView(R.id.toolbar, root);
                        if (toolbar != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                            binding = new ActivityIconBinding(rootLayout, changeButton, defaultButton, icon, toolbar);

                            setContentView(rootLayout);
                            binding.toolbar.setNavigationOnClickListener(new IconClickListener(this, 0));
                            binding.changeButton.setOnClickListener(new IconClickListener(this, 1));
                            binding.defaultButton.setOnClickListener(new IconClickListener(this, 2));
                            presenter = new PagingHelper(this);
                            // 获取保存裁剪后图片的文件路径
                            File file = new File(getCacheDir(), "croppedImage.jpg");
                            croppedImagePath = file.getAbsolutePath();
                            // Shows the session user's current avatar, with the loading
                            // placeholder until it arrives.
                            GlideImageLoader.load(context, binding.icon, UserSession.currentUser.getUserIcon(), R.drawable.placeholder_loading);
                            return;
                        }
                    }
                }
            }
        }
        // Thrown only when a lookup returns null, naming that resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
