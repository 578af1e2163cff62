/*
 * Builds the post editor from intent extras, restores a draft or the post being edited into it,
 * and wires the picture grid, emoji pager, pickers and attachment row to listeners that call back
 * into this activity. Pictures live in selectedMedia with the add tile kept last; chooseImageView
 * takes the tile out while the gallery runs and puts it back on both result and cancel. Sending
 * runs through uploadPictures, which starts one queued upload per call and calls publishPost once
 * the queue is empty. publishPost builds a post_body from the editor and the uploaded pictures and
 * posts it as JSON.
 */
package com.elderex.apps.post.forum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elderex.apps.R;
import com.elderex.apps.apps.ListenerDispatcher;
import com.elderex.apps.apps.LongClickListener;
import com.elderex.apps.database.myDraft;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.NonScrollGridLayoutManager;
import com.elderex.apps.dialog.PermissionRequestHandler;
import com.elderex.apps.entity.TopicModel;
import com.elderex.apps.entity.UserModel;
import com.elderex.apps.entity.draft_dynamic;
import com.elderex.apps.entity.dynamic;
import com.elderex.apps.entity.file;
import com.elderex.apps.entity.picture;
import com.elderex.apps.entity.post;
import com.elderex.apps.entity.post_body;
import com.elderex.apps.entity.topic;
import com.elderex.apps.post.forum.emoji.EmojiFragment;
import com.elderex.apps.post.forum.emoji.FavorEmojiFragment;
import com.elderex.apps.search.SearchEditorActionListener;
import com.elderex.apps.search.SearchFocusListener;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.action.PictureAdapter;
import app.action.TabPagerAdapter;
import app.api.ApiUrls;
import app.binding.PostDynamicBinding;
import app.cloud.upload.CosUploader;
import app.forum.listeners.DynamicResultCallback;
import app.forum.listeners.PictureUploadCallback;
import app.forum.listeners.PostClickListener;
import app.forum.listeners.PostEmojiCallback;
import app.forum.listeners.PostFileAttachCallback;
import app.forum.listeners.PostFocusRunnable;
import app.forum.listeners.PostMediaCallback;
import app.forum.listeners.PostPageChangeCallback;
import app.forum.listeners.PostResponseHandler;
import app.forum.listeners.PostTextWatcher;
import app.imageload.GlideImageEngine;
import app.media.MediaPermissions;
import app.notification.callback.EmojiSwitchListener;
import app.recycler.drag.MediaDragCallback;
import base.BaseActivity;
import base.BaseFragment;
import download.HttpClient;
import json.JsonParser;
import paging.PagingHelper;
import permission.PermissionRequest;
import utils.AppUtils;

/**
 * Writing a post (a "dynamic"): title, text with @users and #topics#, pictures, emoji and an app.
 * Opened with "post" and "isEdit" to edit, "loadDraft" and "myDraft" to go on with a draft, or
 * "topic" to post in a topic. Pictures are uploaded one by one before the post is sent.
 */
public class postDynamicActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PostDynamicBinding binding;
    public PictureAdapter adapter;
    public PagingHelper activityLauncher;
    // The picked pictures, ending with the "add" tile (num 10000); also reached as mediaList.
    public final ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Same list object as selectedMedia, not a copy; a change made through either name is seen
     * through both.
     */
    public final ArrayList<LocalMedia> mediaList = selectedMedia;
    public final LocalMedia addMedia = new LocalMedia();
    // Upload state: pictures still to upload, those uploaded, and local path -> uploaded picture.
    public final ArrayList<picture> picturesToUpload = new ArrayList<>();
    /**
     * Alias of picturesToUpload; the same holds for arrayListPicUploadSuccess and mapImgCache
     * below.
     */
    public final ArrayList<picture> arrayListPic = picturesToUpload;
    public final ArrayList<picture> uploadedPictures = new ArrayList<>();
    public final ArrayList<picture> arrayListPicUploadSuccess = uploadedPictures;
    public final HashMap<String, picture> uploadedPictureMap = new HashMap<>();
    public final HashMap<String, picture> mapImgCache = uploadedPictureMap;
    /**
     * Totals for the progress text "finished/pending"; uploadPictures copies them into imgAllSize
     * and imgSizeUpload, the fields a draft restores.
     */
    public int pendingUploadCount = 0;
    public int finishedUploadCount = 0;
    public int imgAllSize = 0;
    public int imgSizeUpload = 0;
    // The post being edited, or the draft's copy of the post.
    public post post;
    public boolean isEdit = false;
    public boolean isEditMode = false;
    public boolean isAlbumMode = false;
    public boolean isGird = false;
    public boolean isPic = false;
    public boolean isPublic = true;
    public topic topic;
    public ArrayList<topic> topics = new ArrayList<>();
    public HashMap<String, Integer> topicIDs = new HashMap<>();
    public ArrayList<TopicModel> topicModels = new ArrayList<>();
    public ArrayList<UserModel> nameList = new ArrayList<>();
    public dynamic dynamic;
    public myDraft draft;
    public draft_dynamic draftDynamic;
    public file attachment;
    public String responseData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PostDynamicBinding.bind(LayoutInflater.from(this).inflate(R.layout.activity_post_dynamic, null, false));
        setContentView(binding.inputLayout);
        activityLauncher = new PagingHelper(this);
        Intent intent = getIntent();
        isEdit = intent.getBooleanExtra("isEdit", false);
        // Starts equal to isEdit; restoreDraft overwrites both from the draft.
        isEditMode = isEdit;
        post = (post) intent.getSerializableExtra("post");
        topic = (topic) intent.getSerializableExtra("topic");
        // A draft is read only when loadDraft is true; init is called on it before its
        // draft_dynamic is taken.
        if (intent.getBooleanExtra("loadDraft", false)) {
            draft = (myDraft) intent.getSerializableExtra("myDraft");
            draft.init();
            draftDynamic = draft.getDraft_dynamic();
        }

        binding.editor.userList = nameList;
        binding.editor.topicList = topicModels;
        binding.editor.setColorAtUser("#15C5CE");
        binding.editor.setColorTopic("#15C5CE");
        // The add tile always ends the picture list.
        addMedia.setNum(10000);
        addMedia.setRealPath("添加");
        // A draft wins over an edited post: when both are present, only the draft is restored.
        if (draftDynamic != null) {
            restoreDraft();
        } else if (isEdit && post != null) {
            restorePost();
        }
        // Runs after the restore, whose setText would otherwise replace the inserted topic.
        if (topic != null) {
            binding.editor.insertTopic(new TopicModel(topic.getTopicName(), topic.getTopicId(), topic.getTopicIcon()));
        }
        // Appended after any restored pictures, so the add tile stays last.
        selectedMedia.add(addMedia);
        binding.toolbar.setTitle(isEdit ? "编辑动态" : "发动态");

        // Three columns per row.
        LinearLayoutManager layoutManager = new NonScrollGridLayoutManager(context, 3, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.pictureList.setLayoutManager(layoutManager);
        adapter = new PictureAdapter(selectedMedia, context, new PostMediaCallback(this));
        ItemTouchHelper touchHelper = new ItemTouchHelper(new MediaDragCallback(adapter));
        touchHelper.attachToRecyclerView(binding.pictureList);
        adapter.touchHelper = touchHelper;
        binding.pictureList.setAdapter(adapter);
        // A size of 1 means only the add tile is present, so the grid stays hidden until a picture
        // exists.
        binding.pictureList.setVisibility(selectedMedia.size() > 1 ? View.VISIBLE : View.GONE);

        EmojiFragment emojiFragment = new EmojiFragment();
        emojiFragment.listener = new PostEmojiCallback(this);
        FavorEmojiFragment favorEmojiFragment = new FavorEmojiFragment();
        favorEmojiFragment.listener = new DynamicResultCallback(this, 3);
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(emojiFragment);
        fragments.add(favorEmojiFragment);
        binding.pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        binding.pager.registerOnPageChangeCallback(new PostPageChangeCallback(this));
        binding.icon5.setOnClickListener(new PostClickListener(this, 0));
        binding.icon6.setOnClickListener(new PostClickListener(this, 1));

        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.sendButton.setOnClickListener(new PostClickListener(this, 2));
        // Edits may be sent at once; a new post needs text first, or pictures, which enable the
        // button in chooseImageView.
        binding.sendButton.setEnabled(isEdit || !binding.editor.getRealText().isEmpty());
        binding.editor.addTextChangedListener(new PostTextWatcher(this, 0));
        binding.titleInput.setOnFocusChangeListener(new SearchFocusListener(this, 1));
        binding.titleInput.setOnEditorActionListener(new SearchEditorActionListener(this, 5));
        binding.addImageButton.setOnClickListener(this::chooseImageView);
        binding.addEmojiButton.setOnClickListener(this::showEmoji);
        binding.keyboardButton.setOnClickListener(v -> AppUtils.hideKeyboard(context));
        binding.addAtButton.setOnClickListener(v -> activityLauncher.launch(new Intent(context, searchUserActivity.class), new DynamicResultCallback(this, 1)));
        binding.addTopicButton.setOnClickListener(v -> activityLauncher.launch(new Intent(context, insertTopicActivity.class), new DynamicResultCallback(this, 0)));
        binding.addAppButton.setOnClickListener(v -> activityLauncher.launch(new Intent(context, searchAppsActivity.class), new DynamicResultCallback(this, 2)));
        // The attachment row always shows; without an attachment it offers one ("可添加附件"). A click
        // opens the resource screen, a long click offers to remove the attachment.
        if (attachment == null) {
            new PostFileAttachCallback(this).onNeutral();
        } else {
            showAttachment();
        }
        binding.attachmentLayout.setVisibility(View.VISIBLE);
        binding.attachmentLayout.setOnClickListener(v -> chooseAttachment());
        binding.attachmentLayout.setOnLongClickListener(new LongClickListener(this, 6));
        binding.inputLayout.softInputListeners.add(new EmojiSwitchListener(this, 2));
        // The second focus step runs 500 ms after the first.
        handler.post(new PostFocusRunnable(this, 0));
        handler.postDelayed(new PostFocusRunnable(this, 1), 500L);
    }

    // Puts a draft back: text, title, topics, users, pictures and upload progress.
    private void restoreDraft() {
        // Values saved in the draft replace those read from the intent, including isEdit, post and
        // topic.
        dynamic = draftDynamic.dynamic;
        post = draftDynamic.post;
        isEdit = draftDynamic.isEdit;
        isEditMode = isEdit;
        isGird = draftDynamic.isGird;
        isPic = draftDynamic.isPic;
        isPublic = draftDynamic.isPublic;
        topic = draftDynamic.topic;
        // A null list in the draft keeps the empty default instead of replacing it.
        if (draftDynamic.topics != null) {
            topics = draftDynamic.topics;
        }
        if (draftDynamic.topicIDs != null) {
            topicIDs = draftDynamic.topicIDs;
        }
        imgAllSize = draftDynamic.img_all_size;
        imgSizeUpload = draftDynamic.img_size_upload;
        // Pictures that were uploaded before the draft was saved come back with their uploaded
        // entries.
        uploadedPictureMap.putAll(draftDynamic.map_img_cache);
        // Title and text are restored only when the draft holds a dynamic.
        if (dynamic != null) {
            binding.titleInput.setText(dynamic.getTitle());
            restoreText(dynamic.getContent(), draftDynamic.nameList, draftDynamic.topicModels);
        }
        if (post != null) {
            // Each picture of the draft's post becomes a grid item before the add tile is
            // appended.
            for (picture p : post.getShortcuts()) {
                selectedMedia.add(media(p));
            }
        }
    }

    // Puts the post being edited into the editor.
    private void restorePost() {
        binding.titleInput.setText(post.getTitle());
        // Only the value 1 counts as true.
        isGird = post.getIsGird() == 1;
        attachment = post.getFileInfo();
        dynamic = post.getDynamic();
        // Posts carrying a dynamic get highlighted users and topics; older posts without one get
        // their plain content_show text.
        if (dynamic != null) {
            restoreText(dynamic.getContent(), dynamic.getUserModels(), dynamic.getTopicModels());
        } else {
            binding.editor.setText(post.getContent_show());
        }
        for (picture p : post.getShortcuts()) {
            selectedMedia.add(media(p));
        }
    }

    private void restoreText(String content, ArrayList<UserModel> users, ArrayList<TopicModel> topicList) {
        // Null lists become new empty lists, so the editor and publishPost never receive null
        // here.
        nameList = users == null ? new ArrayList<>() : users;
        topicModels = topicList == null ? new ArrayList<>() : topicList;
        binding.editor.setText(content);
        // The plain text is set first, then the same content is marked up with the given users and
        // topics.
        binding.editor.setRichContent(context, content, nameList, topicModels);
    }

    // An uploaded picture as a picker item; its path is the picture's address.
    private static LocalMedia media(picture p) {
        LocalMedia media = new LocalMedia();
        media.setPath(p.getUrl());
        media.setRealPath(p.getUrl());
        media.setHeight(p.getHeight());
        media.setWidth(p.getWidget());
        return media;
    }

    // Opens the resource screen with the current attachment; the resource it returns becomes the attachment.
    public void chooseAttachment() {
        Intent intent = new Intent(context, postFileActivity.class);
        // Edit mode is requested when the current attachment already has a resource.
        intent.putExtra("edit", !attachment.getResource().isEmpty());
        intent.putExtra("file", attachment);
        activityLauncher.launch(intent, (PagingHelper.ActivityResultListener) result -> {
            PagingHelper.ActivityResult answer = (PagingHelper.ActivityResult) result;
            // The attachment changes only on RESULT_OK with a "file" extra; a cancel or empty
            // result keeps the old one.
            if (answer.resultCode == RESULT_OK && answer.data != null && answer.data.getSerializableExtra("file") != null) {
                attachment = (file) answer.data.getSerializableExtra("file");
                showAttachment();
            }
        });
    }

    // The row shows the attachment's drive (icon and name) and its introduce.
    public void showAttachment() {
        binding.icon11.setImageResource(AppUtils.getFileIcon(attachment.getResource()));
        binding.statusText.setText(AppUtils.getCloudName(attachment.getResource()));
        binding.label.setText(attachment.getIntroduce());
    }

    public void showEmoji(View view) {
        if (binding.inputLayout.isEmojiVisible()) {
            binding.inputLayout.hideEmojiPanel();
        } else {
            AppUtils.hideKeyboard(context);
            binding.inputLayout.showEmojiPanel();
        }
    }

    /**
     * Opens the gallery with the current pictures selected (asking for media access first). The
     * add tile is taken off while the gallery is open and put back afterwards.
     */
    public void chooseImageView(View view) {
        // Only one of the two is closed: the emoji panel when it shows, otherwise the keyboard
        // when it shows.
        if (binding.inputLayout.isEmojiVisible()) {
            binding.inputLayout.hideEmojiPanel();
        } else if (binding.inputLayout.isKeyboardVisible()) {
            AppUtils.hideKeyboard(context);
        }
        // Without media access, the request goes out and this call ends; the dispatcher receives
        // code 13 and the clicked view.
        if (!PermissionRequest.hasPermissions(context, MediaPermissions.getPermissions())) {
            PermissionRequest request = new PermissionRequest(context);
            request.setPermissions(MediaPermissions.getPermissions());
            request.request(new ListenerDispatcher(new postDynamicActivity$PermissionCallback(this), 13, view));
            return;
        }
        // Removing the tile first leaves only real pictures as the gallery's preselection and
        // under its limit of 9.
        selectedMedia.remove(addMedia);
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(AppUtils.getSelectorStyle(context))
                .setPermissionsInterceptListener(new PermissionInterceptor(this))
                .setImageEngine(GlideImageEngine.GlideImageEngineHolder.INSTANCE)
                .setImageSpanCount(3)
                .setSelectedData(selectedMedia)
                .setMaxSelectNum(9)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The gallery's result replaces the whole selection; the tile is added
                        // back at the end.
                        selectedMedia.clear();
                        selectedMedia.addAll(result);
                        selectedMedia.add(addMedia);
                        adapter.notifyDataSetChanged();
                        binding.pictureList.setVisibility(selectedMedia.size() > 1 ? View.VISIBLE : View.GONE);
                        binding.sendButton.setEnabled(true);
                    }

                    @Override
                    public void onCancel() {
                        // The selection is unchanged on cancel; only the tile removed before
                        // opening is put back.
                        selectedMedia.add(addMedia);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    // Uploads the next waiting picture; when none is left the post is sent.
    public void uploadPictures() {
        // Snapshot of the progress counters into the draft fields before each step.
        imgAllSize = pendingUploadCount;
        imgSizeUpload = finishedUploadCount;
        // An empty queue sends the post at once, so a post without new pictures skips uploading
        // entirely.
        if (picturesToUpload.isEmpty()) {
            publishPost();
            return;
        }
        DialogManager.getInstance().showProgress(context, "上传图片（" + finishedUploadCount + "/" + pendingUploadCount + "）");
        // Taken from the front, so pictures upload in list order; this call starts one upload
        // only.
        picture next = picturesToUpload.remove(0);
        CosUploader.getInstance(context).uploadImage(next.getUrl(), 1, new PictureUploadCallback(this, next));
    }

    // 发表: sends the text, topics, mentioned users and uploaded pictures.
    public void publishPost() {
        Gson gson = JsonParser.getGson();
        String realText = binding.editor.getRealText();
        // Topics of 1 to 20 non-# characters get spaces around them, then each pair of spaces
        // becomes one; for example "hi#Game#ok" becomes "hi #Game# ok".
        String content = realText == null ? "" : AppUtils.cleanText(realText).trim()
                .replaceAll("#([^#]{1,20})#", " #$1# ").replaceAll(" {2}", " ");
        dynamic = new dynamic();
        dynamic.setContent(content);
        dynamic.setTitle(AppUtils.cleanText(binding.titleInput.getText().toString()));
        dynamic.setTopicModels(binding.editor.getRealTopicList());
        dynamic.setUserModels(binding.editor.getRealUserList());
        ArrayList<String> topicIdList = new ArrayList<>();
        for (TopicModel model : binding.editor.getRealTopicList()) {
            topicIdList.add(model.getTopicID());
        }
        // Apps are mentioned as users with an id "应用|…"; they get no notice.
        ArrayList<String> notifyUserList = new ArrayList<>();
        // A user id containing "|" is skipped, so only real users are notified.
        for (UserModel model : binding.editor.getRealUserList()) {
            if (!model.getUser_id().contains("|")) {
                notifyUserList.add(model.getUser_id());
            }
        }
        // Set from uploaded pictures, not from the grid.
        isPic = !uploadedPictures.isEmpty();
        post_body body = new post_body();
        body.setType(0);
        body.setTitle(dynamic.getTitle());
        body.setContent(gson.toJson(dynamic));
        body.setContent_show(content);
        // With only the add tile left, an empty list is sent even if uploadedPictures still holds
        // entries from earlier uploads.
        body.setShortcuts(selectedMedia.size() > 1 ? uploadedPictures : new ArrayList<>());
        body.setTopicList(binding.editor.getRealTopicList());
        body.setTopicIdList(topicIdList);
        body.setNotifyUserList(notifyUserList);
        body.setIs_public(isPublic ? 1 : 0);
        body.setIsGird(isGird ? 1 : 0);
        // An attachment goes as a file post's resource does: link and introduce URL-encoded, as JSON.
        if (!attachment.getResource().isEmpty()) {
            file sent = new file();
            sent.setResource(AppUtils.encodeText(attachment.getResource()));
            sent.setIntroduce(AppUtils.encodeText(attachment.getIntroduce()));
            sent.setPay(attachment.isPay());
            body.setFile(gson.toJson(sent));
        }
        // Without both flags the server receives a new post rather than a change to an existing
        // one.
        if (isEdit && post != null) {
            body.setEdit(true);
            body.setPostID(post.getPostId());
        }
        // The same Gson instance is passed to the response handler.
        HttpClient.getInstance().post(ApiUrls.postPostUrl, gson.toJson(body), new PostResponseHandler(this, gson));
    }

    @Override
    public void onBackPressed() {
        // While the input panel is not closed, back does nothing here.
        if (!binding.inputLayout.isPanelClosed()) {
            return;
        }
        // Unsent text or pictures are offered for the draft box.
        if (!isEdit && (!binding.editor.getRealText().isEmpty() || selectedMedia.size() > 1)) {
            // The draft prompt reuses the click listener of kind 3, with the toolbar as its view.
            new PostClickListener(this, 3).onClick(binding.toolbar);
        } else {
            super.onBackPressed();
        }
    }

    /** Asks before the gallery requests storage or camera access. */
    public static final class PermissionInterceptor implements OnPermissionsInterceptListener {
        public final postDynamicActivity owner;

        public PermissionInterceptor(postDynamicActivity owner) {
            this.owner = owner;
        }

        @Override
        public void requestPermission(Fragment fragment, String[] permissions, OnRequestPermissionListener call) {
            // Permissions already granted are reported at once, with no dialog shown.
            if (PermissionRequest.hasPermissions(owner.context, permissions)) {
                call.onCall(permissions, true);
                return;
            }
            // The system request is made from the dialog callback's onNegative; onPositive and
            // onNeutral do nothing.
            DialogManager.showAlert(fragment.getActivity(), new RequestCallback(this, fragment, permissions, call), "访问照片、视频权限申请",
                    "用于发布图片、下载图片、浏览相册功能，需要您同意并授权", "同意并授权", "取消", "", true);
        }

        @Override
        public boolean hasPermissions(Fragment fragment, String[] permissions) {
            return PermissionRequest.hasPermissions(owner.context, permissions);
        }

        public static final class RequestCallback implements DialogManager.DialogCallback {
            public final PermissionInterceptor outer;
            public final Fragment fragment;
            public final String[] permissions;
            public final OnRequestPermissionListener call;

            public RequestCallback(PermissionInterceptor outer, Fragment fragment, String[] permissions, OnRequestPermissionListener call) {
                this.outer = outer;
                this.fragment = fragment;
                this.permissions = permissions;
                this.call = call;
            }

            @Override
            public void onNegative() {
                PermissionRequest request = new PermissionRequest(fragment.getActivity());
                request.setPermissions(permissions);
                // Code 13 is also the code chooseImageView passes when it requests media access
                // itself.
                request.request(new PermissionRequestHandler(this, call, permissions, 13));
            }

            @Override
            public void onNeutral() {
            }

            @Override
            public void onPositive() {
            }
        }
    }

    /** Asks before the gallery's camera requests the camera. */
    public static final class CameraPermissionInterceptor implements OnPermissionsInterceptListener {
        public final postDynamicActivity owner;

        public CameraPermissionInterceptor(postDynamicActivity owner) {
            this.owner = owner;
        }

        @Override
        public void requestPermission(Fragment fragment, String[] permissions, OnRequestPermissionListener call) {
            // Same flow as the media interceptor, but for the camera.
            if (PermissionRequest.hasPermissions(owner.context, permissions)) {
                call.onCall(permissions, true);
                return;
            }
            DialogManager.showAlert(fragment.getActivity(), new RequestCallback(this, fragment, permissions, call), "摄像头权限申请",
                    "使用拍摄功能需要使用您的摄像头，需要您同意并授权", "同意并授权", "取消", "", true);
        }

        @Override
        public boolean hasPermissions(Fragment fragment, String[] permissions) {
            return PermissionRequest.hasPermissions(owner.context, permissions);
        }

        public static final class RequestCallback implements DialogManager.DialogCallback {
            public final CameraPermissionInterceptor outer;
            public final Fragment fragment;
            public final String[] permissions;
            public final OnRequestPermissionListener call;

            public RequestCallback(CameraPermissionInterceptor outer, Fragment fragment, String[] permissions, OnRequestPermissionListener call) {
                this.outer = outer;
                this.fragment = fragment;
                this.permissions = permissions;
                this.call = call;
            }

            @Override
            public void onNegative() {
                PermissionRequest request = new PermissionRequest(fragment.getActivity());
                request.setPermissions(permissions);
                // This interceptor uses code 14, where the media interceptor uses 13.
                request.request(new PermissionRequestHandler(this, call, permissions, 14));
            }

            @Override
            public void onNeutral() {
            }

            @Override
            public void onPositive() {
            }
        }
    }
}
