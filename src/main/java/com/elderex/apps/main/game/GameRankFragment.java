/*
 * Shows a paged ranking of games below a header of two filter chips, loading pages from the server
 * into a RecyclerView. loadGames builds the request URL from page, sortType and deviceName and
 * hands the reply to GameListCallback, which fills packages, sets hasMore and posts the result to
 * handler. The first load waits until both the view exists and lazyLoad has run, whichever comes
 * last, using dataLoaded as the shared flag. The inner GameRankAdapter reads packages directly, so
 * its count and rows follow the current contents of that list.
 */
package com.elderex.apps.main.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.scroll.ViewpagerHorScrollView;

import java.util.ArrayList;

import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.AppRankBinding;
import app.binding.LatestUpdateHeaderBinding;
import app.binding.ListFragmentBinding;
import util.UrlBuilder;
import app.imageload.GlideImageLoader;
import app.menu.MenuBinder;
import paging.PagingHelper;
import adapters.FooterAdapter;
import utils.AppUtils;
import views.ViewFinder;

public class GameRankFragment extends BaseFragment {
    public String responseBody;
    public final Handler handler;
    public ListFragmentBinding binding;
    public PagingHelper presenter;
    public final ArrayList<packetage> packages;
    public MenuBinder headerBinding;
    /**
     * Sent as the sort parameter of the request; starts at 0.
     */
    public int sortType;
    public GameRankAdapter adapter;
    public String title;
    /**
     * When empty, the device chip keeps its default text; otherwise the name is shown on that chip
     * and passed into the request URL.
     */
    public String deviceName;
    /**
     * Page numbers start at 1: reset to 1 for a fresh load and incremented before each append
     * request.
     */
    public int page;
    /**
     * Set from the reply's "hashmore" flag by GameListCallback.
     */
    public boolean hasMore;

    public GameRankFragment() {
        handler = new Handler();
        packages = new ArrayList<>();
        title = "今日热门";
        deviceName = "";
        page = 0;
        hasMore = false;
    }

    @Override
    public final void lazyLoad() {
        // Loads only when the view is already bound; otherwise it just sets the flag, and
        // onViewCreated starts the load once the view exists.
        if (!dataLoaded && binding != null) {
            dataLoaded = true;
            loadGames(false);
        } else {
            dataLoaded = true;
        }
    }

    public final void loadGames(boolean append) {
        if (!append) {
            page = 1;
            // The swipe spinner is shown only when the centre progress bar is not already visible,
            // so the two indicators do not show together.
            if (binding.progressBar.getVisibility() != View.VISIBLE) {
                binding.refreshLayout.setRefreshing(true);
            }
        } else {
            // Incremented before the request, so the first append after a fresh load asks for page
            // 2.
            page++;
            binding.recyclerView.setLoading();
        }

        StringBuilder builder = new StringBuilder().append(ApiUrls.getAppPacketRankUrl).append(page).append("&sort=")
                .append(sortType).append("&device=");
        // The rest of the query, including deviceName, is added by UrlBuilder.concat.
        String url = UrlBuilder.concat(deviceName, "&isApp=0&group=&chanel=&brand=", builder);
        // The append flag travels inside the callback, so the reply knows whether to replace or
        // extend packages.
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url, System.out).request(url, new GameListCallback(this, append));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new PagingHelper(this);

        binding.recyclerView.setup(context, binding.rootLayout);

        LayoutInflater inflater = getLayoutInflater();
        View root = inflater.inflate(R.layout.item_header_rank_game, null, false);
        // id is set before each lookup so that, if a chip is missing, the exception below names
        // the chip that was not found.
        int id = R.id.chip_device;
        Chip deviceChip = (Chip) ViewFinder.findView(R.id.chip_device, root);
        if (deviceChip != null) {
            id = R.id.chip_rank;
            Chip rankChip = (Chip) ViewFinder.findView(R.id.chip_rank, root);
            if (rankChip != null) {
                headerBinding = new MenuBinder((ViewpagerHorScrollView) root, deviceChip, rankChip);
                // With a preset device, the chip shows its name and starts checked.
                if (!deviceName.isEmpty()) {
                    ((Chip) headerBinding.database).setText(deviceName);
                    ((Chip) headerBinding.database).setChecked(true);
                }
                //选择菜单
                ((Chip) headerBinding.taskManager).setOnClickListener(new GameFilterClickListener(this, 0));
                ((Chip) headerBinding.database).setOnClickListener(new GameFilterClickListener(this, 1));

                //app列表
                adapter = new GameRankAdapter();
                LinearLayoutManager linearLayoutManager;
                // Tablets get a two-column vertical grid whose span sizes come from
                // GameSpanSizeLookup; other devices get a single-column list.
                if (AppUtils.isTablet(context)) {
                    baseGridLayoutManager baseGridLayoutManager = new baseGridLayoutManager(2, context);
                    baseGridLayoutManager.setSpanSizeLookup(new GameSpanSizeLookup());
                    baseGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    linearLayoutManager = baseGridLayoutManager;
                } else {
                    linearLayoutManager = new baseLinearLayoutManager(context);
                }
                binding.recyclerView.setLayoutManager(linearLayoutManager);
                // The wrapper places the chip header above the rank rows and the list's loading
                // footer below them.
                FooterAdapter footerAdapter = new FooterAdapter(adapter);
                footerAdapter.addHeader((ViewpagerHorScrollView) headerBinding.handler);
                footerAdapter.setFooter(binding.recyclerView.getFooter());
                binding.recyclerView.setAdapter(footerAdapter);
                binding.refreshLayout.setOnRefreshListener(new GameFilterListener(this, 0));
                binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, 3));
                // Covers lazyLoad having run before the view existed.
                if (dataLoaded) {
                    loadGames(false);
                }
                return;
            }
        }
        // Reached only when one of the chip lookups returned null.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ListFragmentBinding.inflateLatest(inflater);
        return binding.rootLayout;
    }

    /**
     * Binds packages to rows: view type 0 is an app row and any other type is a subtitle row.
     */
    public final class GameRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final GameRankFragment outer = GameRankFragment.this;
        public final GameRankFragment fragment = GameRankFragment.this;

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The type comes from packetage.getViewtype through getItemViewType.
            if (viewType == 0) {
                // 应用
                AppRankBinding binding = AppRankBinding.inflateAppRank(LayoutInflater.from(context), parent);
                GameItemViewHolder holder = new GameItemViewHolder(binding.rootLayout);
                holder.binding = binding;
                return holder;
            } else {
                // 副标题
                LatestUpdateHeaderBinding binding = LatestUpdateHeaderBinding.inflate(LayoutInflater.from(context), parent);
                return new SecondaryViewHolder(binding.root);
            }

        }

        @Override
        public final int getItemCount() {
            return packages.size();
        }

        @Override
        public final int getItemViewType(int position) {
            return packages.get(position).getViewtype();
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            final packetage data = packages.get(position);
            // 应用
            if (holder instanceof GameItemViewHolder) {
                GameItemViewHolder holder2 = (GameItemViewHolder) holder;
                holder2.binding.titleText.setText(data.getTitle());
                holder2.binding.ratingText.setText(data.getRating());
                holder2.binding.groupText.setText(data.getGroup());
                // Apps show their type and other entries show their channel.
                holder2.binding.typeText.setText(data.isApp() ? data.getType()
                        : data.getChannel());
                String size = AppUtils.formatSize(data.getSize());
                holder2.binding.sizeText.setText(size);
                // Ranks start at 1: position 0 shows "1".
                String rank = String.valueOf(position + 1);
                holder2.binding.posText.setText(rank);
                GlideImageLoader.load(context, holder2.binding.iconImage, data.getIcon(), R.drawable.placeholder_loading);
                // Tapping the row's content area hands the item and its position to
                // AppActionListener.
                AppActionListener listener = new AppActionListener(
                        this,
                        data,
                        position,
                        5);
                holder2.binding.contentLayout.setOnClickListener(listener);
            }


        }


        public final class GameItemViewHolder extends RecyclerView.ViewHolder {

            public AppRankBinding binding;

            public GameItemViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }


        public final class SecondaryViewHolder extends RecyclerView.ViewHolder {

            public SecondaryViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

    }

}
