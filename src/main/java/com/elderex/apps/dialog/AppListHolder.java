/*
 * Lists the resources shared for one app in a bottom sheet, one page at a time. onCreate builds
 * the views and adapter, wires the buttons to listener kinds and loads page 0. loadPosts builds
 * the request from the version chip, currentSort and loadOffset, and passes the reply to
 * PostListCallback. The adapter reads the posts list directly and gives each row listeners that
 * carry its post.
 */
package com.elderex.apps.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.post;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import app.api.ApiUrls;
import app.imageload.GlideImageLoader;
import app.ui.helper.ToastUtil;
import app.util.date.DateUtils;
import download.HttpClient;
import errorview.ErrorLayoutBinding;
import paging.PagingHelper;

/**
 * Bottom sheet listing the resources (cloud-drive links) users shared for one app, with sorting,
 * a version filter and sharing a new resource.
 */
public final class AppListHolder extends bottomSheetDialog {
    // Read by the list callbacks; never changes
    public static int count = 0;

    /** The app; the callers know it under several names. */
    public packetage category;
    /**
     * setPackage sets all four together. loadPosts reads appPackage, so assigning one alone would
     * leave the names pointing at different apps.
     */
    public packetage packageInfo;
    public packetage appPackage;
    public packetage packageName;
    /** Starts the file, version and share screens for a result. */
    public final PagingHelper launcher;
    public final PagingHelper activityLauncher;
    /**
     * Made without a Looper, so it posts to the looper of the thread that constructs the dialog,
     * which must have one. uiHandler is the same object.
     */
    public final Handler handler = new Handler();
    public final Handler uiHandler = handler;
    /**
     * list is this same object. The adapter reads it, so each change must be followed by a notify
     * call.
     */
    public final ArrayList<post> posts = new ArrayList<>();
    public final ArrayList<post> list = posts;
    /**
     * Null until onCreate, where ui is set to the same Views. refresh and loadPosts need it.
     */
    public Views binding;
    public Views ui;
    public PostPageHost adapter;
    public String responseBody = "";
    public boolean hasMore = false;
    /**
     * The page sent to the server: 0 at first, one more for each next page, and back to 0 on
     * refresh.
     */
    public int loadOffset = 0;
    /**
     * Must be one of the four labels in loadPosts, whose position becomes the sort parameter.
     */
    public String currentSort = "最多下载";

    /** The views of bottomsheetdialog_app_resources. */
    public static final class Views {
        public final View root;
        public final ConstraintLayout container;
        public final loadMoreRecyclerView recyclerView;
        public final ProgressBar progressBar;
        public final ConstraintLayout emptyView;
        public final ErrorLayoutBinding errorLayout;
        public final Chip sortChip;
        public final Chip appChip;
        public final MaterialButton uploadButton;

        /**
         * An id missing from the layout leaves its field null, as findViewById returns null.
         */
        public Views(View root) {
            this.root = root;
            container = root.findViewById(R.id.container);
            recyclerView = root.findViewById(R.id.recyclerview);
            progressBar = root.findViewById(R.id.progressBar);
            emptyView = root.findViewById(R.id.empty_view);
            errorLayout = ErrorLayoutBinding.bind(root.findViewById(R.id.layout_error));
            sortChip = root.findViewById(R.id.chip_sort);
            appChip = root.findViewById(R.id.chip_version);
            uploadButton = root.findViewById(R.id.upload_button);
        }
    }

    public AppListHolder(Context context, packetage app, PagingHelper launcher) {
        super(context);
        setPackage(app);
        this.launcher = launcher;
        this.activityLauncher = launcher;
    }

    // Points every name of the app at the same package
    public final void setPackage(packetage app) {
        category = app;
        packageInfo = app;
        appPackage = app;
        packageName = app;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheetdialog_app_resources, null, false);
        binding = new Views(view);
        ui = binding;
        setContentView(view);
        getWindow().setNavigationBarColor(ToastUtil.resolveColor(context, R.attr.dialogBackgroundColor, -1));
        // One listener class serves five views, told apart by kind: 0 upload, 1 retry, 2 sort
        // chip, 3 empty view, 4 version chip.
        binding.uploadButton.setOnClickListener(new ChannelDialogClickListener(this, 0));
        binding.errorLayout.retryButton.setOnClickListener(new ChannelDialogClickListener(this, 1));
        binding.sortChip.setOnClickListener(new ChannelDialogClickListener(this, 2));
        binding.emptyView.setOnClickListener(new ChannelDialogClickListener(this, 3));
        binding.appChip.setOnClickListener(new ChannelDialogClickListener(this, 4));
        binding.sortChip.setText(currentSort);
        adapter = new PostPageHost();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, 2));
        // Page 0; loadMore false leaves the footer and hasMore alone.
        loadPosts(false);
    }

    public static void showPostError(AppListHolder holder) {
        // Posted through the handler, so a callback on another thread can show the toast.
        holder.handler.post(() -> ToastUtil.show(holder.context, "操作失败"));
    }

    // Loads the first page again
    public final void refresh() {
        // Hides the list and the empty view and shows the progress bar; posts itself is not
        // cleared here.
        loadOffset = 0;
        binding.container.setVisibility(View.INVISIBLE);
        binding.emptyView.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        loadPosts(false);
    }

    public final void loadApps(boolean loadMore) {
        loadPosts(loadMore);
    }

    // 获取资源列表：勾选版本时只取该版本的资源，否则取该应用所有版本的资源
    public final void loadPosts(boolean loadMore) {
        if (loadMore) {
            // A next page is asked once; the response tells whether there are more
            hasMore = false;
            // Raised before the URL is built, so the first next-page request after page 0 asks for
            // page=1.
            loadOffset++;
            binding.recyclerView.showLoadingFooter();
        }
        // Each base URL is joined straight to the id or name, and the rest is appended with &, so
        // each base must already end in its query parameter.
        String url = binding.appChip.isChecked()
                ? ApiUrls.getPostIdListUrl + appPackage.getId()
                : ApiUrls.getPostNameListUrl + appPackage.getPackageName();
        int sort = java.util.Arrays.asList("最多下载", "最多点赞", "最近上传", "最早上传").indexOf(currentSort);
        // Example: currentSort 最近上传 and loadOffset 0 append &sort=2&page=0. A label outside the
        // list gives sort=-1.
        url = url + "&sort=" + sort + "&page=" + loadOffset;
        // PostListCallback is told whether this was a next-page request.
        HttpClient.getInstance().get(url, new PostListCallback(this, loadMore));
    }

    /** The list of resources; each row's buttons act through the dialog's callbacks. */
    public final class PostPageHost extends RecyclerView.Adapter<PostPageHost.ResourceViewHolder> {
        /**
         * Five names for the same enclosing dialog.
         */
        public final AppListHolder host = AppListHolder.this;
        public final AppListHolder owner = AppListHolder.this;
        public final AppListHolder outer = AppListHolder.this;
        public final AppListHolder holder = AppListHolder.this;
        public final AppListHolder this$0 = AppListHolder.this;

        public final class ResourceViewHolder extends RecyclerView.ViewHolder {
            public final ShapeableImageView avatar;
            public final TextView name;
            public final TextView time;
            public final ImageButton menuButton;
            public final TextView content;
            public final TextView cloud;
            public final MaterialButton likeButton;
            public final MaterialButton unlikeButton;
            public final MaterialButton downloadButton;

            public ResourceViewHolder(View view) {
                super(view);
                avatar = view.findViewById(R.id.avatar);
                name = view.findViewById(R.id.name);
                time = view.findViewById(R.id.time);
                menuButton = view.findViewById(R.id.menu_button);
                content = view.findViewById(R.id.content);
                cloud = view.findViewById(R.id.cloud);
                likeButton = view.findViewById(R.id.like_button);
                unlikeButton = view.findViewById(R.id.unlike_button);
                downloadButton = view.findViewById(R.id.download_button);
            }
        }

        @Override
        public ResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ResourceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_resource, parent, false));
        }

        @Override
        public void onBindViewHolder(ResourceViewHolder viewHolder, int position) {
            // position indexes posts directly, so the list and the adapter's notifications must
            // stay in step.
            post item = posts.get(position);
            GlideImageLoader.load(context, viewHolder.avatar, item.getPosterIcon(), R.drawable.placeholder_loading);
            viewHolder.name.setText(item.getPosterName());
            viewHolder.time.setText(DateUtils.formatRelativeTime(item.getCreatetime()));
            viewHolder.content.setText(item.getFileInfo().getIntroduce());
            String cloud = item.getCloudName() + " · " + item.getPackageVersionName();
            // Example: cloud A, version 1.0 and coin 3 show A · 1.0 · 3金币; coin 0 drops the last
            // part.
            viewHolder.cloud.setText(item.getCoin() == 0 ? cloud : cloud + " · " + item.getCoin() + "金币");
            viewHolder.likeButton.setText("有用 " + item.getLikeNumber());
            viewHolder.likeButton.setChecked(item.isLike());
            viewHolder.unlikeButton.setText("没用 " + item.getUnlikeNumber());
            viewHolder.unlikeButton.setChecked(item.isUnLike());
            // Made anew on each bind, so a recycled row acts on the post it now shows. Kind 0 is
            // download, 1 the avatar.
            viewHolder.downloadButton.setOnClickListener(new PostClickListener(this, item, 0));
            viewHolder.avatar.setOnClickListener(new PostClickListener(this, item, 1));
            // These also get the position. Kinds 0, 1 and 2 are like, unlike and the row menu.
            viewHolder.likeButton.setOnClickListener(new PostMenuClickListener(this, item, position, 0));
            viewHolder.unlikeButton.setOnClickListener(new PostMenuClickListener(this, item, position, 1));
            viewHolder.menuButton.setOnClickListener(new PostMenuClickListener(this, item, position, 2));
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }
    }
}
