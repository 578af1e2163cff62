/*
 * Fragment for the square feed: a header with sort and category chips and a topic grid sits above
 * a paged post list. onViewCreated binds the header, wires adapters, layout managers and
 * listeners, then starts the first load. loadPosts builds the request URL from page, category,
 * sort and showMyTopics. PostListCallback2 parses the reply and fills posts, topics and
 * extraTopics through handler, whose posted tasks update the screen.
 */
package app.rank;

import app.imageload.GlideImageLoader;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.entity.post;
import com.elderex.apps.entity.topic;
import com.elderex.apps.myViews.layoutmanager.ExpandStaggeredManager;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.tencent.mmkv.MMKV;

import utils.AppUtils;
import app.action.PostAdapter2;
import app.api.ApiUrls;
import views.ViewFinder;
import app.binding.AppListBinding;
import app.binding.AvatarTitleBinding;
import app.binding.ListFragmentBinding;
import paging.PagingHelper;
import adapters.FooterAdapter;

import java.util.ArrayList;

public class SquareFragment extends base.BaseFragment {
    // 定义Handler和UI元素
    public final Handler handler = new Handler();
    public interface FabVisibilityListener {
        void updateFabVisibility(boolean visible);
    }
    /**
     * Grid topics shown by TopicAdapter; PostListCallback2 puts at most six here and the rest in
     * extraTopics.
     */
    public final ArrayList<topic> topics = new ArrayList<>();
    public final ArrayList<topic> extraTopics = new ArrayList<>();
    /**
     * Sent as the isRefresh URL parameter, and also decides whether the first page's reply is
     * parsed for the user's topics.
     */
    public boolean showMyTopics = true;
    public PagingHelper presenter;
    public final ArrayList<post> posts = new ArrayList<>();// 定义数据列表
    public String category = "";
    /**
     * 1-based page of the last request; loadPosts sets it to 1 for a first load and adds one for
     * each further page.
     */
    public int page;
    /**
     * Taken from the reply's "hashmore" value.
     */
    public boolean hasMore = true;
    public ListFragmentBinding binding;
    public AppListBinding contentBinding;
    public FabVisibilityListener callback;
    public boolean firstLoad = true;
    public TopicAdapter topicAdapter;
    public PostAdapter2 loader;
    public String responseJson;
    /**
     * Label of the chosen sort; loadPosts maps "最新" to 1, "最早" to 2 and any other label, such as
     * "默认", to 0.
     */
    public String sortOrder = "";
    /**
     * Starts as the all chip when the header is bound.
     */
    public Chip selectedChip;

    // 加载圈子分类数据
    public final void loadPosts(boolean z) {
        if (!z) {
            // 如果哦不是刷新数据表的就先显示正在加载
            if (!binding.refreshLayout.isRefreshing() && posts.isEmpty()) {
                // The full progress bar shows only for an empty list that is not already
                // refreshing; otherwise the swipe spinner is used so existing posts stay visible.
                binding.progressBar.setVisibility(View.VISIBLE);
            } else {
                binding.refreshLayout.setRefreshing(true);
            }
            // 不是刷新数据表就把page变成1
            page = 1;
        } else {
            // 是刷新数据表就把page加1
            binding.recyclerView.showLoadingFooter();
            // The loading footer is shown before the request, and page moves ahead even if the
            // request later fails.
            page++;
        }

        // "全部" is rewritten in the field itself, so the all category is sent as an empty value on
        // this and every later load.
        if (category.equals("全部")) {
            category = "";
        }

        // 发送http得到数据
        int sort = 0;
        switch (sortOrder) {
            case "最新":
                sort = 1;
                break;
            case "最早":
                sort = 2;
                break;
        }

        // Example: page 2, category "", showMyTopics true and sort 1 append
        // "2&circle_type=&isRefresh=true&sort=1" to the base URL.
        String postID = ApiUrls.getPostByCircleTypeUrl + page + "&circle_type=" + category + "&isRefresh=" + showMyTopics + "&sort=" + sort;
        // The URL is printed and the GET is sent through the returned client; the callback gets
        // the same flag so it knows whether to append to or replace posts.
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", postID, System.out).get(postID, new PostListCallback2(this, z));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 绑定视图
        binding = ListFragmentBinding.inflateRecommendSquare(inflater);
        // Inflate the layout using ViewBinding
        return binding.rootLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created first because the post adapter below takes it.
        presenter = new PagingHelper(this);

        // 初始化sortOrder并设置为从MMKV读取的值或默认值
        sortOrder = MMKV.defaultMMKV().decodeString("chip_sort", "默认");

        // Inflated after sortOrder is read from MMKV ("默认" when none is stored), so the sort chip
        // can show it; the root is passed only for layout params, and the view is added later as
        // the list's header.
        View viewtemp = LayoutInflater.from(context).inflate(R.layout.item_header_square, binding.rootLayout, false);
        // 逐个查找头部布局中的必需视图，缺少任何一个都会抛出异常
        int missingId;
        // missingId is set before each lookup, so a break leaves it on the first view not found
        // and the exception after the block names it; chips checked without being kept must still
        // exist in the layout.
        bindHeader:
        {
            missingId = R.id.button_more;
            MaterialButton buttonMore = (MaterialButton) ViewFinder.findChildViewById(R.id.button_more, viewtemp);
            if (buttonMore == null) {
                break bindHeader;
            }
            missingId = R.id.chip_all;
            Chip chipAll = (Chip) ViewFinder.findChildViewById(R.id.chip_all, viewtemp);
            if (chipAll == null) {
                break bindHeader;
            }
            missingId = R.id.chip_apps;
            if ((Chip) ViewFinder.findChildViewById(R.id.chip_apps, viewtemp) == null) {
                break bindHeader;
            }
            missingId = R.id.chip_game;
            if ((Chip) ViewFinder.findChildViewById(R.id.chip_game, viewtemp) == null) {
                break bindHeader;
            }
            missingId = R.id.chipGroup;
            ChipGroup chipGroup = (ChipGroup) ViewFinder.findChildViewById(R.id.chipGroup, viewtemp);
            if (chipGroup == null) {
                break bindHeader;
            }
            missingId = R.id.chip_life;
            if ((Chip) ViewFinder.findChildViewById(R.id.chip_life, viewtemp) == null) {
                break bindHeader;
            }
            missingId = R.id.chip_movie;
            if ((Chip) ViewFinder.findChildViewById(R.id.chip_movie, viewtemp) == null) {
                break bindHeader;
            }
            missingId = R.id.chip_other;
            if ((Chip) ViewFinder.findChildViewById(R.id.chip_other, viewtemp) == null) {
                break bindHeader;
            }
            missingId = R.id.chip_root;
            if ((Chip) ViewFinder.findChildViewById(R.id.chip_root, viewtemp) == null) {
                break bindHeader;
            }
            missingId = R.id.chip_shuma;
            if ((Chip) ViewFinder.findChildViewById(R.id.chip_shuma, viewtemp) == null) {
                break bindHeader;
            }
            missingId = R.id.header_mine;
            ConstraintLayout headerMine = (ConstraintLayout) ViewFinder.findChildViewById(R.id.header_mine, viewtemp);
            if (headerMine == null) {
                break bindHeader;
            }
            missingId = R.id.header_recommend;
            ConstraintLayout headerRecommend = (ConstraintLayout) ViewFinder.findChildViewById(R.id.header_recommend, viewtemp);
            if (headerRecommend == null) {
                break bindHeader;
            }
            missingId = R.id.recyclerview_topic;
            RecyclerView topicRecyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerview_topic, viewtemp);
            if (topicRecyclerView == null) {
                break bindHeader;
            }
            missingId = R.id.title;
            if ((TextView) ViewFinder.findChildViewById(R.id.title, viewtemp) == null) {
                break bindHeader;
            }

            // Reached only when every lookup succeeded; the return at the end of the block skips
            // the exception below.
            contentBinding = new AppListBinding((LinearLayout) viewtemp, buttonMore, chipAll, chipGroup, headerMine,
                    headerRecommend, topicRecyclerView);
            selectedChip = chipAll;
            // The all chip gets its own click listener, built with code 3, besides the group's
            // checked-state listener.
            chipAll.setOnClickListener(new app.download.ActionClickListener(this, 3, chipAll));

            ((ChipGroup) contentBinding.chipGroup).setOnCheckedStateChangeListener(new app.rank.ChipSelectListener(this));

            // 初始化帖子列表适配器
            loader = new PostAdapter2(context, posts, presenter, true, new PostOpenListener(this));
            binding.recyclerView.setup(context, binding.rootLayout);

            ((Chip) contentBinding.chip).setText(sortOrder);

            // 添加 Header 和 Footer
            FooterAdapter footerAdapter = new FooterAdapter(loader);
            // The header and the list's own footer view wrap the post adapter, so both scroll with
            // the posts.
            footerAdapter.addHeader((LinearLayout) contentBinding.linearLayout);
            footerAdapter.setFooter(binding.recyclerView.getFooter());

            // 设置适当的布局管理器
            if (AppUtils.isTablet(context)) {
                // 平板电脑模式
                ExpandStaggeredManager staggeredGridLayoutManager = new ExpandStaggeredManager();
                // Tablets get the staggered manager; the phone branch uses a vertical list that
                // prefetches 20 items.
                binding.recyclerView.setLayoutManager(staggeredGridLayoutManager);
                ViewGroup.LayoutParams params = binding.recyclerView.getLayoutParams();
                binding.recyclerView.setLayoutParams(params);
            } else {
                // 手机模式
                baseLinearLayoutManager baseLinearLayoutManager = new baseLinearLayoutManager(context);
                baseLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                baseLinearLayoutManager.setInitialPrefetchItemCount(20);
                binding.recyclerView.setLayoutManager(baseLinearLayoutManager);
            }
            binding.recyclerView.setAdapter(footerAdapter);

            topicAdapter = new TopicAdapter();
            // The topic grid uses 3 columns on tablets and 2 on phones.
            LinearLayoutManager baseLinearLayoutManager = new baseGridLayoutManager(AppUtils.isTablet(context) ? 3 : 2, context);
            baseLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            ((RecyclerView) contentBinding.recyclerView).setLayoutManager(baseLinearLayoutManager);
            ((RecyclerView) contentBinding.recyclerView).setAdapter(topicAdapter);

            // 设置SwipeRefreshLayout刷新监听器
            binding.refreshLayout.setOnRefreshListener(new app.rank.ChipSelectListener(this));

            // The same ChipSelectListener class also handles pull to refresh, set just above;
            // scroll events go to HotPostScrollListener.
            binding.recyclerView.addOnScrollListener(new app.rank.HotPostScrollListener(this));

            ((ConstraintLayout) contentBinding.layout2).setOnClickListener(new app.rank.HotPostClickListener2(this, 0));

            ((MaterialButton) contentBinding.button).setOnClickListener(new app.rank.HotPostClickListener2(this, 1));

            // First load with the false flag: page becomes 1 and the post list is replaced.
            loadPosts(false);
            return;
        }
        // Reached only through a break; the resource name of missingId tells which view is absent.
        String resourceName = viewtemp.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Adapter for the topic grid, backed by topics alone; extraTopics is not shown through it.
     */
    public final class TopicAdapter extends RecyclerView.Adapter {
        public final SquareFragment outer = SquareFragment.this;
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_topic_gird, parent, false);
            // missingId follows each lookup as in the header binding; the item root must be a
            // ConstraintLayout, since it is cast and passed twice to the binding.
            int missingId = R.id.icon;
            ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon, itemView);
            if (icon != null) {
                missingId = R.id.info;
                TextView info = (TextView) ViewFinder.findChildViewById(R.id.info, itemView);
                if (info != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) itemView;
                    missingId = R.id.title;
                    TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, itemView);
                    if (title != null) {
                        AvatarTitleBinding itemBinding = new AvatarTitleBinding(rootLayout, icon, info, rootLayout, title);
                        TopicViewHolder topicViewHolder = new TopicViewHolder(rootLayout);
                        topicViewHolder.itemBinding = itemBinding;
                        return topicViewHolder;
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
        }

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            TopicViewHolder topicViewHolder = (TopicViewHolder) holder;

            // Each row shows the icon with a loading placeholder, the topic name, and "热度 "
            // followed by the formatted hot count; a tap goes to a listener built with code 4 and
            // this topic.
            topic topic = topics.get(position);
            GlideImageLoader.load(context, topicViewHolder.itemBinding.avatar, topic.getTopicIcon(), R.drawable.placeholder_loading);
            topicViewHolder.itemBinding.subtitleText.setText(topic.getTopicName());
            topicViewHolder.itemBinding.titleText.setText("热度 " + AppUtils.formatCount(topic.getHot()));
            topicViewHolder.itemBinding.rootView.setOnClickListener(new app.download.ActionClickListener(this, 4, topic));
        }

        @Override
        public final int getItemCount() {
            // Counts topics only, so when PostListCallback2 fills it the grid shows at most six
            // items.
            return topics.size();
        }

        public final class TopicViewHolder extends RecyclerView.ViewHolder {
            /**
             * Set by onCreateViewHolder right after construction; onBindViewHolder reads it.
             */
            public AvatarTitleBinding itemBinding;

            public TopicViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
