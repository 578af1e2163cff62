/*
 * Runs the screen for creating a topic or editing an existing one, collecting a title,
 * introduction, category label, cover image and optional rules, then posting them to the create or
 * modify endpoint. The fields label, icon and rules are shared state: onCreate fills them in edit
 * mode, and later the label list, the image picker and crop callbacks, and the rules editor result
 * change them. submitTopic validates and, when the cover is still a local file, uploads it first
 * and runs itself again with the returned URL before sending the request. Upload and network
 * callbacks post their UI work back through handler.
 */
package com.elderex.apps.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.elderex.apps.R;
import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.PermissionRequestHandler;
import com.elderex.apps.entity.topic;
import com.elderex.apps.entity.topicLabel;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.yalantis.ucrop.UCrop;

import app.api.ApiUrls;
import base.BaseActivity;
import app.binding.LatestUpdateHeaderBinding;
import app.binding.NotifyInfoBinding;
import codec.UrlEncoder;
import download.HttpClient;
import app.ui.helpers.DispatchRunnable;
import http.HttpResponse;
import app.imageload.GlideImageLoader;
import app.imageload.GlideImageEngine;
import paging.PagingHelper;
import permission.PermissionRequest;
import app.media.MediaPermissions;
import app.ui.helper.ToastUtil;
import app.cloud.upload.CosUploader;
import utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

public class addTopicActivity extends BaseActivity {
    /**
     * Raw body of the most recent submit response, written inside the HTTP success callback.
     */
    public String responseText;
    public NotifyInfoBinding binding;

    public static final int DEFAULT_INT = 0;

    /**
     * Title of the chosen category; empty means nothing is chosen, and submitTopic refuses to send
     * until it is set.
     */
    public String label = "";// 标签
    public String title = ""; // 标题
    public String introduce = ""; // 简介
    /**
     * Holds either a remote address (starting with "http" or "host") or a local file path;
     * submitTopic uploads a local path and replaces it with the returned URL.
     */
    public String icon = ""; // 图标
    public boolean isEdit = false; // 是否编辑
    public String topicId = ""; // ID
    /**
     * Keeps its initial 0 when no tag matches label, for example for a new topic whose label is
     * empty, even though no tag is then selected.
     */
    public int selectedLabelIndex = 0; // 当前选中的label
    /**
     * Created with no Looper argument while the activity is constructed, so it is bound to that
     * thread's Looper; upload and network callbacks post through it.
     */
    public final Handler handler = new Handler(); // 消息队列
    /**
     * Launches the rules editor and the crop screen with a result callback; it must exist before
     * editRules or cropImage run.
     */
    public PagingHelper resultLauncher;
    public topic topic; // 话题
    /**
     * One fixed file in the cache directory, reused by every crop.
     */
    public String croppedImagePath; // 裁剪之后的路径
    /**
     * Kept as plain text here; decrypted on load in edit mode and encrypted again when submitted.
     */
    public String rules = ""; // 规则
    /**
     * The list order fixes each category's adapter position and the index stored in
     * selectedLabelIndex.
     */
    public final ArrayList<topicLabel> labels = new ArrayList<>();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = NotifyInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Status and navigation bars both take the dialog background colour, with dark icons only
        // when the theme is not dark.
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .statusBarColorInt(ToastUtil.getColorAttr(baseActivity, R.attr.dialogBackgroundColor, Color.WHITE))  // 设置状态栏颜色
                .statusBarDarkFont(!isDarkTheme, 0.2f)
                .navigationBarColorInt(ToastUtil.getColorAttr(baseActivity, R.attr.dialogBackgroundColor, Color.WHITE))  // 设置底部导航栏颜色
                .navigationBarDarkIcon(!isDarkTheme, 0.2f);
        immersionBar.init();  // 初始化沉浸式

        resultLauncher = new PagingHelper(this);

        // Edit mode expects a "topic" Serializable extra, which is dereferenced without a null
        // check, and a "topicID" extra that is sent back on submit.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            binding.buttonSearch.setEnabled(true);
            binding.buttonSearch.setAlpha(1);
            topicId = getIntent().getStringExtra("topicID");
            topic = (topic) getIntent().getSerializableExtra("topic");
            // Stored rules are encoded, so they are decrypted only when non-empty; an empty string
            // is kept as it is.
            rules = topic.getRules();
            if (!rules.isEmpty()) {
                rules = UrlEncoder.decrypt(rules);
            }
            // Prefilling icon with the existing cover address means an unchanged cover skips the
            // upload step in submitTopic.
            icon = topic.getTopicIcon();
            GlideImageLoader.load(baseActivity, binding.image, topic.getTopicIcon(), R.drawable.placeholder_loading);
            binding.title.setText(topic.getTopicName());
            // The title is locked in edit mode, but submitTopic still reads it from the view and
            // sends it as topicName.
            binding.title.setEnabled(false);
            binding.button.setText("修改");
            label = topic.getLabel();
            binding.text.setVisibility(View.GONE);

            // Adds a 10dp top margin to the title input; this runs only in edit mode, where
            // binding.text is hidden.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.textInputTitle.getLayoutParams();
            layoutParams.topMargin = AppUtils.dpToPx(baseActivity, 10.0f);
            binding.textInputTitle.setLayoutParams(layoutParams);


            binding.introduce.setText(topic.getIntroduce());
            binding.toolbar.setTitle("编辑话题");

            binding.sdv.setVisibility(View.GONE);
        } else {
            // A new topic starts with no category, so no tag matches in the loop below.
            label = "";
        }

        labels.add(new topicLabel("玩机"));
        labels.add(new topicLabel("软件"));
        labels.add(new topicLabel("游戏"));
        labels.add(new topicLabel("影视"));
        labels.add(new topicLabel("生活"));
        labels.add(new topicLabel("数码"));
        labels.add(new topicLabel("其他"));
        int labelIndex = 0;

        // 遍历每个topicLabel对象，如果它的标题与this.label相同，就将其设置为选中
        for (topicLabel tag : labels) {
            if (tag.getTitle().equals(label)) {
                tag.setSelected(true);
                selectedLabelIndex = labelIndex; // 更新已选中的索引
                break; // 只需要一个选中项，找到后就可以退出循环
            } else {
                tag.setSelected(false);
                labelIndex++;
            }
        }
        LabelAdapter tagAdapter = new LabelAdapter();

        // 设置labelView的布局
        LinearLayoutManager linearLayoutManager = new baseLinearLayoutManager(baseActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.labelList.setLayoutManager(linearLayoutManager);
        binding.labelList.setAdapter(tagAdapter);

        // Posted rather than run directly, so it runs on a later message of the main Looper after
        // onCreate returns.
        handler.post(new TopicUiTask(this, 1));

        // 初始化裁剪图片的保存路径
        File cacheDir = getCacheDir();
        croppedImagePath = new File(cacheDir, "croppedImage.jpg").getAbsolutePath();

        binding.buttonSearch.setOnClickListener(new TopicClickListener(this, 0));
        // This watcher only shows a hint while typing; submitTopic rejects the same characters
        // before sending.
        binding.title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString();
                // The checked characters are { } # " % = * ^ and backslash.
                if (string.contains("{") || string.contains("}") || string.contains("#") || string.contains("\"") || string.contains("%") || string.contains("=") || string.contains("*")
                        || string.contains("^") || string.contains("\\")) {
                    ToastUtil.showInfoBottom(baseActivity, "标题请尽量不要包含特殊字符");
                }
            }
        });
        binding.button.setOnClickListener(v -> submitTopic());
        // Rounds all four corners of the cover image by 7dp.
        binding.image.setCornerRadii(AppUtils.dpToPx(baseActivity, 7.0f), AppUtils.dpToPx(baseActivity, 7.0f), AppUtils.dpToPx(baseActivity, 7.0f), AppUtils.dpToPx(baseActivity, 7.0f));
        binding.toolbar.setNavigationOnClickListener(view -> finish());

        binding.image.setOnClickListener(new TopicClickListener(this, 3));
        binding.introduce.addTextChangedListener(new TopicTextWatcher(this, 1));
    }

    /**
     * Opens the rules editor with the current rules. A result whose data carries extras replaces
     * rules with its "rules" string; a result without extras leaves rules unchanged.
     */
    public void editRules(View view) {
        Intent intent = new Intent(baseActivity, editRulesActivity.class);
        intent.putExtra("rules", rules);
        resultLauncher.launch(intent, (ActivityResultCallback<ActivityResult>) result -> {
            Intent data = result.getData();
            Bundle extras = data != null ? data.getExtras() : null;
            if (extras != null) {

                rules = extras.getString("rules");

            }
        });
    }

    /**
     * Checks run in a fixed order and the first failure returns, so only one error shows at a
     * time. For example, a one-character title passes the empty check and stops at the length-2
     * check. Lengths count UTF-16 chars. The method is entered twice when a local cover needs
     * uploading.
     */
    public final void submitTopic() {
        // 判断后续内容是否符合要求
        title = binding.title.getText().toString();
        introduce = binding.introduce.getText().toString();

        if (title.isEmpty()) {
            binding.title.setError("标题不能为空");
            return;
        }
        if (title.length() < 2) {
            binding.title.setError("标题不能少于2个字");
            return;
        }
        if (title.length() > 30) {
            binding.title.setError("标题不能多于30个字");
            return;
        }
        if (introduce.isEmpty()) {
            binding.introduce.setError("简介不能为空");
            return;
        }
        if (introduce.length() < 5) {
            binding.introduce.setError("简介不能少于5个字");
            return;
        }

        if (introduce.length() > 6000) {
            binding.introduce.setError("话题简介不能多于6000字");
            return;
        }
        if (label.isEmpty()) {
            ToastUtil.show(baseActivity, "请先选择正确的分类");
            return;
        }
        if (icon.isEmpty()) {
            ToastUtil.show(baseActivity, "请添加一张话题封面哦");
            return;
        }

        // This check repeats on every entry, including the one after an upload, because title is
        // read from the view again each time.
        if (title.contains("{") || title.contains("}") || title.contains("#")
                || title.contains("\"") || title.contains("%") || title.contains("=")
                ||
                title.contains("*")
                || title.contains("^") || title.contains("\\")) {
            ToastUtil.show(baseActivity, "标题请不要包含特殊符号");
            return;
        }
        // The spinner title depends on isEdit; on the second pass after an upload it is shown
        // again.
        DialogManager.getInstance().showSpinner(baseActivity, isEdit ? "修改话题" : "创建话题");
        if (icon.startsWith("http") || icon.startsWith("host")) {
            // Turns a rules value of exactly "[]" into an empty string, so it is later sent as ""
            // without encryption.
            if (rules.equals("[]")) {
                rules = "";
            }
        } else {
            System.out.println("icon = " + icon);
            // The progress maximum is the local file size in bytes, cast to int, and each progress
            // callback redraws the bar with the current and total counts.
            DialogManager.getInstance().showProgressBar(baseActivity, "上传封面", 0, (int) new File(icon).length());
            CosUploader.getInstance(baseActivity).uploadImage(icon, 4, new CosUploader.UploadCallback() {
                @Override
                public void onProgress(long current, long total) {
                    DialogManager.getInstance().showProgressBar(baseActivity, "上传封面", (int) current, (int) total);
                }

                @Override
                public void onSuccess(String url) {
                    icon = url;
                    // Storing the URL first means the re-posted submitTopic takes the
                    // remote-address branch and sends the request.
                    handler.post(() -> submitTopic()); // back on the main thread: the upload answers on its own
                }

                @Override
                public void onFailure(String error) {
                    String errorMsg = error;
                    handler.post(() -> {
                        DialogManager.getInstance().showError(baseActivity, errorMsg);
                    });
                }
            });

            // Returns so the request is sent only by the pass that runs after a successful upload.
            return;
        }


        HashMap<String, String> para = new HashMap<>();
        // Strips " \ { } [ ] and turns ASCII parentheses into full-width ones; for example "Pixel
        // (8) [new]" becomes "Pixel （8） new".
        para.put("topicName", title.replace("\"", "").replace("\\", "").replace("{", "").replace("}", "").replace("[", "").replace("]", "").replace("\"", "").replace("(", "（").replace(")", "）"));
        para.put("icon", icon);
        para.put("introduce", AppUtils.encodeText(introduce));
        para.put("label", label);
        // Empty rules are sent as an empty string; anything else is encrypted first.
        para.put("rules", !rules.isEmpty() ? UrlEncoder.encrypt(rules, "1111111111111111") : "");
        if (isEdit) {
            para.put("topicID", topicId);
        }
        // The create endpoint is the default, and edit mode switches to the modify endpoint and
        // adds topicID above.
        String url = ApiUrls.createTopicUrl;
        if (isEdit) {
            url = ApiUrls.modifyTopicInfoUrl;
        }
        HttpClient.getInstance().post(url, para, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(HttpResponse response) {
                try {
                    // The body is parsed as JSON before the success check, so a body that is not
                    // JSON goes to the catch block and is reported as an error.
                    responseText = response.body().string();
                    System.out.println("发布返回的数据 = " + responseText);
                    JSONObject jsonObject = new JSONObject(responseText);
                    // Success is decided by the body containing "成功" anywhere, not by a status
                    // field; for example a body whose msg is "创建成功" counts as success.
                    if (responseText.contains("成功")) {
                        // In edit mode the screen returns RESULT_OK with "success" set to true and
                        // closes at once.
                        if (isEdit) {
                            Intent intent = new Intent();
                            intent.putExtra("success", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            handler.post(new DispatchRunnable(addTopicActivity.this, 22, jsonObject));
                        }
                    } else {
                        // Falls back to "未知错误" when the response has no "msg" field.
                        String msg = jsonObject.optString("msg", "未知错误");
                        handler.post(new DispatchRunnable(addTopicActivity.this, 21, msg));

                    }
                } catch (Exception e) {
                    String msg = e.getMessage();
                    handler.post(new DispatchRunnable(addTopicActivity.this, 21, msg));
                }
            }

            @Override
            public void onFailure(IOException e) {
                String msg = e.getMessage();
                handler.post(new DispatchRunnable(addTopicActivity.this, 21, msg));
            }
        });


    }


    /**
     * Without media permissions this shows an explanation dialog and returns, so the picker does
     * not open in this call.
     */
    public final void selectImage() {
        // 检查相册权限
        if (!PermissionRequest.hasPermissions(baseActivity, MediaPermissions.getPermissions())) {
            DialogManager.getInstance().showAlert(baseActivity, new DialogManager.DialogCallback() {
                @Override
                public void onPositive() {

                }

                @Override
                public void onNeutral() {

                }

                @Override
                public void onNegative() {

                    // Reads the first two entries of the permission array and prints them.
                    String[] permissions = MediaPermissions.getPermissions();
                    for (int i = 0; i < 2; i++) {
                        String permission = permissions[i];
                        System.out.println("权限 = " + permission);
                    }

                    // The granted callback is empty, so the picker is not opened after a grant and
                    // the user has to tap again; a denial shows a toast.
                    PermissionRequest permissionHelper = new PermissionRequest(baseActivity);
                    permissionHelper.setPermissions(permissions);
                    permissionHelper.setCallback(new PermissionRequest.PermissionCallback() {
                        @Override
                        public void onPermissionsGranted() {
                        }

                        @Override
                        public void onPermissionsDenied() {
                            ToastUtil.show(baseActivity, "无法上传本地图片");
                        }
                    });

                }
            }, "访问照片、视频权限申请", "用于发布图片、下载图片、浏览相册功能，需要您同意并授权", "同意并授权", "取消", "", true);
            return;
        }

        // Opens the gallery for one image with three columns, returning at once on selection and
        // excluding video.
        PictureSelector.create((Context) baseActivity)
                .openGallery(SelectMimeType.ofImage()) // 只选择图片
                .setSelectorUIStyle(AppUtils.getSelectorStyle(baseActivity)) // 设置样式
                .setImageEngine(GlideImageEngine.GlideImageEngineHolder.INSTANCE)
                .setImageSpanCount(3)
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {

                    // Routes the picker's own permission checks through PermissionRequest.
                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                        return PermissionRequest.hasPermissions(baseActivity, permissionArray);
                    }

                    @Override
                    public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                        // Already-granted permissions are answered at once; otherwise a camera
                        // explanation dialog is shown first.
                        if (PermissionRequest.hasPermissions(baseActivity, permissionArray)) {
                            call.onCall(permissionArray, true);
                        } else {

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
                                    PermissionRequest permissionHelper = new PermissionRequest(fragment.getActivity());
                                    permissionHelper.setPermissions(permissionArray);
                                    permissionHelper.setCallback(new PermissionRequestHandler(fragment.getActivity(), call, permissionArray, 5));
                                }
                            }, "摄像头权限申请", "使用拍摄功能需要使用您的摄像头，需要您同意并授权", "同意并授权", "取消", "", true);
                        }
                    }
                })
                .setSelectionMode(SelectModeConfig.SINGLE) // 单选模式
                .setRecyclerAnimationMode(-1)
                .setCameraImageFormat(".jpeg") // 相机图片格式
                .isDirectReturnSingle(true) // 单选时直接返回
                .isWithSelectVideoImage(false) // 不包含视频图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty result is ignored. Files under 1,048,576 bytes get a choice:
                        // for example 800 KB opens the dialog, while 2 MB goes straight to
                        // cropping.
                        if (!result.isEmpty()) {
                            String imagePath = result.get(0).getRealPath();
                            long fileSize = result.get(0).getSize();
                            if (fileSize < 1024 * 1024) {
                                DialogManager.getInstance().showAlert(baseActivity, new DialogManager.DialogCallback() {
                                    @Override
                                    public void onPositive() {

                                    }

                                    @Override
                                    public void onNeutral() {
                                        // 进行裁剪
                                        cropImage(addTopicActivity.this, imagePath);
                                    }

                                    @Override
                                    public void onNegative() {
                                        // 不裁剪，直接显示原图
                                        icon = imagePath;
                                        showIcon();
                                    }
                                }, "提示", "您要直接显示原图还是需要进行裁剪？\n\n提示：\n如果您选择的是应用图标等透明PNG，建议不要裁剪", "直接使用", "裁剪", "", true);
                            } else {
                                // 图片不小于1MB，直接裁剪
                                cropImage(addTopicActivity.this, imagePath);
                            }
                        }
                    }
                });

    }


    /**
     * Hides the sdv view, clears the background, adds a 0.5dp border in the split-line colour and
     * loads icon, which may be a local path or a remote address.
     */
    public final void showIcon() {
        binding.sdv.setVisibility(View.GONE);
        binding.image.setBackground(new ColorDrawable(Color.TRANSPARENT));
        binding.image.setBorderColor(ToastUtil.getColorAttr(baseActivity, R.attr.splitLineColor, Color.BLUE));
        binding.image.setBorderWidth(AppUtils.dpToPx(baseActivity, 0.5f));
        GlideImageLoader.load(baseActivity, binding.image, icon, R.drawable.placeholder_loading);
    }


    /**
     * Crops the picked file into croppedImagePath at a 1:1 ratio, at most 1000×1000. The old file
     * is deleted first so it does not remain from an earlier crop. Only a result with extras sets
     * icon to the cropped path; otherwise icon keeps its previous value.
     */
    public static void cropImage(addTopicActivity baseActivity, String path) {
        Uri destUri = Uri.fromFile(new File(path));
        File file = new File(baseActivity.croppedImagePath);
        if (file.exists())
            file.delete();
        UCrop uCrop = UCrop.of(destUri, Uri.fromFile(file)).withAspectRatio(1, 1).withMaxResultSize(1000, 1000);
        // The parameter is named baseActivity, so baseActivity.baseActivity reads the BaseActivity
        // field on the passed activity.
        Intent cropiIntent = uCrop.getIntent(baseActivity.baseActivity);
        baseActivity.resultLauncher.launch(cropiIntent, (ActivityResultCallback<ActivityResult>) result -> {
            Intent data = result.getData();
            Bundle extras = data != null ? data.getExtras() : null;
            if (extras != null) {
                baseActivity.icon = baseActivity.croppedImagePath;
                baseActivity.showIcon();
            }
        });
    }

    /**
     * Shows one chip per entry in labels. A selected chip gets the selected background with text
     * in the backgroundColor attribute; the others get the gray background with titleColor. Each
     * chip's click goes to a ClickDispatcher with the tag object.
     */
    public final class LabelAdapter extends RecyclerView.Adapter {
        public final addTopicActivity outer = addTopicActivity.this;

        private final class LabelViewHolder_unused {
        }

        /**
         * Both colours are resolved once when the adapter is built, falling back to blue if the
         * theme attribute cannot be resolved.
         */
        public final int titleColor = ToastUtil.getColorAttr(baseActivity, R.attr.titleColor, Color.BLUE);
        public final int backgroundColor = ToastUtil.getColorAttr(baseActivity, R.attr.backgroundColor, Color.BLUE);

        public LabelAdapter() {

        }


        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // This cast holds because onCreateViewHolder returns LabelViewHolder for every view
            // type.
            LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
            topicLabel tagObject = labels.get(position);

            labelViewHolder.binding.title.setText(tagObject.getTitle());

            if (tagObject.isSelected()) {
                labelViewHolder.binding.root.setBackgroundResource(R.drawable.selector_stack_button_topic_selected);

                labelViewHolder.binding.title.setTextColor(backgroundColor);
            } else {
                labelViewHolder.binding.root.setBackgroundResource(R.drawable.selector_stack_button_topic_gray);

                labelViewHolder.binding.title.setTextColor(titleColor);

            }
            // A new listener is set on each bind, so a recycled view always refers to the tag at
            // its current position.
            labelViewHolder.binding.root.setOnClickListener(new ClickDispatcher(this, 16, tagObject));


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed only for layout params, without attaching; the item root must
            // be a LinearLayout for the cast below.
            View inflate = LayoutInflater.from(baseActivity).inflate(R.layout.item_topic_label, parent, false);
            LinearLayout rootView = (LinearLayout) inflate;
            LatestUpdateHeaderBinding binding = LatestUpdateHeaderBinding.bind(inflate);
            LabelViewHolder myViewHolder = new LabelViewHolder(rootView);
            // The holder's binding is null until this assignment.
            myViewHolder.binding = binding;
            return myViewHolder;
        }

        @Override
        public int getItemCount() {
            // The count follows labels directly, so the adapter shows all seven categories added
            // in onCreate.
            return labels.size();
        }

        // 定义了ViewHolder类，包含了RecyclerView项的view绑定。
        public final class LabelViewHolder extends RecyclerView.ViewHolder {
            /**
             * Set by onCreateViewHolder right after construction.
             */
            public LatestUpdateHeaderBinding binding;

            public LabelViewHolder(View view) {
                super(view);
            }
        }
    }
}
