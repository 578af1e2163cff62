/*
 * Shows search results for one query in a scrolling list with a sort header above it and a
 * load-more footer below it. loadPage builds the search URL from query, page and sortOrder and
 * hands the response to PacketLoadCallback. onViewCreated wires the list, header, footer, layout
 * manager and listeners, then asks for the first page. AppAdapter reads the shared packets list
 * and picks one of three row layouts from each packet's view type.
 */
package app.discover;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import adapters.FooterAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.AppRankBinding;
import app.binding.ItemAppSearchBinding;
import app.binding.LatestUpdateHeaderBinding;
import app.binding.ListLayoutBinding;
import app.binding.SearchHeaderBinding;
// Group rows use app.download.ActionClickListener (kind 9), named in full below.
import app.complaint.ActionClickListener;
import paging.PagingHelper;
import app.imageload.GlideImageLoader;
import app.notification.callback.SwitchClickListener;
import utils.AppUtils;
import download.HttpClient;

/**
 * 应用搜索结果fragment
 */
public final class AppListFragment extends BaseFragment {
    public String rawData;

    /**
     * Keeps entries in insertion order because it is a LinkedHashMap; the raw HashMap type lets
     * any key and value in.
     */
    public final HashMap cache = new LinkedHashMap<>();
    /**
     * Starts empty, so a fragment made through the no-argument constructor searches with an empty
     * term unless query is set afterwards.
     */
    public String query = "";
    /**
     * Shared by the adapter, which reads its size, view types and rows straight from this list.
     */
    public final ArrayList<packetage> packets = new ArrayList<>();
    /**
     * Holds 0 until the first loadPage call sets it to 1.
     */
    public int page = 0;
    /**
     * Sent unchanged as the sort parameter of every search request.
     */
    public int sortOrder = 0;
    public String sortLabel = "内容最符合";
    public ListLayoutBinding listBinding;
    /**
     * Holds the inner adapter, not the header/footer wrapper that the list view is given, so its
     * positions index packets directly.
     */
    public AppListFragment.AppAdapter adapter;
    public SearchHeaderBinding sortBinding;
    public boolean hasMore = false;
    public PagingHelper loader;

    /**
     * A Handler made with no Looper argument posts to the looper of the thread that creates the
     * fragment.
     */
    public final Handler handler = new Handler();

    // The system makes the fragment again through this one when the screen is turned or restored.
    public AppListFragment() {
    }

    /**
     * Only this constructor sets the search term.
     */
    public AppListFragment(String query) {
        this.query = query;
    }

    /**
     * A fresh load resets to page 1, and an append moves to the next page and shows the footer
     * before the request goes out. For example, two appends after the first load ask for pages 2
     * and then 3.
     */
    public final void loadPage(boolean append) {
        if (!append) {
            page = 1;
        } else {
            page++;
            ((loadMoreRecyclerView) this.listBinding.toolbar).showFooter();
        }
        // Uri.encode escapes the term so spaces and reserved characters can't break the
        // parameters. For example, "a b" with page 1 and sort 0 gives searchApplicationUrl +
        // "a%20b&page=1&sort=0".
        String url = ApiUrls.searchApplicationUrl + Uri.encode(query) + "&page=" + page + "&sort=" + sortOrder;
        System.out.println("url = " + url);

        // The callback gets the append flag so it can tell a fresh page from more rows for the
        // current one.
        HttpClient.getInstance().get(url, new PacketLoadCallback(this, append));
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the binding in a field because onViewCreated and loadPage reach the list through
        // it later.
        this.listBinding = ListLayoutBinding.inflateFragmentUserList(inflater);
        return (this.listBinding.root);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: the loader, header and footer must exist before the wrapper adapter is
        // built, and the first request goes out last.
        super.onViewCreated(view, savedInstanceState);

        // 初始化 PagingHelper
        this.loader = new PagingHelper(this);

        // 初始化排序UI
        this.sortBinding = SearchHeaderBinding.inflate(
                LayoutInflater.from(context));
        // Tapping the sort chip opens a SwitchClickListener of kind 10 bound to this fragment.
        this.sortBinding.chipType.setOnClickListener(new SwitchClickListener(this, 10));

        // 初始化加载更多的尾部
        ((loadMoreRecyclerView) this.listBinding.toolbar).initFooter(context, (ViewGroup) this.listBinding.root);

        ((loadMoreRecyclerView) this.listBinding.toolbar).setPadding(0, 0, 0, 0);

        // 创建基础适配器
        AppAdapter baseAdapter = new AppAdapter();

        // 创建包装适配器
        FooterAdapter wrapperAdapter = new FooterAdapter(baseAdapter);
        // The sort header sits above the result rows as part of the wrapper, not as an entry in
        // packets.
        wrapperAdapter.addHeader(sortBinding.getRoot()); // 头部
        // initFooter above has already run, so getFooter hands this call the footer view that the
        // wrapper places after the last row.
        wrapperAdapter.addFooter(((loadMoreRecyclerView) this.listBinding.toolbar).getFooter()); // 尾部

        // 设置适配器
        this.adapter = baseAdapter;
        ((loadMoreRecyclerView) this.listBinding.toolbar).setAdapter(wrapperAdapter);

        // 布局管理器
        RecyclerView.LayoutManager layoutManager;
        // Tablets get a two-column grid, and HeaderSpanSizeLookup decides how many columns each
        // cell takes. Phones get a single-column linear list.
        if (AppUtils.isTablet(context)) {
            baseGridLayoutManager gridLayoutManager = new baseGridLayoutManager(2, context);
            gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup());
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager = gridLayoutManager;
        } else {
            layoutManager = new baseLinearLayoutManager(context);
        }
        ((loadMoreRecyclerView) this.listBinding.toolbar).setLayoutManager(layoutManager);

        // 滑动监听
        ((loadMoreRecyclerView) this.listBinding.toolbar).addOnScrollListener(new ScrollRefreshListener(this, 0));

        // 刷新与排序选择
        ((SwipeRefreshLayout) this.listBinding.errorBinding).setOnRefreshListener(new SortOrderListener(this));

        // Asks for page 1 only after the adapter, layout manager and listeners are in place.
        loadPage(false);
    }

    /**
     * Reads packets from the enclosing fragment each time it is called, so changes to that list
     * show once the adapter is notified.
     */
    public final class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The screen this adapter belongs to.
        public final AppListFragment fragment = AppListFragment.this;

        public final class AppViewHolder extends RecyclerView.ViewHolder {

            /**
             * Left null by the constructor; onCreateViewHolder sets it right after making the
             * holder, before any bind.
             */
            public AppRankBinding binding;

            public AppViewHolder(View view) {
                super(view);
            }
        }

        public final class TitleViewHolder extends RecyclerView.ViewHolder {

            public LatestUpdateHeaderBinding binding;

            public TitleViewHolder(View view) {
                super(view);
            }
        }

        public final class GroupViewHolder extends RecyclerView.ViewHolder {

            public ItemAppSearchBinding binding;

            public GroupViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public final int getItemCount() {
            // Counts only packets; the header and footer are added by the wrapper.
            return packets.size();
        }

        @Override
        public final int getItemViewType(int i) {
            // The value returned here reaches onCreateViewHolder as its type argument.
            return packets.get(i).getViewtype();
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {

            // i indexes packets in this inner adapter, so the row number shown is i + 1, and
            // position 0 shows "1".
            packetage packet = packets.get(i);
            if (holder instanceof AppListFragment.AppAdapter.AppViewHolder) {

                AppListFragment.AppAdapter.AppViewHolder viewHolder = (AppListFragment.AppAdapter.AppViewHolder) holder;

                // 设置数据
                viewHolder.binding.titleText.setText(packet.getTitle());
                viewHolder.binding.ratingText.setText(packet.getRating());
                viewHolder.binding.groupText.setText(packet.getGroup());
                // chanelText is made visible on every path, so a recycled holder never keeps an
                // older state. For an app on the device type "手机" it shows the brand when there is
                // one, otherwise the channel. For any other device type it shows that type. Rows
                // that are not apps show the channel and put the device type before "游戏" in
                // typeText.
                if (packet.isApp()) {
                    viewHolder.binding.typeText.setText(packet.getType());
                    if (packet.getDeviceType().equals("手机")) {
                        if (packet.hasBrand()) {
                            viewHolder.binding.chanelText.setVisibility(View.VISIBLE);
                            viewHolder.binding.chanelText.setText(packet.getBrand());
                        } else {
                            viewHolder.binding.chanelText.setVisibility(View.VISIBLE);
                            viewHolder.binding.chanelText.setText(packet.getChannel());
                        }
                    } else {
                        viewHolder.binding.chanelText.setVisibility(View.VISIBLE);
                        viewHolder.binding.chanelText.setText(packet.getDeviceType());
                    }
                } else {
                    viewHolder.binding.chanelText.setVisibility(View.VISIBLE);
                    viewHolder.binding.chanelText.setText(packet.getChannel());
                    viewHolder.binding.typeText.setText(packet.getDeviceType() + "游戏");
                }

                // AppUtils.formatSize turns the raw size into display text.
                viewHolder.binding.sizeText.setText(AppUtils.formatSize(packet.getSize()));
                viewHolder.binding.posText.setText(String.valueOf(i + 1));

                // 加载图片
                GlideImageLoader.load(context, viewHolder.binding.iconImage, packet.getIcon(), R.drawable.placeholder_loading);

                // 点击事件
                viewHolder.binding.contentLayout.setOnClickListener(new ActionClickListener(this, packet, i, 1));


            } else if (holder instanceof AppListFragment.AppAdapter.GroupViewHolder) {

                AppListFragment.AppAdapter.GroupViewHolder viewHolder = (AppListFragment.AppAdapter.GroupViewHolder) holder;

                ((TextView) viewHolder.binding.title).setText(packet.getTitle());
                viewHolder.binding.rating.setText(packet.getRating());
                ((TextView) viewHolder.binding.type).setText(packet.getType());
                ((TextView) viewHolder.binding.group).setText(packet.getGroup());
                ((TextView) viewHolder.binding.size).setText(packet.getPacketages().size() + "个应用");
                viewHolder.binding.pos.setText(String.valueOf(i + 1));

                ItemAppSearchBinding binding = viewHolder.binding;
                // Group rows open through the download package's ActionClickListener with kind 9
                // and the whole group packet. App rows use the complaint package's listener with
                // kind 1, the packet and its position.
                binding.container.setOnClickListener(new app.download.ActionClickListener(this, 9, packet));

                // 处理聚合应用网格
                int appCount = packet.getPacketages().size();

                // 根据应用数量设置ImageView的可见性
                switch (appCount) {
                    // Every case sets all four icon visibilities because holders are reused: a
                    // holder that last showed four icons must hide the extras when it is bound to
                    // a group of two. For example, a group of 6 shows all four icons and loads
                    // only entries 0 to 3, while the size text still reads "6个应用".
                    case 1:
                        // 只显示第一个ImageView
                        viewHolder.binding.icon1.setVisibility(View.VISIBLE);
                        viewHolder.binding.icon2.setVisibility(View.GONE);
                        viewHolder.binding.icon3.setVisibility(View.GONE);
                        viewHolder.binding.icon4.setVisibility(View.GONE);
                        GlideImageLoader.load(context, viewHolder.binding.icon1, packet.getPacketages().get(0).getIcon(), R.drawable.placeholder_loading);
                        break;
                    case 2:
                        // 显示第一个和第二个ImageView
                        viewHolder.binding.icon1.setVisibility(View.VISIBLE);
                        viewHolder.binding.icon2.setVisibility(View.VISIBLE);
                        viewHolder.binding.icon3.setVisibility(View.GONE);
                        viewHolder.binding.icon4.setVisibility(View.GONE);

                        GlideImageLoader.load(context, viewHolder.binding.icon1, packet.getPacketages().get(0).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context, viewHolder.binding.icon2, packet.getPacketages().get(1).getIcon(), R.drawable.placeholder_loading);
                        break;
                    case 3:
                        // 显示前三个ImageView
                        viewHolder.binding.icon1.setVisibility(View.VISIBLE);
                        viewHolder.binding.icon2.setVisibility(View.VISIBLE);
                        viewHolder.binding.icon3.setVisibility(View.VISIBLE);
                        viewHolder.binding.icon4.setVisibility(View.GONE);

                        GlideImageLoader.load(context, viewHolder.binding.icon1, packet.getPacketages().get(0).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context, viewHolder.binding.icon2, packet.getPacketages().get(1).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context, viewHolder.binding.icon3, packet.getPacketages().get(2).getIcon(), R.drawable.placeholder_loading);
                        break;
                    default: // 4个或更多
                        // 显示所有ImageView
                        viewHolder.binding.icon1.setVisibility(View.VISIBLE);
                        viewHolder.binding.icon2.setVisibility(View.VISIBLE);
                        viewHolder.binding.icon3.setVisibility(View.VISIBLE);
                        viewHolder.binding.icon4.setVisibility(View.VISIBLE);

                        GlideImageLoader.load(context, viewHolder.binding.icon1, packet.getPacketages().get(0).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context, viewHolder.binding.icon2, packet.getPacketages().get(1).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context, viewHolder.binding.icon3, packet.getPacketages().get(2).getIcon(), R.drawable.placeholder_loading);
                        GlideImageLoader.load(context, viewHolder.binding.icon4, packet.getPacketages().get(3).getIcon(), R.drawable.placeholder_loading);
                        break;
                }
            } else if (holder instanceof AppListFragment.AppAdapter.TitleViewHolder) {
                // Title rows only set their title text, and no click listener is attached.
                AppListFragment.AppAdapter.TitleViewHolder viewHolder = (AppListFragment.AppAdapter.TitleViewHolder) holder;
                viewHolder.binding.title.setText(packet.getTitle());
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder viewHolder;
            // View type 0 inflates an app row and 10 a group row. Every other value gets a title
            // row, so a packet of type 5 shows up as a title.
            if (i == 0) {
                AppRankBinding binding = AppRankBinding.inflateAppSearch(LayoutInflater.from(context), viewGroup);
                viewHolder = new AppListFragment.AppAdapter.AppViewHolder(binding.getRoot());
                ((AppListFragment.AppAdapter.AppViewHolder) viewHolder).binding = binding;
            } else if (i == 10) {
                ItemAppSearchBinding binding = ItemAppSearchBinding.inflateSearchItem(LayoutInflater.from(context), viewGroup);
                viewHolder = new AppListFragment.AppAdapter.GroupViewHolder(binding.getRoot());
                ((AppListFragment.AppAdapter.GroupViewHolder) viewHolder).binding = binding;
            } else {
                LatestUpdateHeaderBinding binding = LatestUpdateHeaderBinding.inflate(LayoutInflater.from(context), viewGroup);
                viewHolder = new AppListFragment.AppAdapter.TitleViewHolder(binding.getRoot());
                ((AppListFragment.AppAdapter.TitleViewHolder) viewHolder).binding = binding;
            }
            // The binding is stored on the holder here so onBindViewHolder can reach the row's
            // views without looking them up.
            return viewHolder;
        }

    }
}
