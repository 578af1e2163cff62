/*
 * Bottom sheet that collects a reason and a grid of images, then posts a complaint or an appeal to
 * one of two endpoints chosen by type. onCreate binds the views and fills selectedMedia from the
 * initial pictures. selectedMedia always ends with the addMedia placeholder while the grid is
 * shown; pickImages removes it before opening the gallery, and the result and cancel callbacks
 * append it again. uploadPictures drains pendingPictures one upload at a time, using uploadedCount
 * and uploadTotal for the progress text, and submit finally sends the shortcuts list with the
 * typed reason.
 */
package com.elderex.apps.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.elderex.apps.R;
import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.entity.picture;

import app.api.ApiUrls;
import base.BaseActivity;
import app.recycler.drag.MediaDragCallback;
import app.imageload.GlideImageEngine;
import app.action.PictureAdapter;
import download.HttpClient;
import json.JsonParser;
import app.media.MediaPermissions;
import utils.AppUtils;
import support.BindingHelper;
import permission.PermissionRequest;
import app.ui.helper.ToastUtil;
import app.cloud.upload.CosUploader;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 投诉/申诉弹窗
 * 用于输入理由、选择图片以及提交投诉或申诉请求。
 */
public final class ComplaintDialog extends bottomSheetDialog {

    /**
     * 提交回调接口
     */
    public interface OnSubmitCallback {
        /**
         * Receives the final reason text and picture list; the dialog only stores the instance it
         * is given.
         */
        void onSubmit(String content, ArrayList<picture> pictures);
    }

    // 界面视图
    public BindingHelper binding;
    // 上下文引用
    public final Context context;
    // 类型：投诉或申诉
    public final String type;
    // 创建时间
    public final long createTime;
    // 理由的初始文本
    public final String reason;
    // 初始图片列表
    public final ArrayList<picture> pictures;
    // 提交后的回调接口
    public final OnSubmitCallback callback;

    // 当前选中的媒体文件列表
    public final ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    // 作为添加按钮的特殊媒体对象
    public LocalMedia addMedia;
    // 图片适配器
    public PictureAdapter adapter;
    // 图片映射表
    public final HashMap<String, picture> pictureMap = new HashMap<>();
    // 待上传的图片队列
    public final ArrayList<picture> pendingPictures = new ArrayList<>();
    // 提交时附带的图片列表
    public final ArrayList<picture> shortcuts = new ArrayList<>();
    // 需要上传的图片总数
    public int uploadTotal = 0;
    // 已上传的图片数量
    public int uploadedCount = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so
     * that thread must have one.
     */
    public final Handler handler = new Handler();

    // 拖拽排序帮助类，用于处理图片项的拖拽排序操作
    public ItemTouchHelper itemTouchHelper;


    /**
     * 构造方法，初始化弹窗所需的参数
     *
     * @param context       上下文
     * @param type          类型：投诉或申诉
     * @param createTime    创建时间
     * @param reason        初始理由
     * @param pictures      初始图片列表
     * @param callback      提交后的回调接口
     */
    public ComplaintDialog(BaseActivity context, String type, long createTime,
                           String reason, ArrayList<picture> pictures, OnSubmitCallback callback) {
        super(context);
        // Kept as a Context although only a BaseActivity is accepted; onCreate depends on that
        // when it casts back to call getLayoutInflater.
        this.context = context;
        this.type = type;
        this.createTime = createTime;
        this.reason = reason;
        // Kept by reference, so onCreate reads the list's contents at the time the dialog is
        // created, not at construction.
        this.pictures = pictures;
        this.callback = callback;
    }

    /**
     * 选择图片方法，用于启动图片选择器
     * 检查相关权限，若未授予则提示用户进行授权操作
     */
    public final void pickImages() {
        //获取所需权限
        String[] permissionArray = MediaPermissions.mediaPermissions();
        //若未授予存储权限
        if (!PermissionRequest.hasPermissions(context, permissionArray)) {
            //提示
            DialogManager.getInstance().showAlert(context, new DialogManager.DialogCallback() {
                        @Override
                        public void onNeutral() {
                        }

                        @Override
                        public void onPositive() {
                        }

                        @Override
                        public void onNegative() {
                            //申请权限
                            String[] stringPermission = MediaPermissions.mediaPermissions();
                            // Logs only the first two entries of the permission array.
                            for (int i = 0; i < 2; i++) {
                                String value = stringPermission[i];
                                System.out.println("权限 = " + value);
                            }
                            PermissionRequest builder = new PermissionRequest(context);
                            builder.permissions(stringPermission);
                            // CallbackDispatcher, given this dialog and kind 5, receives the
                            // outcome of the permission request.
                            builder.request(new CallbackDispatcher(ComplaintDialog.this, 5));
                        }
                    }, "访问照片、视频权限申请", "用于发布图片、下载图片、浏览相册功能，需要您同意并授权",
                    "同意并授权", "取消", "", true);
            // The gallery is not opened on this call, even if permission is granted afterwards;
            // the user has to tap again.
            return;
        }
        binding.editText.clearFocus();
        // Drops the trailing addMedia placeholder so that the selector's preselected list holds
        // only real media. This relies on the placeholder being last, which onCreate and both
        // callbacks below ensure.
        selectedMedia.remove(selectedMedia.size() - 1);
        //选择图片
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(AppUtils.getSelectorStyle(context))
                .setImageEngine(GlideImageEngine.GlideImageEngineHolder.INSTANCE)
                .setImageSpanCount(3)
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                    @Override
                    public void requestPermission(Fragment fragment, String[] permissionArray, final OnRequestPermissionListener call) {
                        //如果已经有权限
                        boolean hasPermission = PermissionRequest.hasPermissions(context, permissionArray);
                        if (hasPermission) {
                            // Permission is already held, so the selector is told to proceed at
                            // once without showing the alert.
                            call.onCall(permissionArray, true);
                        } else {
                            //提示
                            DialogManager.getInstance().showAlert(fragment.getActivity(), new DialogManager.DialogCallback() {
                                        @Override
                                        public void onNeutral() {
                                        }

                                        @Override
                                        public void onPositive() {
                                        }

                                        @Override
                                        public void onNegative() {
                                            System.out.println("permissionArray = " + Arrays.toString(permissionArray));
                                            //申请权限
                                            PermissionRequest builder = new PermissionRequest(fragment.getActivity());
                                            builder.permissions(permissionArray);
                                            // PermissionRequestHandler gets the selector's
                                            // listener and the requested array, so the request's
                                            // outcome can be passed back to the selector.
                                            builder.request(new PermissionRequestHandler(fragment.getActivity(), call, permissionArray, 0));
                                        }
                                    }, "摄像头权限申请", "使用拍摄功能需要使用您的摄像头，需要您同意并授权",
                                    "同意并授权", "取消", "", true);

                        }
                    }

                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                        // Checks against the dialog's context rather than the fragment's activity.
                        return PermissionRequest.hasPermissions(context, permissionArray);
                    }
                })
                .setSelectedData(selectedMedia)
                .setRecyclerAnimationMode(-1)
                .setCameraImageFormat(".jpeg")
                .setCameraVideoFormat(".mp4")
                .setMaxSelectNum(20)
                .isWithSelectVideoImage(true)
                .setMaxVideoSelectNum(50)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onResult(final ArrayList<LocalMedia> result) {
                        // An empty result keeps the previous selection, minus the placeholder, and
                        // only restores the placeholder. Otherwise the whole list is replaced,
                        // because the selector starts from the preselected data. For example, [a,
                        // b, add] becomes [a, b] on opening; picking c returns [a, b, c], giving
                        // [a, b, c, add].
                        if (result.isEmpty()) {
                            addMedia.setNum(10000);
                            selectedMedia.add(addMedia);
                        } else {
                            selectedMedia.clear();
                            selectedMedia.addAll(result);
                            // Resets the placeholder's num to 10000, as set in onCreate, before
                            // appending it last again.
                            addMedia.setNum(10000);
                            selectedMedia.add(addMedia);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onCancel() {
                        // Cancelling leaves the real selection untouched and only puts the
                        // placeholder back at the end.
                        addMedia.setNum(10000);
                        selectedMedia.add(addMedia);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 提交信息到服务器
     * 该方法会根据类型（投诉或申诉）发送不同的请求到服务器
     */
    public final void submit() {
        // The progress dialog is shown before the request and stays up while
        // UploadResponseHandler runs.
        DialogManager.getInstance().showProgress(context, "正在提交");
        HashMap<String, String> map = new HashMap<>();
        String url;
        // Only the exact string "投诉" selects the complaint endpoint; any other type, such as "申诉",
        // posts to appealUrl using the _appeal keys. A null type throws here.
        if (type.equals("投诉")) {
            url = ApiUrls.reComplaintUrl;
            // The creation time goes out as a decimal string, for example 1700000000000 becomes
            // "1700000000000".
            map.put("createtime", String.valueOf(createTime));
            map.put("reason", binding.editText.getText().toString());
            map.put("shortcuts", JsonParser.getInstance().toJson(shortcuts));
        } else {
            url = ApiUrls.appealUrl;
            map.put("createtime", String.valueOf(createTime));
            map.put("reason_appeal", binding.editText.getText().toString());
            map.put("shortcuts_appeal", JsonParser.getInstance().toJson(shortcuts));
        }
        // The reply goes to UploadResponseHandler, which is given this dialog.
        HttpClient.getInstance().post(url, map, new UploadResponseHandler(this));
    }

    /**
     * 上传待处理队列中的下一张图片，队列为空时直接提交
     */
    public final void uploadPictures() {
        //如果全部上传完毕
        if (pendingPictures.isEmpty()) {
            // With nothing left in the queue, or nothing queued at all, the form is posted
            // directly.
            submit();
        } else {
            DialogManager dialogManager = DialogManager.getInstance();
            // The label shows uploads finished out of the total; with uploadedCount 1 and
            // uploadTotal 3 it reads 上传图片（1/3）.
            dialogManager.showProgress(context, "上传图片（" + (uploadedCount) + "/" + (uploadTotal) + "）");
            //取出一张图片进行上传
            picture pictures = pendingPictures.get(0);
            // Takes the picture off the queue before uploading, so a failed upload does not come
            // back on its own. PictureUploadCallback is what moves on to the next one.
            pendingPictures.remove(0);
            CosUploader uploader = CosUploader.getInstance(context);
            // PictureUploadCallback receives the picture itself, so the finished upload can be
            // matched to the entry it came from.
            uploader.uploadImage(pictures.getUrl(), 1, new PictureUploadCallback(this, pictures));
        }
    }

    /**
     * 重写onCreate生命周期方法，用于初始化界面
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent; the root is later cast to ConstraintLayout, so the layout's
        // root must be one.
        View view = ((BaseActivity) context).getLayoutInflater()
                .inflate(R.layout.bottomsheetdialog_complain, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int id = R.id.button;
        // id always holds the view currently being looked up, so the exception at the end names
        // the first one missing.
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(R.id.button, view);
        if (button != null) {
            id = R.id.handler;
            // The handler, scroll view, input layout and textView28 are only checked for presence;
            // they are not kept in the binding.
            if (ViewFinder.findChildViewById(R.id.handler, view) != null) {
                id = R.id.nestedScrollView;
                if ((NestedScrollView) ViewFinder.findChildViewById(R.id.nestedScrollView, view) != null) {
                    id = R.id.reason;
                    EditText reasonInput = (EditText) ViewFinder.findChildViewById(R.id.reason, view);
                    if (reasonInput != null) {
                        id = R.id.recyclerview;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerview, view);
                        if (recyclerView != null) {
                            id = R.id.text_input_title;
                            if ((TextInputLayout) ViewFinder.findChildViewById(R.id.text_input_title, view) != null) {
                                id = R.id.textView28;
                                if ((TextView) ViewFinder.findChildViewById(R.id.textView28, view) != null) {
                                    id = R.id.title;
                                    TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                                    if (titleView != null) {
                                        ConstraintLayout layout = (ConstraintLayout) view;
                                        binding = new BindingHelper(layout, button, reasonInput, recyclerView, titleView);
                                        //设置view
                                        setContentView(layout);
                                        // Matches the navigation bar to the theme's
                                        // dialogBackgroundColor attribute, passing -1 to
                                        // resolveColor as the fallback.
                                        getWindow().setNavigationBarColor(ToastUtil.resolveColor(context, R.attr.dialogBackgroundColor, -1));

                                        addMedia = new LocalMedia();
                                        addMedia.setNum(10000);
                                        // The placeholder is marked by realPath 添加 and num 10000
                                        // rather than by a real file.
                                        addMedia.setRealPath("添加");
                                        //遍历已有图片
                                        for (picture pictures : pictures) {
                                            // Each initial picture becomes a LocalMedia whose path
                                            // and realPath are both its url.
                                            LocalMedia media = new LocalMedia();
                                            media.setPath(pictures.getUrl());
                                            media.setRealPath(pictures.getUrl());
                                            selectedMedia.add(media);
                                        }
                                        addMedia.setNum(10000);
                                        // Appended after the initial pictures so that the
                                        // placeholder is the last grid cell.
                                        selectedMedia.add(addMedia);

                                        // Three columns; the grid is made vertical on the next
                                        // line.
                                        NonScrollGridLayoutManager gridLayoutManager = new NonScrollGridLayoutManager(context, 3, 0);
                                        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        binding.recyclerView.setLayoutManager(gridLayoutManager);

                                        // PermissionDialogCallback, bound to this dialog, receives
                                        // the adapter's item clicks.
                                        PermissionDialogCallback clickListener = new PermissionDialogCallback(this);
                                        adapter = new PictureAdapter(selectedMedia, context, clickListener);
                                        //设置拖拽回调
                                        MediaDragCallback dragCallback = new MediaDragCallback(adapter);
                                        //设置拖拽辅助类
                                        itemTouchHelper = new ItemTouchHelper(dragCallback);
                                        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
                                        // The adapter is given the helper so it can start drags
                                        // itself; dragCallback reorders through the adapter's
                                        // list.
                                        adapter.touchHelper = itemTouchHelper;
                                        binding.recyclerView.setAdapter(adapter);

                                        // The text is set before the watcher is attached, so
                                        // prefilling does not trigger EditTextWatcher.
                                        binding.editText.setText(reason);
                                        // The button starts disabled even when a reason is
                                        // prefilled.
                                        binding.button.setEnabled(false);

                                        if (type.equals("投诉")) {
                                            binding.titleView.setText("发起投诉");
                                        } else {
                                            binding.titleView.setText("发起申诉");
                                        }
                                        binding.editText.addTextChangedListener(new EditTextWatcher(this, 0));

                                        // SharedClickListener with kind 3 handles the send button
                                        // for this dialog.
                                        binding.button
                                                .setOnClickListener(new com.google.android.material.datepicker.SharedClickListener(this, 3));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup failed. getResourceName yields package:id/name, so a missing
        // reason view is reported as "Missing required view with ID: <package>:id/reason".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
