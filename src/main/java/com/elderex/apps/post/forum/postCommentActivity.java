/*
 * Lets the user write a top-level comment or a reply on a forum post, with optional images, then
 * queue the images for upload and post the text to the server. onCreate reads the intent extras,
 * restores any saved draft from MMKV under a key built from those extras, and wires the rich
 * editor, the emoji/keyboard panel and the image grid. The grid list, selectedMedia, always ends
 * with a placeholder item while the picker is closed, so one entry means no real media.
 * uploadPictures drains arrayList_pic one item per call and calls sendComment once the queue is
 * empty. finish stores a draft snapshot unless saveDraft is set.
 */
package com.elderex.apps.post.forum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.elderex.apps.apps.ListenerDispatcher;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.EditTextWatcher;
import com.elderex.apps.dialog.NonScrollGridLayoutManager;
import com.elderex.apps.dialog.PermissionRequestHandler;
import com.elderex.apps.entity.TopicModel;
import com.elderex.apps.entity.UserModel;
import com.elderex.apps.entity.commentBody;
import com.elderex.apps.entity.draft_comment;
import com.elderex.apps.entity.picture;
import com.elderex.apps.myViews.layout.RSoftInputLayout2;
import com.elderex.apps.myViews.text.textutillib.RichEditText;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import app.forum.listeners.PostCommentResultCallback;
import app.forum.listeners.TopicAndUserPicker;
import app.forum.listeners.PostResponseCallback;
import app.forum.listeners.InputStateListener;
import app.forum.listeners.PostCommentUploadCallback;
import app.forum.listeners.PostCommentInitTask;
import app.forum.listeners.PostCommentClickListener;
import app.api.ApiUrls;
import app.action.PictureAdapter;
import app.recycler.drag.MediaDragCallback;
import app.notification.callback.EmojiSwitchListener;
import app.cloud.upload.CosUploader;
import download.HttpClient;
import base.BaseActivity;
import app.ui.helper.ToastUtil;
import json.JsonParser;
import utils.AppUtils;
import paging.PagingHelper;
import permission.PermissionRequest;
import app.media.MediaPermissions;
import app.imageload.GlideImageEngine;
import views.ViewFinder;

import app.binding.ItemAppSearchBinding;

public class postCommentActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity, and posted init tasks run there only after the current work ends.
     */
    public final Handler handler = new Handler();
    public ItemAppSearchBinding binding;
    /**
     * Backing list of the image grid adapter; the picker is also given this list as its
     * preselected data, so its last element is removed before the picker opens and put back on
     * every exit path.
     */
    public ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    public ItemTouchHelper itemTouchHelper;
    public PictureAdapter picAdapter;
    /**
     * Trailing "add" tile of the grid, marked by setNum(10000); it is counted in
     * selectedMedia.size(), which is why emptiness checks compare against 1 instead of 0.
     */
    public LocalMedia addMedia = new LocalMedia();
    /**
     * True for a top-level comment on the post (the intent default), false for a reply to an
     * existing comment; this choice picks the endpoint and whether the reply fields are sent.
     */
    public boolean isComment = false;
    public String postId = "";
    public String commentId = "";
    public String hint = "";
    public String replyUserId = "";
    public String replyUserIcon = "";
    public String replyUserName = "";
    public String replySubCommentId = "";
    public ArrayList<TopicModel> topicModels = new ArrayList<>();
    public ArrayList<UserModel> userList = new ArrayList<>();
    /**
     * Image cache map that is carried through drafts as map_img_cache and restored on reopen.
     */
    public Map<String, picture> map = new HashMap<>();
    public commentBody comment;
    public PagingHelper activityLauncher;

    /**
     * Queue of pictures still waiting for upload; uploadPictures takes from index 0, so pictures
     * upload in list order.
     */
    public final ArrayList<picture> arrayList_pic = new ArrayList<>();
    /**
     * Pictures already uploaded; serialized as the "shortcuts" request parameter and saved with
     * the draft.
     */
    public ArrayList<picture> arrayList_pic_upload_success = new ArrayList<>();
    public draft_comment draft;
    public boolean hasDraft = false;
    /**
     * Total and uploaded image counters, shown only in the "x/y" upload progress text and kept
     * across drafts.
     */
    public int img_all_size = 0;
    public int img_size_upload = 0;
    /**
     * MMKV key of this composer's draft, the concatenation of the post id and the reply fields.
     */
    public String draftId = "";
    /**
     * When true, finish skips writing the draft; when false (the default), every finish overwrites
     * the stored draft.
     */
    public boolean saveDraft = false;
    // text of the last send response
    public String responseData;

    /**
     * Validates the text, builds the request parameters and posts the comment;
     * PostResponseCallback receives the server reply.
     */
    public void sendComment() {
        System.out.println("arrayList_pictures.size() = " + selectedMedia.size());
        String text = ((RichEditText) binding.pos).getRealText();
        // Spaces are removed and the ends trimmed before the check, so text such as "  \n " counts
        // as empty; with only the placeholder in the grid the send is refused.
        if (text.replace(" ", "").trim().isEmpty() && selectedMedia.size() <= 1) {
            ToastUtil.showToast(activity, "请不要发空文本哦");
            // Closes a progress dialog that may still be showing from the upload step, since this
            // path returns before the request is made.
            DialogManager.getInstance().dismissProgress();
            return;
        }
        System.out.println("arrayList_pic_upload_success.size() = " + arrayList_pic_upload_success.size());
        Gson gson = JsonParser.getGson();
        comment = new commentBody();

// 获取原始内容并做两阶段清理
        String content = ((RichEditText) binding.pos).getRealText();
        // The tag step pads each #...# of 1 to 20 non-# characters with spaces and the last step
        // folds each pair of spaces into one: "hi#cat#yo" becomes "hi #cat# yo", and "hi #cat# yo"
        // goes to "hi  #cat#  yo" and back to "hi #cat# yo". Trimming runs before padding, so
        // "#cat# hi" ends as " #cat# hi". A null text yields "".
        content = Optional.ofNullable(content)
                .map(AppUtils::cleanContent)  // 第一阶段：基础清理
                .map(String::trim)                     // 去除首尾空白
                .map(c -> c.replaceAll("#([^#]{1,20})#", " #$1# "))  // 第二阶段：规范化话题标签
                .map(c -> c.replaceAll(" {2}", " "))         // 两个连续空格替换为一个
                .orElse("");

        comment.setContent(content);            //正文
        comment.setTopicModels(((RichEditText) binding.pos).getRealTopicList());
        comment.setUserModels(((RichEditText) binding.pos).getRealUserList());


        // Only user ids without "|" are sent for notification; ids with "|" still stay in the
        // comment's user model list set above.
        ArrayList<String> notifyUserList = new ArrayList<>();
        for (UserModel userModel : ((RichEditText) binding.pos).getRealUserList()) {
            if (!userModel.getUser_id().contains("|")) {
                notifyUserList.add(userModel.getUser_id());
            }
        }

        // All values are strings; the lists and the comment body are sent as JSON, so an empty
        // upload list is sent as "[]".
        HashMap<String, String> params = new HashMap<>();
        params.put("postID", postId);
        // Only pictures that finished uploading are sent; anything still in arrayList_pic is not
        // included.
        params.put("shortcuts", gson.toJson(arrayList_pic_upload_success));
        params.put("content", gson.toJson(comment));
        params.put("notifyUserList", gson.toJson(notifyUserList));
        System.out.println("gson.toJson(notifyUserList) = " + gson.toJson(notifyUserList));

        // Reply mode adds the target comment and reply-user fields; onCreate has replaced null
        // extras for four of them with "".
        if (!isComment) {
            //如果是二级评论
            params.put("commentID", commentId);//评论ID
            params.put("replyUserID", replyUserId);//回复的用户ID
            params.put("replyUserIcon", replyUserIcon);//回复的用户icon
            params.put("replyUserName", replyUserName);//回复的用户名称
            params.put("replySubCommentID", replySubCommentId);//二级评论ID
            System.out.println("replyUserID = " + replyUserId);
            System.out.println("replyUserIcon = " + replyUserIcon);
            System.out.println("replyUserName = " + replyUserName);
            System.out.println("replySubCommentID = " + replySubCommentId);
        }
        //设置评论接口
        String postUrl;
        // Top-level comments and replies go to different endpoints; the same parameter map is used
        // for both, apart from the reply fields.
        if (isComment) {
            postUrl = ApiUrls.postCommentUrl;
        } else {
            postUrl = ApiUrls.postSubReplyUrl;
        }
        System.out.println("发布评论url = " + postUrl);

        // The dialog is shown before the request starts; closing it is left to the response
        // callback.
        DialogManager.getInstance().showProgress(activity, "正在回复");

        HttpClient.getInstance().post(postUrl, params, new PostResponseCallback(this, gson));

    }

    /**
     * Called once per picture: when the queue is empty it sends the comment, otherwise it shows
     * progress, removes the head of the queue and starts its upload.
     */
    public void uploadPictures() {
        if (arrayList_pic.isEmpty()) {
            //所有图片上传完毕
            sendComment();
        } else {
            //仍有图片没上传
            DialogManager.getInstance().showProgress(activity, "上传图片（" + img_size_upload + "/" + img_all_size + "）");
            // The picture is taken off the queue before the upload starts, so another call moves
            // to the next picture even if this upload is still running.
            picture p = arrayList_pic.get(0);
            arrayList_pic.remove(0);
            // The picture object is handed to the upload callback, so the result can be matched to
            // the picture that was sent.
            CosUploader.getInstance(activity).uploadImage(p.getUrl(), 1, new PostCommentUploadCallback(this, p));
        }
    }

    // Looks up a required child view and fails with the view's resource name when it is missing
    private static View requireView(View root, int id) {
        View child = ViewFinder.findChildViewById(id, root);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }


    /**
     * Builds the composer window, restores a draft if one exists, wires the editor, panels and
     * image grid, and schedules the delayed init tasks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background combined with the 0.4 dim below makes the composer float
        // over the previous screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        View view = getLayoutInflater().inflate(com.elderex.apps.R.layout.activity_post_comment, null, false);
        // Results of these requireView calls are not kept; each call still makes inflation fail
        // early with the resource name if the layout lacks that view.
        requireView(view, com.elderex.apps.R.id.button_add);
        requireView(view, com.elderex.apps.R.id.button_application);
        requireView(view, com.elderex.apps.R.id.button_at);
        ImageView buttonEmoji = (ImageView) requireView(view, com.elderex.apps.R.id.button_emoji);
        ImageView buttonEmojiList = (ImageView) requireView(view, com.elderex.apps.R.id.button_emojiList);
        ImageView buttonFavor = (ImageView) requireView(view, com.elderex.apps.R.id.button_favor);
        ImageView buttonImg = (ImageView) requireView(view, com.elderex.apps.R.id.button_img);
        ImageView buttonKeyboard = (ImageView) requireView(view, com.elderex.apps.R.id.button_keyboard);
        requireView(view, com.elderex.apps.R.id.button_link);
        requireView(view, com.elderex.apps.R.id.button_preview);
        requireView(view, com.elderex.apps.R.id.button_topic);
        RichEditText contentText = (RichEditText) requireView(view, com.elderex.apps.R.id.content);
        requireView(view, com.elderex.apps.R.id.controller);
        requireView(view, com.elderex.apps.R.id.emoji_layout);
        requireView(view, com.elderex.apps.R.id.linearLayout4);
        requireView(view, com.elderex.apps.R.id.linearLayout7);
        Button materialButton = (Button) requireView(view, com.elderex.apps.R.id.materialButton);
        RecyclerView recyclerViewPic = (RecyclerView) requireView(view, com.elderex.apps.R.id.recyclerview_pic);
        // The inflated root is the soft-input layout itself and is passed to the binding twice,
        // both as its root and as the panel container.
        RSoftInputLayout2 rootLayout = (RSoftInputLayout2) view;
        Toolbar toolbar = (Toolbar) requireView(view, com.elderex.apps.R.id.toolbar);
        ViewPager2 viewPager = (ViewPager2) requireView(view, com.elderex.apps.R.id.viewpager);
        binding = new ItemAppSearchBinding(rootLayout, buttonEmoji, buttonEmojiList, buttonFavor, buttonImg,
                buttonKeyboard, contentText, materialButton, recyclerViewPic, rootLayout, toolbar, viewPager);

        // The navigation bar takes the theme's dialog background color, with white as fallback;
        // icons and status text turn dark only outside night mode.
        ImmersionBar image = ImmersionBar.with(this);
        image.getBarParams().navigationBarColor = ToastUtil.getAttrColor(activity, com.elderex.apps.R.attr.dialogBackgroundColor, Color.WHITE);
        image.statusBarDarkFont(!isNightMode, 0.2F);
        // Zero is a fully transparent status bar color.
        image.getBarParams().statusBarColor = 0;
        image.navigationBarDarkIcon(!isNightMode, 0.2F);
        image.init();

        setContentView((RSoftInputLayout2) binding.root);

        // The dim is applied through window attributes together with FLAG_DIM_BEHIND; without the
        // flag the dimAmount value has no effect.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);


        // Reply extras are read only in reply mode; in comment mode they keep their "" defaults,
        // which keeps the draft key equal to the post id alone.
        isComment = getIntent().getBooleanExtra("isComment", true);
        if (!isComment) {
            commentId = getIntent().getStringExtra("commentID");
            replyUserId = getIntent().getStringExtra("replyUserID");
            replyUserIcon = getIntent().getStringExtra("replyUserIcon");
            replyUserName = getIntent().getStringExtra("replyUserName");
            replySubCommentId = getIntent().getStringExtra("replySubCommentID");
            // Null extras become "" so the draft key and request parameters do not contain the
            // text "null".
            if (replyUserId == null) {
                replyUserId = "";
            }
            if (replyUserIcon == null) {
                replyUserIcon = "";
            }
            if (replyUserName == null) {
                replyUserName = "";
            }
            if (replySubCommentId == null) {
                replySubCommentId = "";
            }
        }


        postId = getIntent().getStringExtra("postID");
        hint = getIntent().getStringExtra("hint");

        // For example, postId "p1", commentId "c2", replyUserId "u3" and the other fields "" give
        // the key "p1c2u3", so each reply target keeps its own draft.
        draftId = postId + commentId + replyUserId + replyUserIcon + replyUserName + replySubCommentId;
        System.out.println("草稿ID = " + draftId);

        // A stored value that fails to parse, or parses to null, is treated as no draft.
        if (MMKV.defaultMMKV().containsKey(draftId)) {
            hasDraft = true;
            try {
                draft = JsonParser.getGson().fromJson(MMKV.defaultMMKV().getString(draftId, ""), draft_comment.class);
            } catch (Exception e) {
                hasDraft = false;
            }
            if (draft == null) {
                hasDraft = false;
            }
        } else {
            hasDraft = false;
        }

        activityLauncher = new PagingHelper(this);
        // Task 1 runs on the next loop pass and task 2 after 500 ms, both after onCreate has
        // returned and the views are attached.
        handler.post(new PostCommentInitTask(this, 1));
        handler.postDelayed(new PostCommentInitTask(this, 2), 500L);
        RSoftInputLayout2 softInputLayout = (RSoftInputLayout2) binding.group;
        // Registers a listener on the soft-input layout's keyboard state changes, alongside any
        // listeners already in its list.
        softInputLayout.softInputListeners.add(new EmojiSwitchListener(this, 1));
        // Make the hosting window resize along with the soft keyboard
        Context context = softInputLayout.getContext();
        // Only the resize bit is checked; if it is missing, the soft input mode is replaced with
        // SOFT_INPUT_ADJUST_RESIZE so the layout shrinks above the keyboard.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            if ((window.getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }

        // Draft user and topic lists are restored before they are handed to the editor, so
        // setRichContent below can mark the saved mentions and tags.
        if (hasDraft) {
            topicModels = draft.topicModels;
            userList = draft.nameList;
        }
        ((RichEditText) binding.pos).setEditTextAtUtilJumpListener(new TopicAndUserPicker(this));
        ((RichEditText) binding.pos).userList = userList;
        ((RichEditText) binding.pos).topicList = topicModels;
        ((RichEditText) binding.pos).setColorAtUser("#15C5CE");
        ((RichEditText) binding.pos).setColorTopic("#15C5CE");
        // The draft holds plain text; setRichContent rebuilds the colored mention and topic spans
        // from it with the restored lists.
        if (hasDraft) {
            ((RichEditText) binding.pos).setText(draft.content);
            ((RichEditText) binding.pos).setRichContent(activity, draft.content, userList, topicModels);
        }
        ((RichEditText) binding.pos).setHint(hint);


        if (hasDraft) {
            selectedMedia = draft.arrayList_pictures;
            // A saved draft already contains the placeholder, so a size other than 1 means real
            // media exists and the grid is shown.
            if (selectedMedia.size() != 1) {
                ((RecyclerView) binding.size).setVisibility(View.VISIBLE);
            }
        } else {
            // A fresh composer starts with only the placeholder tile.
            addMedia = new LocalMedia();
            addMedia.setNum(10000);
            addMedia.setRealPath("添加");
            selectedMedia.add(addMedia);
        }

        // The grid is laid out vertically, and its adapter shares the selectedMedia list, so
        // changes made to that list are what the adapter shows.
        LinearLayoutManager layoutManager = new NonScrollGridLayoutManager(activity, 3, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) binding.size).setLayoutManager(layoutManager);
        // The adapter receives the shared list plus an input-state listener that calls back into
        // this activity.
        picAdapter = new PictureAdapter(selectedMedia, activity, new InputStateListener(this));
        MediaDragCallback callback = new MediaDragCallback(picAdapter);
        // Drag support for reordering tiles; the helper is also given to the adapter so it can
        // start drags from its items.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView((RecyclerView) binding.size);
        picAdapter.touchHelper = itemTouchHelper;
        ((RecyclerView) binding.size).setAdapter(picAdapter);

        ((RSoftInputLayout2) binding.group).setOnClickListener(new PostCommentClickListener(this, 4));
        ((Button) binding.rating).setOnClickListener(new PostCommentClickListener(this, 5));
        ((RichEditText) binding.pos).addTextChangedListener(new EditTextWatcher(this, 3));
        ((Toolbar) binding.title).setNavigationOnClickListener(new PostCommentClickListener(this, 0));
        ((ImageView) binding.icon4).setOnClickListener(new PostCommentClickListener(this, 1));

        // Upload counters, uploaded pictures and the image cache are restored from the draft; the
        // send button is enabled only when the restored text is not empty.
        if (hasDraft) {
            img_all_size = draft.img_all_size;
            img_size_upload = draft.img_size_upload;
            arrayList_pic_upload_success = draft.arrayList_pic_upload_success;
            map = draft.map_img_cache;
            if (!((RichEditText) binding.pos).getRealText().isEmpty()) {
                ((Button) binding.rating).setEnabled(true);
            }
        }

        // Task 3 is posted after all listeners and the adapter are in place and runs 300 ms later.
        handler.postDelayed(new PostCommentInitTask(this, 3), 300L);

    }


    /**
     * Opens the app search screen; its result is delivered to PostCommentResultCallback with code
     * 1.
     */
    public void add(View v) {
        Intent intent = new Intent(activity, searchAppsActivity.class);
        activityLauncher.launch(intent, new PostCommentResultCallback(this, 1));
    }

    /**
     * Hides the keyboard before opening the user search screen; the picked user comes back through
     * the callback with code 0.
     */
    public void addAt(View v) {
        if (((RSoftInputLayout2) binding.group).isSoftInputShown()) {
            AppUtils.hideKeyboard(activity);
        }
        Intent intent = new Intent(activity, searchUserActivity.class);
        activityLauncher.launch(intent, new PostCommentResultCallback(this, 0));
    }


    /**
     * Same flow for topics, with callback code 2.
     */
    public void addTopic(View v) {
        if (((RSoftInputLayout2) binding.group).isSoftInputShown()) {
            AppUtils.hideKeyboard(activity);
        }
        Intent intent = new Intent(activity, insertTopicActivity.class);
        activityLauncher.launch(intent, new PostCommentResultCallback(this, 2));
    }


    /**
     * If the keyboard is up or the editor has focus, the keyboard is just hidden.
     */
    public void changeKeyborad(View v) {


        if (((RSoftInputLayout2) binding.group).isSoftInputShown() || ((RichEditText) binding.pos).isFocused()) {
            //键盘显示 关闭键盘
            AppUtils.hideKeyboard(activity);
        } else {
            // Otherwise the keyboard is still hidden and init task 0 runs 300 ms later, after the
            // hide has taken effect.
            AppUtils.hideKeyboard(activity);
            handler.postDelayed(new PostCommentInitTask(this, 0), 300);
        }
    }


    /**
     * Closes the emoji panel or keyboard, then either asks for media permission or opens the image
     * picker.
     */
    public void chooseImageView(View v) {
        if (((RSoftInputLayout2) binding.group).isEmojiVisible()) {
            ((RSoftInputLayout2) binding.group).hideEmojiPanel();
        } else if (((RSoftInputLayout2) binding.group).isSoftInputShown()) {
            AppUtils.hideKeyboard(activity);
        }

        // Without media permission, an explanation dialog appears first; only its positive button
        // starts the system request, and cancel leaves the grid unchanged.
        if (!PermissionRequest.hasPermissions(activity, MediaPermissions.getPermissions())) {
            DialogManager.getInstance().showAlertDialog(activity, new DialogManager.DialogCallback() {
                        @Override
                        public void onPositive() {
                            String[] permissionArray = MediaPermissions.getPermissions();
                            for (int i = 0; i < permissionArray.length; i++) {
                                String premission = permissionArray[i];
                                System.out.println("权限 = " + premission);
                            }
                            PermissionRequest permissionRequest = new PermissionRequest(activity);
                            permissionRequest.setPermissions(permissionArray);
                            // The permission result goes through a dispatcher that carries request
                            // code 12 and the tapped view.
                            permissionRequest.request(new ListenerDispatcher(new postCommentActivity$PermissionCallback(postCommentActivity.this), 12, v));
                        }

                        @Override
                        public void onNegative() {

                        }

                        @Override
                        public void onNeutral() {

                        }

                    }, "访问照片、视频权限申请", "用于发布图片、下载图片、浏览相册功能，需要您同意并授权", "取消", "", "同意并授权",
                    true);
        } else {
            binding.pos.clearFocus();
            // Drops the trailing placeholder so the picker's preselected data holds only real
            // media; onResult and onCancel both add it back.
            selectedMedia.remove(selectedMedia.size() - 1);
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(AppUtils.getSelectorStyle(activity))
                    .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                        // Called by the picker before camera use: granted permissions are reported
                        // at once, otherwise an explanation dialog comes first and the request
                        // result goes back to the picker through PermissionRequestHandler.
                        @Override
                        public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                            if (PermissionRequest.hasPermissions(activity, permissionArray)) {
                                call.onCall(permissionArray, true);
                            } else {

                                DialogManager.getInstance().showAlertDialog(fragment.getActivity(), new DialogManager.DialogCallback() {
                                            @Override
                                            public void onPositive() {
                                                System.out.println("permissionArray = " + Arrays.toString(permissionArray));
                                                PermissionRequest permissionRequest = new PermissionRequest(fragment.getActivity());

                                                permissionRequest.setPermissions(permissionArray);
                                                permissionRequest.request(new PermissionRequestHandler(fragment.getActivity(), call, permissionArray, 12));
                                            }

                                            @Override
                                            public void onNegative() {
                                            }

                                            @Override
                                            public void onNeutral() {

                                            }

                                        }, "摄像头权限申请", "使用拍摄功能需要使用您的摄像头，需要您同意并授权", "取消", "", "同意并授权",
                                        true);
                            }
                        }

                        // Answers the picker's permission checks against this activity.
                        @Override
                        public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                            return PermissionRequest.hasPermissions(activity, permissionArray);
                        }
                    })
                    .setImageEngine(GlideImageEngine.GlideImageEngineHolder.INSTANCE)
                    .setImageSpanCount(3)
                    .setSelectedData(selectedMedia)
                    .setRecyclerAnimationMode(-1)
                    .setCameraImageFormat(".jpeg")
                    .setCameraVideoFormat(".mp4")
                    .setMaxSelectNum(6)
                    .isWithSelectVideoImage(true)
                    .setMaxVideoSelectNum(50)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {

                            // A non-empty result replaces the whole list with the picked media, at
                            // most 6 items, plus the placeholder, then shows the grid and enables
                            // send.
                            if (!result.isEmpty()) {

                                ((RecyclerView) binding.size).setVisibility(View.VISIBLE);
                                selectedMedia.clear();
                                addMedia.setNum(10000);
                                selectedMedia.addAll(result);
                                selectedMedia.add(addMedia);
                                picAdapter.notifyDataSetChanged();
                                ((Button) binding.rating).setEnabled(true);
                            } else {

                                // An empty result only restores the placeholder; send stays
                                // enabled when there is text or when the list still holds more
                                // than the placeholder.
                                addMedia.setNum(10000);
                                selectedMedia.add(addMedia);
                                picAdapter.notifyDataSetChanged();
                                ((Button) binding.rating).setEnabled(!((RichEditText) binding.pos).getRealText().isEmpty() || selectedMedia.size() > 1);

                            }

                        }

                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void onCancel() {


                            // Cancelling restores the placeholder the same way, so the placeholder
                            // is the last item again after every picker exit.
                            addMedia.setNum(10000);
                            selectedMedia.add(addMedia);
                            picAdapter.notifyDataSetChanged();
                            ((Button) binding.rating).setEnabled(!((RichEditText) binding.pos).getRealText().isEmpty() || selectedMedia.size() > 1);

                        }
                    });

        }
    }

    /**
     * Closes the activity, saves a draft unless saveDraft is set, and plays the slide-down exit
     * animation.
     */
    @Override
    public void finish() {
        //保存草稿

        super.finish();
        // The snapshot includes the placeholder inside arrayList_pictures; onCreate relies on this
        // when it tests for a size other than 1.
        if (!saveDraft) {

            draft_comment draft_comment = new draft_comment();
            draft_comment.postID = postId;
            draft_comment.commentID = commentId;
            draft_comment.arrayList_pic_upload_success = arrayList_pic_upload_success;
            draft_comment.hint = hint;
            draft_comment.replySubCommentID = replySubCommentId;
            draft_comment.img_all_size = img_all_size;
            draft_comment.img_size_upload = img_size_upload;
            draft_comment.replyUserID = replyUserId;
            draft_comment.replyUserIcon = replyUserIcon;
            draft_comment.replyUserName = replyUserName;
            draft_comment.arrayList_pictures = selectedMedia;
            draft_comment.nameList = userList;
            draft_comment.topicModels = topicModels;
            draft_comment.map_img_cache = map;
            draft_comment.arrayList_pic = arrayList_pic;
            draft_comment.content = ((RichEditText) binding.pos).getRealText();
            // Written under the same key that onCreate reads, replacing any older draft for this
            // target.
            MMKV.defaultMMKV().encode(draftId, JsonParser.getGson().toJson(draft_comment));
        }
        // Called right after finish so the exit animation replaces the default transition.
        overridePendingTransition(0, com.elderex.apps.R.anim.slide_out_bottom);
    }

    /**
     * Back closes the activity only when the input panels are closed; otherwise this method
     * consumes the press and does nothing.
     */
    @Override
    public void onBackPressed() {
        // isPanelClosed is checked on every press, so each back press while a panel is open is
        // consumed.
        if (((RSoftInputLayout2) binding.group).isPanelClosed()) {
            super.onBackPressed();
        }

    }

    /**
     * Toggles the emoji panel; opening it also switches the keyboard button's icon so the user can
     * return to typing.
     */
    public void showEmoji(View view) {
        if (((RSoftInputLayout2) binding.group).isEmojiVisible()) {
            ((RSoftInputLayout2) binding.group).hideEmojiPanel();
            ((ImageView) binding.icon1).setImageResource(com.elderex.apps.R.drawable.ic_bottom_emoji);
        } else {
            ((RSoftInputLayout2) binding.group).showEmojiPanel();
            ((ImageView) binding.icon1).setImageResource(com.elderex.apps.R.drawable.ic_bottom_emoji_open);
            ((ImageView) binding.container).setImageResource(com.elderex.apps.R.drawable.ic_bottom_keyboard);
        }
    }


}
