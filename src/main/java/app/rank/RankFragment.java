/*
 * Shows a ranked, paged list of topics whose metric and time window come from two label strings,
 * sortKey and periodKey. loadIfNeeded starts the first load once. loadTopics maps the labels to
 * query values, builds the URL with the current page and hands the response to TopicLoadCallback.
 * onViewCreated wires a tablet grid or phone list, a FooterAdapter that wraps TopicAdapter with a
 * chip header and footer, pull-to-refresh, scroll paging and the chip click handlers. The topics
 * list, page, hasMore and both keys are public and shared with those listener classes;
 * TopicAdapter reads them at bind time.
 */
package app.rank;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.entity.topic;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

import adapters.FooterAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.AppItemBinding2;
import app.binding.ChipHeaderBinding;
import app.binding.ListFragmentBinding;
import utils.AppUtils;
import app.download.ActionClickListener;
import app.imageload.GlideImageLoader;
import util.UrlBuilder;
import views.ViewFinder;

public class RankFragment extends BaseFragment {
    public String responseJson;
    public ListFragmentBinding binding;
    public ChipHeaderBinding headerBinding;
    public final Handler handler = new Handler();
    public TopicAdapter adapter;
    /**
     * 排序类别
     **/
    public String sortKey = "热度最高";
    /**
     * 时间范围
     **/
    public String periodKey = "24小时榜";
    /**
     * Set to 1 on every fresh load and incremented on every load-more, so it is 0 only before the
     * first request.
     */
    public int page = 0;
    /**
     * Starts false and is never set in this class; RankScrollListener calls loadTopics(true) only
     * while it is true.
     */
    public boolean hasMore = false;
    /**
     * This is the adapter's only data source: item count, view type and each row's binding all
     * index directly into this list.
     */
    public final ArrayList<topic> topics = new ArrayList<>();
    /**
     * Left null unless a host assigns it. The scroll listener treats it as a FabVisibilityHandler to
     * reach the host's FAB.
     */
    public RankCallback listener;

    /**
     * Marks the page as loaded even when binding is still null. A call made before onCreateView
     * therefore never starts a load through this method. Otherwise it starts one fresh load, once.
     */
    @Override
    public final void loadIfNeeded() {
        if (loaded || binding == null) {
            loaded = true;
            return;
        }
        loaded = true;
        loadTopics(false);
    }

    /**
     * For a fresh load, the full-screen progress bar appears only when no refresh is running and
     * the list is empty; otherwise the refresh spinner is shown, and the page restarts at 1. For a
     * load-more, the footer loader is shown and page advances. Example: a refresh followed by two
     * load-mores requests pages 1, 2 and 3.
     */
    public final void loadTopics(boolean loadMore) {
        if (!loadMore) {
            if (!binding.refreshLayout.isRefreshing() && topics.isEmpty()) {
                binding.progressBar.setVisibility(View.VISIBLE);
            } else {
                binding.refreshLayout.setRefreshing(true);
            }
            page = 1;
        } else {
            binding.recyclerView.showLoading();
            page++;
        }
        
        // 构建请求URL
        String sort = switch (periodKey) {
            case "总榜" -> "total";
            case "24小时榜" -> "today";
            case "本周排行" -> "week";
            case "本月排行" -> "month";
            case "年度榜单" -> "year";
            default -> "";
        };
        
        // Sort labels map to type values the same way, so an unknown sortKey sends an empty type.
        String type = switch (sortKey) {
            case "热度最高" -> "hot";
            case "最多讨论" -> "post";
            case "最多关注" -> "member";
            default -> "";
        };
        
        // The page number is appended straight after topicRankUrl, followed by &sort= and &type=.
        // UrlBuilder.build receives the type and the label fragment separately to finish the URL.
        // Example: page 2 of 年度榜单 puts topicRankUrl + "2&sort=year&type=" in the builder.
        String url = UrlBuilder.build(type, "&label=全站",
                new StringBuilder().append(ApiUrls.topicRankUrl).append(page).append("&sort=").append(sort)
                        .append("&type="));
        
        // 请求排行数据
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url, System.out).request(url, new TopicLoadCallback(this, loadMore));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is assigned only here, and loadIfNeeded needs it to be non-null before any load
        // can start.
        binding = ListFragmentBinding.inflateRecommendSquare(inflater);
        return binding.rootLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化Header绑定
        headerBinding = ChipHeaderBinding.inflateTopic(LayoutInflater.from(context), binding.rootLayout);

        // 设置RecyclerView
        LinearLayoutManager linearLayoutManager;
        // Tablets get a two-column vertical grid. Because it is assigned to a LinearLayoutManager
        // variable, baseGridLayoutManager must be a subtype of it.
        if (AppUtils.isTablet(context)) {
            linearLayoutManager = new baseGridLayoutManager(2, context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        } else {
            linearLayoutManager = new baseLinearLayoutManager(context);
        }

        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // 创建适配器
        adapter = new TopicAdapter();
        // setup is called before getFooter is read, and that footer is passed to the
        // FooterAdapter.
        binding.recyclerView.setup(context, binding.rootLayout);
        // The FooterAdapter wraps TopicAdapter and adds the chip header and the list footer around
        // the topic rows.
        FooterAdapter footerAdapter = new FooterAdapter(adapter);
        footerAdapter.setFooter(binding.recyclerView.getFooter());
        footerAdapter.setHeader(headerBinding.root);
        binding.recyclerView.setAdapter(footerAdapter);

        // 设置下拉刷新
        binding.refreshLayout.setOnRefreshListener(new SquareRefreshCallback(this, 0));

        // 设置滚动监听
        binding.recyclerView.addOnScrollListener(new RankScrollListener(this));

        // 设置Header点击事件
        headerBinding.firstChip.setOnClickListener(new SquareClickListener(this, 0));
        headerBinding.secondChip.setOnClickListener(new SquareClickListener(this, 1));
    }

    /**
     * An empty marker type. RankScrollListener casts whatever instance is assigned to it to
     * FabVisibilityHandler.
     */
    public interface RankCallback {
    }

    /**
     * Reads the outer topics, sortKey and periodKey each time a row binds. After a selection
     * changes, rows show the new metric only once they are rebound.
     */
    public final class TopicAdapter extends RecyclerView.Adapter {
        public final RankFragment outer = RankFragment.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Required children are looked up in this order: image, imageView17, imageView19,
            // info, pos, title. missingId always holds the ID currently being checked, so the
            // exception names the first one absent; for example, a missing pos leaves missingId at
            // R.id.pos. imageView19 is only checked for presence and is not kept.
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_rank, parent, false);
            int missingId = R.id.image;
            ShapeableImageView cover = (ShapeableImageView) ViewFinder.findChildViewById(R.id.image,
                    view);
            if (cover != null) {
                missingId = R.id.imageView17;
                ImageView iconImage = (ImageView) ViewFinder.findChildViewById(R.id.imageView17, view);
                if (iconImage != null) {
                    missingId = R.id.imageView19;
                    if (ViewFinder.findChildViewById(R.id.imageView19, view) != null) {
                        missingId = R.id.info;
                        TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.info, view);
                        if (titleText != null) {
                            // The row root is cast to ConstraintLayout and passed to
                            // AppItemBinding2 twice: as the binding root and again as a later
                            // argument.
                            ConstraintLayout layout = (ConstraintLayout) view;
                            TextView subtitle = (TextView) ViewFinder.findChildViewById(R.id.pos, view);
                            if (subtitle != null) {
                                TextView detail = (TextView) ViewFinder.findChildViewById(R.id.title,
                                        view);
                                if (detail != null) {
                                    AppItemBinding2 itemBinding = new AppItemBinding2(layout, cover, iconImage,
                                            titleText, layout, subtitle, detail);
                                    TopicViewHolder holder = new TopicViewHolder(layout);
                                    holder.binding = itemBinding;
                                    return holder;
                                }
                                missingId = R.id.title;
                            } else {
                                missingId = R.id.pos;
                            }
                        }
                    }
                }
            }
            // Reached whenever any lookup fails. The message carries the resource name rather than
            // the numeric ID.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            TopicViewHolder holder = (TopicViewHolder) viewHolder;
            topic topicItem = topics.get(position);
            GlideImageLoader.load(context, holder.binding.cover, topicItem.getTopicIcon(), R.drawable.placeholder_loading);
            holder.binding.detail.setText(topicItem.getTopicName());

            // sortKey picks the metric family and the icon; periodKey picks the time window.
            // Example: 最多讨论 with 本周排行 shows "本周讨论" followed by the formatted getWeek_postNumber().
            // With an unmatched periodKey the icon is still set, but titleText keeps whatever text
            // the recycled holder had. With an unmatched sortKey, neither the text nor the icon
            // changes.
            switch (sortKey) {
                case "热度最高":
                    switch (periodKey) {
                        case "总榜":
                            holder.binding.titleText.setText("总热度" + AppUtils.formatCount(topicItem.getHot()));
                            break;
                        case "本月排行":
                            holder.binding.titleText.setText("本月热度" + AppUtils.formatCount(topicItem.getMonth_hot()));
                            break;
                        case "本周排行":
                            holder.binding.titleText.setText("本周热度" + AppUtils.formatCount(topicItem.getWeek_hot()));
                            break;
                        case "24小时榜":
                            holder.binding.titleText.setText("今日热度" + AppUtils.formatCount(topicItem.getToday_hot()));
                            break;
                        case "年度榜单":
                            holder.binding.titleText.setText("年度热度" + AppUtils.formatCount(topicItem.getYear_hot()));
                            break;
                    }
                    holder.binding.iconImage.setImageResource(R.drawable.ic_hot_ratingobject);
                    break;
                case "最多讨论":
                    switch (periodKey) {
                        case "总榜":
                            holder.binding.titleText.setText("总讨论" + AppUtils.formatCount(topicItem.getPostNumbers()));
                            break;
                        case "本月排行":
                            holder.binding.titleText.setText("本月讨论" + AppUtils.formatCount(topicItem.getMonth_postNumber()));
                            break;
                        case "本周排行":
                            holder.binding.titleText.setText("本周讨论" + AppUtils.formatCount(topicItem.getWeek_postNumber()));
                            break;
                        case "24小时榜":
                            holder.binding.titleText.setText("今日讨论" + AppUtils.formatCount(topicItem.getToday_postNumber()));
                            break;
                        case "年度榜单":
                            holder.binding.titleText.setText("年度讨论" + AppUtils.formatCount(topicItem.getYear_postNumber()));
                            break;
                    }
                    holder.binding.iconImage.setImageResource(R.drawable.ic_rank_post);
                    break;
                case "最多关注":
                    switch (periodKey) {
                        case "总榜":
                            holder.binding.titleText.setText("总关注" + AppUtils.formatCount(topicItem.getMembersNumber()));
                            break;
                        case "本月排行":
                            holder.binding.titleText.setText("本月关注" + AppUtils.formatCount(topicItem.getMonth_member()));
                            break;
                        case "本周排行":
                            holder.binding.titleText.setText("本周关注" + AppUtils.formatCount(topicItem.getWeek_member()));
                            break;
                        case "24小时榜":
                            holder.binding.titleText.setText("今日关注" + AppUtils.formatCount(topicItem.getToday_member()));
                            break;
                        case "年度榜单":
                            holder.binding.titleText.setText("年度关注" + AppUtils.formatCount(topicItem.getYear_member()));
                            break;
                    }
                    holder.binding.iconImage.setImageResource(R.drawable.ic_rank_member);
                    break;
            }

            // The rank shown is the 1-based position, so the first topic shows 1.
            holder.binding.subtitle.setText(String.valueOf(position + 1));

            // A new listener is created on every bind and carries the topic bound to this row.
            holder.binding.root.setOnClickListener(new ActionClickListener(this, 5, topicItem));
        }

        @Override
        public final int getItemCount() {
            return topics.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // Each topic supplies its own view type, but onCreateViewHolder ignores viewType and
            // always builds the same row.
            return topics.get(position).getViewtype();
        }

        /**
         * binding is set right after construction in onCreateViewHolder, and onBindViewHolder
         * depends on it being non-null.
         */
        public final class TopicViewHolder extends RecyclerView.ViewHolder {
            public AppItemBinding2 binding;

            public TopicViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
