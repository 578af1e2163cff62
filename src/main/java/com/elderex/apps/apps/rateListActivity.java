/*
 * Shows the reviews posted for one package as a paged, pull-to-refresh list, with chips and rows
 * that change the filter and sort. onCreate builds the screen from the layout, reads the package
 * passed in the intent, wires the list and every click listener, then starts the first request
 * through loadPosts. loadPosts builds the query from page, filterType, sortType and the package
 * fields and hands the reply to RateListLoadCallback. PostAdapter draws each entry of posts, and
 * each row's buttons report back through PostActionClickListener or ClickDispatcher. The listeners
 * and callbacks work on this activity's public fields, so those fields are the state the whole
 * screen shares.
 */
package com.elderex.apps.apps;

import emptyview.EmptyViewBinding;
import base.BaseActivity;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.post;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

import paging.PagingHelper;
import app.api.ApiUrls;
import app.util.date.DateUtils;
import errorview.ErrorLayoutBinding;
import app.imageload.GlideImageLoader;
import download.HttpClient;
import per.wsj.library.AndRatingBar;
import app.ui.helper.ToastUtil;
import utils.AppUtils;
import views.ViewFinder;
import app.binding.ItemAppSearchBinding;

public class rateListActivity extends BaseActivity {
    // The last server reply, kept by the request callbacks
    public String json = "";

    /**
     * Holds every view found in onCreate; it is only assigned once all lookups succeed, so it
     * stays null if onCreate throws.
     */
    public Bindings.RateListBinding binding;
    /**
     * Filled from the intent in onCreate and read again by every loadPosts call for the title,
     * icon and query parameters.
     */
    public packetage packageData; // 仅声明，不立即赋值
    /**
     * Backs the adapter: getItemCount returns its size and onBindViewHolder indexes it by
     * position, so it must hold at least as many items as the adapter has reported.
     */
    public final ArrayList<post> posts = new ArrayList<>();
    public PostAdapter adapter;
    /**
     * Page number put into the request URL; loadPosts sets it to 1 for a fresh load and adds one
     * for each load-more.
     */
    public int page;
    /**
     * Sent as the type parameter; it starts at -2 until a filter chip changes it.
     */
    public int filterType = -2;
    public static final int DEFAULT_TYPE = 0;
    /**
     * Label of the current sort choice, starting as the most-likes label; sortType holds the
     * number sent to the server and starts at 0.
     */
    public String sortLabel = "最多点赞";
    public int sortType;
    public PagingHelper helper;
    // The name the list's listeners use for helper
    public PagingHelper launcher;
    public final BaseActivity framework = this;
    public boolean loading = false;
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 查找布局中的各个视图，缺少任何一个时抛出异常
        View root = getLayoutInflater().inflate(R.layout.activity_rate_list, null, false);
        // missingId always holds the ID being looked up, so when a lookup returns null the chain
        // falls out of every if with that ID still set and the throw at the end can name it.
        int missingId = R.id.AppBarLayout;
        if ((AppBarLayout) ViewFinder.findChildViewById(R.id.AppBarLayout, root) != null) {
            missingId = R.id.button_sort;
            Chip sortChip = (Chip) ViewFinder.findChildViewById(R.id.button_sort, root);
            if (sortChip != null) {
                missingId = R.id.chip_1;
                Chip chip1 = (Chip) ViewFinder.findChildViewById(R.id.chip_1, root);
                if (chip1 != null) {
                    missingId = R.id.chip_2;
                    Chip chip2 = (Chip) ViewFinder.findChildViewById(R.id.chip_2, root);
                    if (chip2 != null) {
                        missingId = R.id.chip_3;
                        Chip chip3 = (Chip) ViewFinder.findChildViewById(R.id.chip_3, root);
                        if (chip3 != null) {
                            missingId = R.id.chip_4;
                            Chip chip4 = (Chip) ViewFinder.findChildViewById(R.id.chip_4, root);
                            if (chip4 != null) {
                                missingId = R.id.chip_5;
                                Chip chip5 = (Chip) ViewFinder.findChildViewById(R.id.chip_5, root);
                                if (chip5 != null) {
                                    missingId = R.id.chip_all;
                                    Chip chipAll = (Chip) ViewFinder.findChildViewById(R.id.chip_all, root);
                                    if (chipAll != null) {
                                        missingId = R.id.chip_bad;
                                        Chip chipBad = (Chip) ViewFinder.findChildViewById(R.id.chip_bad, root);
                                        if (chipBad != null) {
                                            missingId = R.id.chip_good;
                                            Chip chipGood = (Chip) ViewFinder.findChildViewById(R.id.chip_good, root);
                                            if (chipGood != null) {
                                                missingId = R.id.icon;
                                                ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon, root);
                                                if (icon != null) {
                                                    missingId = R.id.layout_empty;
                                                    View emptyView = ViewFinder.findChildViewById(R.id.layout_empty, root);
                                                    if (emptyView != null) {
                                                        // The empty and error layouts are bound as
                                                        // sub-bindings so their own child views can be
                                                        // reached through binding.
                                                        EmptyViewBinding emptyBinding = EmptyViewBinding.bind(emptyView);
                                                        missingId = R.id.layout_error;
                                                        View errorView = ViewFinder.findChildViewById(R.id.layout_error, root);
                                                        if (errorView != null) {
                                                            ErrorLayoutBinding errorBinding = ErrorLayoutBinding.bind(errorView);
                                                            missingId = R.id.linearLayout4;
                                                            if ((LinearLayout) ViewFinder.findChildViewById(R.id.linearLayout4, root) != null) {
                                                                missingId = R.id.progressBar;
                                                                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, root);
                                                                if (progressBar != null) {
                                                                    missingId = R.id.recyclerView;
                                                                    loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, root);
                                                                    if (recyclerView != null) {
                                                                        missingId = R.id.refreshlayout;
                                                                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.refreshlayout, root);
                                                                        if (refreshLayout != null) {
                                                                            missingId = R.id.star;
                                                                            ImageView star = (ImageView) ViewFinder.findChildViewById(R.id.star, root);
                                                                            if (star != null) {
                                                                                missingId = R.id.title;
                                                                                TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, root);
                                                                                if (title != null) {
                                                                                    missingId = R.id.toolbar;
                                                                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, root);
                                                                                    if (toolbar != null) {
                                                                                        missingId = R.id.type;
                                                                                        TextView type = (TextView) ViewFinder.findChildViewById(R.id.type, root);
                                                                                        if (type != null) {
                                                                                            // The layout's root must be a CoordinatorLayout; any
                                                                                            // other root type makes this cast throw
                                                                                            // ClassCastException.
                                                                                            CoordinatorLayout coordinator = (CoordinatorLayout) root;
                                                                                            binding = new Bindings.RateListBinding(coordinator, sortChip,
                                                                                                    chip1, chip2, chip3, chip4, chip5,
                                                                                                    chipAll, chipBad, chipGood, icon, emptyBinding, errorBinding,
                                                                                                    progressBar, recyclerView, refreshLayout, star, title,
                                                                                                    toolbar, type);

                                                                                            // The view is set as the content only after every
                                                                                            // required child has been found, so a missing view
                                                                                            // never reaches the screen.
                                                                                            setContentView(coordinator);
                                                                                            // helper and launcher point to the same
                                                                                            // PagingHelper; launcher is the name the list's
                                                                                            // listeners use.
                                                                                            helper = new PagingHelper(this);
                                                                                            launcher = helper;

                                                                                            // 从intent中获取传递的packetage对象
                                                                                            packageData = (packetage) getIntent().getSerializableExtra("packetage");
                                                                                            binding.nameText.setText(packageData.getTitle());
                                                                                            GlideImageLoader.load(context, binding.thumbnail, packageData.getIcon(),
                                                                                                    R.drawable.placeholder_loading);

                                                                                            // 初始化RecyclerView
                                                                                            adapter = new PostAdapter();
                                                                                            // binding.footer receives both the layout manager
                                                                                            // and the adapter, so it is the list itself as well
                                                                                            // as the view whose footer shows during load-more.
                                                                                            baseLinearLayoutManager layoutManager = new baseLinearLayoutManager(context);
                                                                                            layoutManager.setOrientation(RecyclerView.VERTICAL);
                                                                                            binding.footer.setLayoutManager(layoutManager);
                                                                                            binding.footer.setAdapter(adapter);
                                                                                            // The scroll listener gets this activity and mode 1;
                                                                                            // the refresh listener gets this activity alone.
                                                                                            binding.footer.addOnScrollListener(new LoadMoreScrollListener(this, 1));
                                                                                            binding.refreshlayout.setOnRefreshListener(new RateListRefreshListener(this));

                                                                                            // 各按钮的点击由 RateListClickListener 按模式分别处理
                                                                                            binding.toolbarView.setNavigationOnClickListener(new RateListClickListener(this, 0));
                                                                                            // Each row or chip gets its own
                                                                                            // RateListClickListener, and the number passed
                                                                                            // selects the action that listener performs, from 0
                                                                                            // for the navigation icon through 2 to 10 for the
                                                                                            // rows, chips and buttons.
                                                                                            binding.dateRow.setOnClickListener(new RateListClickListener(this, 2));
                                                                                            binding.typeRow.setOnClickListener(new RateListClickListener(this, 3));
                                                                                            binding.ratingRow.setOnClickListener(new RateListClickListener(this, 4));
                                                                                            binding.badge.setOnClickListener(new RateListClickListener(this, 5));
                                                                                            binding.divider.setOnClickListener(new RateListClickListener(this, 6));
                                                                                            binding.negativeButton.setOnClickListener(new RateListClickListener(this, 7));
                                                                                            binding.positiveButton.setOnClickListener(new RateListClickListener(this, 8));
                                                                                            binding.tagChip.setOnClickListener(new RateListClickListener(this, 9));
                                                                                            binding.sizeRow.setOnClickListener(new RateListClickListener(this, 10));

                                                                                            // The first load is not a load-more, so it starts at
                                                                                            // page 1 and shows the refresh spinner unless the
                                                                                            // progress bar is already showing.
                                                                                            loadPosts(false);
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The ID is turned into its full resource name, so if chip_3 were absent the message would
        // end with the resource name for chip_3.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Shows the spinner itself, then runs a fresh load; loadPosts sets page to 1 for a fresh load,
     * so the 0 written here is replaced before the URL is built.
     */
    public final void refresh() {
        page = 0;
        binding.refreshlayout.setRefreshing(true);
        loadPosts(false);
    }

    public final class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {
        // The screen, under the names the shared listeners use
        public final rateListActivity activity = rateListActivity.this;
        public final rateListActivity this$0 = rateListActivity.this;
        public final rateListActivity outer = rateListActivity.this;

        public final class PostViewHolder extends RecyclerView.ViewHolder {
            /**
             * Assigned by onCreateViewHolder right after the holder is made, so it is never read
             * as null in onBindViewHolder.
             */
            public ItemAppSearchBinding itemBinding;

            public PostViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public final PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the rating row layout against the parent list; its root must be a
            // ConstraintLayout for the cast below.
            ItemAppSearchBinding itemBinding = ItemAppSearchBinding.inflateRating(
                    LayoutInflater.from(context), parent
            );
            PostViewHolder viewHolder = new PostViewHolder((ConstraintLayout) itemBinding.root);
            viewHolder.itemBinding = itemBinding;
            return viewHolder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(PostViewHolder holder,
                                           @SuppressLint("RecyclerView") int position) {
            // This local binding is the row's binding and hides the activity's field of the same
            // name for the rest of the method.
            ItemAppSearchBinding binding = holder.itemBinding;
            post post = posts.get(position);

            // 设置基本数据
            binding.rating.setText(post.getPosterName());
            ((TextView) binding.icon3).setText(post.getContent());

            // The star value is passed straight to the rating bar, so its range is whatever the
            // server sends.
            float starRate = post.getStar();
            ((AndRatingBar) binding.size).setRating(starRate);


            String s = "版本：" + post.getPackageVersionName();
            ((TextView) binding.type).setText(s);
            String relativeTime = DateUtils.formatRelativeTime(post.getCreatetime());
            ((TextView) binding.title).setText(relativeTime);
            GlideImageLoader.load(context, (ShapeableImageView) binding.icon4, post.getPosterIcon(), R.drawable.placeholder_loading);
            // The helpfulness line is hidden when both counts are zero. Otherwise the larger count
            // wins and ties go to likes: 3 likes and 5 unlikes shows the not-helpful text with 5,
            // while 4 and 4 shows the helpful text with 4.
            if (post.getLikeNumber() == 0 && post.getUnlikeNumber() == 0) {
                binding.pos.setVisibility(View.GONE);
            } else {
                binding.pos.setVisibility(View.VISIBLE);
                if (post.getUnlikeNumber() > post.getLikeNumber()) {
                    binding.pos.setText(post.getUnlikeNumber() + "人认为这条评价没有帮助");
                } else {
                    binding.pos.setText(post.getLikeNumber() + "人认为这条评价很有帮助");
                }
            }
            // 根据点赞状态设置按钮样式
            boolean isLiked = post.isLike();
            // Only one button is filled at a time. Liked fills icon2 with the
            // secondaryContainerColor theme colour and drops its stroke, while icon1 stays
            // transparent with a 1dp outline. Unliked does the reverse, and neither leaves both
            // outlined. isLike is checked first, so it wins if both flags are set.
            if (isLiked) {
                ((MaterialButton) binding.icon2).setBackgroundColor(ToastUtil.getColorAttr(context, R.attr.secondaryContainerColor, 0));
                ((MaterialButton) binding.icon2).setStrokeWidth(0);
                ((MaterialButton) binding.icon1).setBackgroundColor(0);
                ((MaterialButton) binding.icon1).setStrokeWidth(AppUtils.dpToPx(context, 1.0F));
            } else if (post.isUnLike()) {
                ((MaterialButton) binding.icon1).setBackgroundColor(ToastUtil.getColorAttr(context, R.attr.secondaryContainerColor, 0));
                ((MaterialButton) binding.icon2).setBackgroundColor(0);
                ((MaterialButton) binding.icon2).setStrokeWidth(AppUtils.dpToPx(context, 1.0F));
                ((MaterialButton) binding.icon1).setStrokeWidth(0);
            } else {
                ((MaterialButton) binding.icon1).setStrokeWidth(AppUtils.dpToPx(context, 1.0F));
                ((MaterialButton) binding.icon2).setStrokeWidth(AppUtils.dpToPx(context, 1.0F));
                ((MaterialButton) binding.icon1).setBackgroundColor(0);
                ((MaterialButton) binding.icon2).setBackgroundColor(0);
            }

            // 设置点击监听器
            PostActionClickListener clickListener = new PostActionClickListener(this, post, position, 0);
            ((ConstraintLayout) binding.container).setOnClickListener(clickListener);
            ((MaterialButton) binding.icon2).setOnClickListener(new PostActionClickListener(this, post, position, 1));
            ((MaterialButton) binding.icon1).setOnClickListener(new PostActionClickListener(this, post, position, 2));
            ((ImageButton) binding.group).setOnClickListener(new PostActionClickListener(this, post, position, 3));
            ((ShapeableImageView) binding.icon4).setOnClickListener(new ClickDispatcher(this, 3, post));
        }

        @Override
        public final int getItemCount() {
            // The count always matches posts, so any change to posts must be followed by an
            // adapter notify before the list draws again.
            return posts.size();
        }
    }

    /**
     * Chooses the page and loading indicator, builds the query, then sends it asynchronously; the
     * result is applied later by RateListLoadCallback, which is told whether this was a load-more.
     */
    public final void loadPosts(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
            // A fresh load uses the swipe spinner only while the progress bar is not visible, so
            // two loading indicators are not shown together.
            if (binding.progressBar.getVisibility() != View.VISIBLE) {
                binding.refreshlayout.setRefreshing(true);
            }
        } else {
            // Load-more moves to the next page before the URL is built, so from page 1 the request
            // asks for page 2, and it shows the list footer instead of the spinner.
            page++;
            binding.footer.showFooter();
        }
        // The query is built by plain concatenation in a fixed order. With package ID 42,
        // filterType -2, sortType 0 and page 1, the start reads getAppPostUrl followed by
        // 42&type=-2&sort=0&page=1, and then the version flag, latest package ID, package name and
        // brand.
        String url = ApiUrls.getAppPostUrl + packageData.getPackageId() + "&type=" + filterType + "&sort=" + sortType + "&page=" + page
                + "&isVersion=" + packageData.isVersion()
                + "&packeID=" + packageData.getLastestPacketageID()
                + "&packetName=" + packageData.getPackageName()
                + "&brand=" + packageData.getBrand();

        // The request goes through the shared HttpClient instance, and this method returns before
        // the reply arrives.
        HttpClient.getInstance().get(url, new RateListLoadCallback(this, isLoadMore));
    }

}
