/*
 * Builds a complaint form for one target item passed in the launching Intent, lets the user pick a
 * reason and attach images, uploads those images one by one and then posts the complaint. onCreate
 * binds the layout, reads objectType and the serialized "object" extra into the object and user
 * fields that submitComplaint later sends, and sets up a three-column image grid. The grid's list
 * keeps a marker entry at its end, which is taken off while the picker is open and put back when
 * it returns. uploadPictures drains pendingPictures one call per picture, collecting results in
 * shortcutPictures, and ends by calling submitComplaint; network callbacks post back through
 * handler before touching dialogs or finishing.
 */
package com.elderex.apps.complain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.AppRowBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.elderex.apps.R;
import com.elderex.apps.apps.ListenerDispatcher;
import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.NonScrollGridLayoutManager;
import com.elderex.apps.dialog.OptionDialog;
import com.elderex.apps.dialog.PermissionRequestHandler;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.picture;
import com.elderex.apps.entity.post;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.entity.topic;
import com.elderex.apps.entity.user;

import app.action.PictureAdapter;
import app.api.ApiUrls;
import base.BaseActivity;
import download.HttpClient;
import app.recycler.drag.MediaDragCallback;
import http.HttpResponse;
import app.imageload.GlideImageEngine;
import app.imageload.GlideImageLoader;
import json.JsonParser;
import app.complain.listeners.ComplainClickListener;
import app.complain.listeners.ImageChooserListener;
import app.complain.listeners.OptionSelectListener;
import permission.PermissionRequest;
import app.media.MediaPermissions;
import app.session.UserSession;
import utils.AppUtils;
import app.cloud.upload.CosUploader;
import app.ui.helper.ToastUtil;
import views.ViewFinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

public class postComplaintActivity extends BaseActivity {
    /**
     * Raw body of the last complaint response, set in onResponse before it is checked for success.
     */
    public String responseText;
    /**
     * Built in onCreate only after every required view was found; its fields are read by casting
     * them to the view type each use needs.
     */
    public AppRowBinding binding;
    /**
     * Marker entry with num 10000 and real path "添加"; the same instance is appended to the end of
     * selectedMedia, removed before the picker opens and re-added when it returns.
     */
    public LocalMedia addMedia;
    public PictureAdapter adapter;
    public ItemTouchHelper itemTouchHelper;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so runnables posted from network and upload callbacks run on the UI thread.
     */
    public final Handler handler = new Handler();

    /**
     * Backs the picture adapter and is also handed to the picker as its preselected data, so every
     * change must be followed by an adapter notify.
     */
    public final ArrayList<LocalMedia> selectedMedia = new ArrayList<>();

    // 用于存储图片的临时URL到上传后图片的映射
    public final HashMap<String, picture> pictureMap = new HashMap<>();

    // 用于存储需要上传的图片列表
    public final ArrayList<picture> pendingPictures = new ArrayList<>();


    /**
     * Uploaded pictures in upload order; serialized to JSON and sent as the "shortcuts" parameter.
     */
    public final ArrayList<picture> shortcutPictures = new ArrayList<>();


    public int totalPictures = 0; // 用于存储总图片数
    public int uploadedCount = 0; // 用于存储已上传图片数量
    /**
     * Both default to "", so types that set no second id send an empty "objectID2".
     */
    public String objectId = "", subObjectId = "";
    public String objectIcon, objectName, objectType;
    public String userId, userName, userIcon;

    public post post;

    public static final int defaultValue = 0;
    /**
     * -1 means no reason chosen yet; passed to OptionDialog as the preselected index.
     */
    public int reasonIndex = -1;

    /**
     * Inflates and checks the layout, reads the complaint target from the Intent, shows it, then
     * wires the image grid and the submit button.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root itself must be a ConstraintLayout because it is cast
        // and used as the content view below.
        View root = getLayoutInflater().inflate(R.layout.activity_complaint, null, false);
        int missingId;
        // 查找布局中必需的视图，缺失时抛出异常
        lookup:
        {
            // Each step sets missingId before its lookup, so a break leaves the id that failed;
            // for example, if icon is absent, missingId is R.id.icon and the exception names that
            // resource.
            missingId = R.id.button;
            MaterialButton button = (MaterialButton) ViewFinder.findView(R.id.button, root);
            if (button == null) break lookup;
            missingId = R.id.cardView3;
            // Some views are only checked for presence and are not kept in the binding.
            if ((CardView) ViewFinder.findView(R.id.cardView3, root) == null) break lookup;
            missingId = R.id.content;
            TextView content = (TextView) ViewFinder.findView(R.id.content, root);
            if (content == null) break lookup;
            missingId = R.id.icon;
            ShapeableImageView icon = (ShapeableImageView) ViewFinder.findView(R.id.icon, root);
            if (icon == null) break lookup;
            missingId = R.id.imageView21;
            if ((ImageView) ViewFinder.findView(R.id.imageView21, root) == null) break lookup;
            missingId = R.id.imageView36;
            if ((ImageView) ViewFinder.findView(R.id.imageView36, root) == null) break lookup;
            missingId = R.id.reason;
            EditText reason = (EditText) ViewFinder.findView(R.id.reason, root);
            if (reason == null) break lookup;
            missingId = R.id.recyclerview_pic;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.recyclerview_pic, root);
            if (recyclerView == null) break lookup;
            // The cast fails with ClassCastException if the layout's root element is not a
            // ConstraintLayout.
            ConstraintLayout layout = (ConstraintLayout) root;
            missingId = R.id.rootLayout;
            if ((LinearLayout) ViewFinder.findView(R.id.rootLayout, root) == null) break lookup;
            missingId = R.id.scrollView;
            if ((NestedScrollView) ViewFinder.findView(R.id.scrollView, root) == null) break lookup;
            missingId = R.id.text_input_title;
            if ((TextInputLayout) ViewFinder.findView(R.id.text_input_title, root) == null) break lookup;
            missingId = R.id.textView11;
            if ((TextView) ViewFinder.findView(R.id.textView11, root) == null) break lookup;
            missingId = R.id.title_reason;
            TextView titleReason = (TextView) ViewFinder.findView(R.id.title_reason, root);
            if (titleReason == null) break lookup;
            missingId = R.id.title_type;
            if ((TextView) ViewFinder.findView(R.id.title_type, root) == null) break lookup;
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findView(R.id.toolbar, root);
            if (toolbar == null) break lookup;
            missingId = R.id.type;
            TextView type = (TextView) ViewFinder.findView(R.id.type, root);
            if (type == null) break lookup;

            binding = new AppRowBinding(layout, button, content, icon, reason, recyclerView, titleReason, toolbar, type);
            setContentView(layout);
            ((Toolbar) binding.OooO0oO).setNavigationOnClickListener(new ComplainClickListener(this, 0));

            // A missing extra becomes "" so the string switch below, which throws on null, just
            // matches no case.
            objectType = getIntent().getStringExtra("objectType");
            if (objectType == null) {
                objectType = "";
            }
            // Each case casts the "object" extra to the class that matches the type; a mismatched
            // extra throws ClassCastException, and an unmatched type leaves the object and user
            // fields unset.
            switch (objectType) {
                case "楼中楼":
                    // For a nested reply the pair sent is the parent comment id and the sub
                    // comment id.
                    subReply subComment1 = (subReply) getIntent().getSerializableExtra("object");
                    objectName = subComment1.getCommentBody().getContent();
                    objectId = subComment1.getCommentId();
                    subObjectId = subComment1.getSubCommentId();
                    userId = subComment1.getUserId();
                    userIcon = subComment1.getUserIcon();
                    userName = subComment1.getUserName();
                    // The icon is the first shortcut's URL when there is at least one shortcut,
                    // otherwise the author's avatar; the same rule is used for comments and posts.
                    if (subComment1.getShortcuts() != null && !subComment1.getShortcuts().isEmpty()) {
                        objectIcon = subComment1.getShortcuts().get(0).getUrl();
                    } else {
                        objectIcon = subComment1.getUserIcon();
                    }
                    break;
                case "评论":
                    comment comment = (comment) getIntent().getSerializableExtra("object");
                    objectName = comment.getCommentBody().getContent_show();
                    // For a comment the pair sent is the post id and the comment id.
                    objectId = comment.getPostId();
                    subObjectId = comment.getCommentId();
                    userId = comment.getPosterID();
                    userIcon = comment.getPosterIcon();
                    userName = comment.getPosterName();
                    if (comment.getShortcuts() != null && !comment.getShortcuts().isEmpty()) {
                        objectIcon = comment.getShortcuts().get(0).getUrl();
                    } else {
                        objectIcon = comment.getPosterIcon();
                    }
                    break;
                case "帖子":
                    post postItem = (post) getIntent().getSerializableExtra("object");
                    // A post is named by its title when it has one, otherwise by its display
                    // content.
                    objectName = postItem.hasTitle() ? postItem.getTitle() : postItem.getContent_show();
                    objectId = postItem.getPostId();
                    userId = postItem.getPosterId();
                    userIcon = postItem.getPosterIcon();
                    userName = postItem.getPosterName();
                    if (postItem.getShortcuts() != null && !postItem.getShortcuts().isEmpty()) {
                        objectIcon = postItem.getShortcuts().get(0).getUrl();
                    } else {
                        objectIcon = postItem.getPosterIcon();
                    }
                    break;
                case "评分":
                    // Only this case keeps the object in the post field; its icon is always the
                    // poster's avatar.
                    post = (post) getIntent().getSerializableExtra("object");
                    objectName = post.getContent();
                    objectIcon = post.getPosterIcon();
                    objectId = post.getPostId();
                    userId = post.getPosterId();
                    userIcon = post.getPosterIcon();
                    userName = post.getPosterName();
                    break;
                case "话题":
                    topic topic = (topic) getIntent().getSerializableExtra("object");
                    objectName = topic.getTopicName();
                    objectId = topic.getTopicId();
                    userId = topic.getCreatorId();
                    userIcon = topic.getCreatorUserIcon();
                    userName = topic.getCreatorName();
                    objectIcon = topic.getTopicIcon();
                    break;
                case "应用":
                    packetage packetage = (packetage) getIntent().getSerializableExtra("object");
                    objectName = packetage.getTitle();
                    objectId = packetage.getPackageId();
                    userId = packetage.getUserId();
                    userIcon = packetage.getUserIcon();
                    userName = packetage.getUserName();
                    objectIcon = packetage.getIcon();
                    break;
                case "用户":
                    // For a user the reported user and the target are the same person.
                    user user2 = (user) getIntent().getSerializableExtra("object");
                    objectName = user2.getUserName();
                    objectId = user2.getUserId();
                    userId = user2.getUserId();
                    userIcon = user2.getUserIcon();
                    userName = user2.getUserName();
                    objectIcon = user2.getUserIcon();
                    break;
                case "资源":
                    post resourcePost = (post) getIntent().getSerializableExtra("object");
                    // Name and icon come from the post's package fields while the ids and user
                    // come from the post itself.
                    objectName = resourcePost.getPackageTitle();
                    objectIcon = resourcePost.getPackageIcon();
                    objectId = resourcePost.getPostId();
                    userId = resourcePost.getPosterId();
                    userIcon = resourcePost.getPosterIcon();
                    userName = resourcePost.getPosterName();
                    break;
            }

            // Compares the target's owner with the logged-in user from UserSession; a match shows
            // a toast and finishes the activity.
            if (userId.equals(UserSession.currentUser.getUserId())) {
                ToastUtil.show(context, "您不能投诉自己");
                finish();
            } else {
                ((TextView) binding.OooO0O0).setText(objectName);
                ((TextView) binding.OooO0oo).setText(objectType);
                GlideImageLoader.load(context, (ShapeableImageView) binding.OooO0OO, objectIcon, R.drawable.placeholder_loading);
            }

            // Marker entry that ends the grid list.
            addMedia = new LocalMedia();
            addMedia.setNum(10000);
            addMedia.setRealPath("添加");
            selectedMedia.add(addMedia);

            // 每行显示 3 个项
            LinearLayoutManager gridLayoutManager =
                    new NonScrollGridLayoutManager(context, 3, LinearLayoutManager.VERTICAL);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ((RecyclerView) binding.OooO0o0).setLayoutManager(gridLayoutManager);
            // The adapter gets the selectedMedia list itself, so later edits to that list show
            // after notifyDataSetChanged.
            adapter = new PictureAdapter(selectedMedia, context, new ImageChooserListener(this));
            // Drag support: MediaDragCallback drives the ItemTouchHelper, and the adapter keeps a
            // reference to the helper through touchHelper.
            MediaDragCallback callback = new MediaDragCallback(adapter);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView((RecyclerView) binding.OooO0o0);
            adapter.touchHelper = itemTouchHelper;
            ((RecyclerView) binding.OooO0o0).setAdapter(adapter);
            ((MaterialButton) binding.OooO00o).setOnClickListener(new ComplainClickListener(this, 1));
            // Normal exit; the code after the block runs only when a break above reported a
            // missing view.
            return;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Without media permissions it shows an explanation dialog and requests them from that
     * dialog's onNegative callback; with them it opens the image picker seeded with the current
     * selection.
     */
    public void chooseImageView(View view) {
        String[] permissionArray = MediaPermissions.getPermissions();
        boolean isPermissionsGranted = PermissionRequest.isGranted(context, permissionArray);
        if (!isPermissionsGranted) {
            DialogManager.getInstance().showAlert(context, new DialogManager.DialogCallback() {
                @Override
                public void onPositive() {

                }

                @Override
                public void onNeutral() {

                }

                @Override
                public void onNegative() {
                    String[] permissionArray = MediaPermissions.getPermissions();
                    //打印出数组
                    for (int i = 0; i < permissionArray.length; i++) {
                        String permission = permissionArray[i];
                        System.out.println("权限 = " + permission);
                    }
                    PermissionRequest request = new PermissionRequest(context);
                    request.permissions(permissionArray);
                    // The permission result is routed through ListenerDispatcher with code 6 and
                    // the clicked view.
                    request.request(new ListenerDispatcher(new postComplaintActivity$PermissionCallback(postComplaintActivity.this), 6, view));
                }
            }, "访问照片、视频权限申请", "用于发布图片、下载图片、浏览相册功能，需要您同意并授权", "同意并授权", "取消", "", true);
        } else {




            ((TextView) binding.OooO0O0).clearFocus();
            // Drops the marker, the last entry, before the list is handed to the picker; onResult
            // and onCancel append it again.
            selectedMedia.remove(selectedMedia.size() - 1);
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(AppUtils.getSelectorStyle(context))
                    .setImageEngine(GlideImageEngine.GlideImageEngineHolder.INSTANCE)
                    .setImageSpanCount(3)
                    .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                        // Lets the picker ask this activity for permission status and requests, so
                        // it uses the same PermissionRequest checks and dialogs.
                        @Override
                        public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                            return PermissionRequest.isGranted(context, permissionArray);
                        }

                        @Override
                        public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                            boolean isPermissionsGranted = PermissionRequest.isGranted(context, permissionArray);
                            if(isPermissionsGranted){
                                // Already granted: the picker's callback is answered at once with
                                // true and no dialog appears.
                                call.onCall(permissionArray,true);
                            }else {
                                DialogManager.getInstance().showAlert(fragment.getActivity(), new DialogManager.DialogCallback() {
                                    @Override
                                    public void onPositive() {

                                    }

                                    @Override
                                    public void onNeutral() {

                                    }

                                    @Override
                                    public void onNegative() {
                                        System.out.println("permissionArray = " + Arrays.toString(permissionArray));
                                        PermissionRequest request = new PermissionRequest(fragment.getActivity());
                                        request.permissions(permissionArray);
                                        // PermissionRequestHandler receives the picker's callback
                                        // and the permission array, with code 7.
                                        request.request(new PermissionRequestHandler(fragment.getActivity(), call, permissionArray, 7));
                                    }
                                }, "摄像头权限申请", "使用拍摄功能需要使用您的摄像头，需要您同意并授权", "同意并授权", "取消", "", true);
                            }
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
                        public void onResult(ArrayList<LocalMedia> result) {
                            // An empty result keeps the earlier entries and only re-adds the
                            // marker; a non-empty result replaces the list, for example A, B plus
                            // a result of B, C gives B, C, marker.
                            if (result.isEmpty()) {
                                addMedia.setNum(10000);
                                selectedMedia.add(addMedia);
                            } else {
                                //如果结果不为空，则清空已选择的媒体，将本次结果添加到selectedMedia
                                selectedMedia.clear();
                                selectedMedia.addAll(result);
                                addMedia.setNum(10000);
                                selectedMedia.add(addMedia);
                            }
                            adapter.notifyDataSetChanged();


                        }

                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void onCancel() {
                            // Cancelling keeps the earlier entries and re-adds the marker.
                            addMedia.setNum(10000);
                            selectedMedia.add(addMedia);
                            adapter.notifyDataSetChanged();

                        }
                    });


        }
    }


    /**
     * Picks the reason list that matches objectType and shows it with the current reasonIndex;
     * "评论" and "楼中楼" share the comment list and code 2, and any other type shows no dialog.
     */
    public void chooseReason(View view) {
        String[] post = new String[]{
                "内容包含严重广告营销",
                "内容包含不良信息",
                "内容涉及煽动引战",
                "内容价值观严重不正确",
                "添加无关话题",
                "其他情况",
        };
        String[] topic = new String[]{
                "话题资料包含违规信息",
                "话题具有侮辱性",
                "话题具有正确性有误",
                "话题涉嫌引战",
                "话题价值观严重不正确",
                "其他情况",
        };
        String[] user = new String[]{
                "用户昵称违规",
                "头像包含不良信息",
                "用户签名违规",
                "恶意骚扰他人",
                "其他情况"
        };
        String[] app = new String[]{
                "涉及恶意引流",
                "应用信息错误",
                "应用分类错误",
                "应用信息违规",
                "其他情况"
        };
        String[] compliantApp = new String[]{
                "毫无意义的评分",
                "评分涉及人身攻击",
                "评分内容包含违规信息",
                "评分描述不属实",
                "其他情况"
        };
        String[] resource = new String[]{
                "网盘资源已过期",
                "资源包含恶意内容",
                "资源与应用不匹配",
                "其他情况",
        };
        String[] comment = new String[]{
                "内容包含违规信息",
                "内容包含严重广告营销",
                "内容涉及严重侮辱他人",
                "内容涉及煽动引战",
                "内容价值观严重不正确",
                "其他情况",
        };

        switch (objectType) {
            case "资源":
                OptionDialog.show(context, resource, reasonIndex, new OptionSelectListener(this, 5));
                break;
            case "评论":
            case "楼中楼":
                OptionDialog.show(context, comment, reasonIndex, new OptionSelectListener(this, 2));
                break;
            case "话题":
                OptionDialog.show(context, topic, reasonIndex, new OptionSelectListener(this, 1));
                break;
            case "帖子":
                OptionDialog.show(context, post, reasonIndex, new OptionSelectListener(this, 0));
                break;
            case "评分":
                OptionDialog.show(context, compliantApp, reasonIndex, new OptionSelectListener(this, 4));
                break;
            case "用户":
                OptionDialog.show(context, user, reasonIndex, new OptionSelectListener(this, 3));
                break;
            case "应用":
                OptionDialog.show(context, app, reasonIndex, new OptionSelectListener(this, 6));
                break;

        }
    }


    // 提交投诉，附带已上传图片的信息
    public final void submitComplaint() {
        // The chosen option text is sent as "type" and the typed text as "reason".
        String reason = ((TextView) binding.OooO0o).getText().toString();
        String reason2 = ((EditText) binding.OooO0Oo).getText().toString();

        // The option "其他情况" requires typed text; other options may be sent with an empty reason.
        if (reason.equals("其他情况") && reason2.isEmpty()) {
            ToastUtil.show(context, "请补充投诉原因");
            return;
        }
        System.out.println("objectID = " + objectId);
        System.out.println("objectID2 = " + subObjectId);

        // The progress dialog stays up until one of the callbacks below dismisses it on the UI
        // thread.
        DialogManager.getInstance().showProgress(context, "提交中");

        // 使用之前获取的信息发送投诉请求
        HashMap<String, String> params = new HashMap<>();
        params.put("reason", reason2);
        params.put("type", reason);
        params.put("objectType", objectType);
        params.put("objectName", objectName);
        params.put("objectID", objectId);
        params.put("objectID2", subObjectId);
        params.put("objectIcon", objectIcon);
        params.put("userID", userId);
        params.put("userIcon", userIcon);
        params.put("userName", userName);
        // Sends an empty JSON list when no pictures were uploaded.
        params.put("shortcuts", JsonParser.getInstance().toJson(shortcutPictures));
        HttpClient.getInstance().post(ApiUrls.complaintUrl, params, new HttpClient.HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                try {
                    // The body is read once here and kept in responseText.
                    responseText = response.body.string();
                    System.out.println("提交投诉 = " + responseText);
                    // Success is decided by the substring "成功" in the raw body; otherwise the body
                    // is parsed as JSON and its "msg" is shown, falling back to "未知错误" when the
                    // field is absent.
                    if (responseText.contains("成功")) {
                        handler.post(() -> {
                            DialogManager.getInstance().dismissProgress();
                            finish();
                        });
                    } else {
                        JSONObject json = new JSONObject(responseText);
                        String message = json.optString("msg", "未知错误"); // 提取 msg 字段，默认值为 "未知错误"
                        handler.post(() -> {
                            DialogManager.getInstance().dismissProgress();
                            ToastUtil.show(context, message);
                        });
                    }
                } catch (Exception e) {
                    // Covers body read errors and JSONException from a body that is not JSON; the
                    // exception message is shown.
                    handler.post(() -> {
                        DialogManager.getInstance().dismissProgress();
                        ToastUtil.show(context, e.getMessage());
                    });
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Transport failure: dismisses progress and shows the IOException message.
                handler.post(() -> {
                    DialogManager.getInstance().dismissProgress();
                    ToastUtil.show(context, e.getMessage());
                });
            }
        });
    }

    /**
     * 上传所有图片
     */
    public final void uploadPictures() {
        // When nothing is pending the chain ends by sending the complaint, so this method is both
        // the start and the last step of the upload sequence.
        if (pendingPictures.isEmpty()) {
            // 如果没有图片需要上传，直接提交投诉
            submitComplaint();
        } else {
            // 开始上传第一张图片
            DialogManager.getInstance().showProgress(context, "上传图片（" + uploadedCount + "/" + totalPictures + "）");

            // Takes from the head of the list, so pictures upload in list order, one at a time.
            picture current = pendingPictures.get(0);
            pendingPictures.remove(0);
            CosUploader cosUploader = CosUploader.getInstance(context);
            // 异步上传图片并在回调中处理结果
            cosUploader.uploadImage(current.getUrl(), 1, new CosUploader.UploadCallback() {
                @Override
                public void onSuccess(String finalUrl) {
                    // 上传成功，在UI线程中更新图片映射并递归上传下一张图片
                    handler.post(() -> {
                        // The new picture carries the uploaded URL with the original's getHeight
                        // and getWidget values.
                        picture finalPicture = new picture(finalUrl, current.getHeight(), current.getWidget());
                        // Keyed by the original local URL so each local image can be matched to
                        // its uploaded copy.
                        pictureMap.put(current.getUrl(), finalPicture);
                        shortcutPictures.add(finalPicture);
                        uploadedCount++;
                        // Runs on the UI thread, so counters and lists are only changed on that
                        // thread; the next call uploads the next picture or submits.
                        uploadPictures();
                    });
                }

                @Override
                public void onFailure(String errorMessage) {
                    // 处理上传失败的情况
                    handler.post(() -> {
                        // A failure ends the chain without submitting; only the progress dialog is
                        // closed and the error shown.
                        DialogManager.getInstance().dismissProgress();
                        ToastUtil.show(context, "图片上传失败：" + errorMessage);
                    });
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {
                    // 可选：更新上传进度
                }
            });
        }
    }


    /**
     * Opens the in-app browser on the fixed complaint-guide page with its title passed as an
     * extra.
     */
    public void gotoWeb(View view) {
        String url = "https://www.appstore.example/apps/doc/compliant";
        Intent intent = new Intent(context, urlBrowseActivity.class);
        intent.putExtra("title", "投诉说明");
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

}
