/*
 * Shows the game page as a stack of app sections, each a RecyclerView with its own adapter over
 * one of the fragment's app lists. onCreateView inflates the binding, then onViewCreated creates
 * the paging helper, wires pull-to-refresh and requests the recommendation URL with a
 * RecommendCallback. loadSection builds one section and is called from SectionLoaderThread, so it
 * posts its view work to handler. Each adapter it creates is kept in adapters, so RefreshTask can
 * reshuffle the shared lists and notify them all together.
 */
package com.elderex.apps.main.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.NoScrollGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.NoScrollVerLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import app.action.AppAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.AppRankBinding;
import app.binding.HorizontalAppListBinding;
import app.binding.LatestUpdateHeaderBinding;
import app.binding.ListLayoutBinding;
import download.HttpClient;
import app.ui.helpers.DispatchRunnable;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class GameFragment2 extends BaseFragment {
    public String responseText;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; loadSection uses it to get view work off SectionLoaderThread, in
     * posting order.
     */
    public final Handler handler = new Handler();
    /**
     * Gets one adapter per section that loadSection builds with mode 1, 2 or 4; RefreshTask
     * notifies each after reshuffling the lists.
     */
    public final ArrayList<RecyclerView.Adapter> adapters = new ArrayList<>();
    public ListLayoutBinding binding;
    public PagingHelper pagingHelper;
    public ArrayList<packetage> personalizedApps = new ArrayList<>(); // 个性化推荐
    public ArrayList<packetage> typeApps = new ArrayList<>();
    public ArrayList<packetage> groupApps = new ArrayList<>();
    public ArrayList<packetage> deviceApps = new ArrayList<>();
    public ArrayList<packetage> categoryApps = new ArrayList<>();
    public ArrayList<packetage> hotGames = new ArrayList<>(); // 热门游戏
    /**
     * Never shuffled: loadSection skips the shuffle for the 今日热榜 title, and RefreshTask leaves
     * this list out, so the ranking keeps its received order.
     */
    public ArrayList<packetage> todayRanking = new ArrayList<>(); // 今日热榜

    /**
     * Builds one section titled str over arrayList. Mode i picks the layout: 1 is a horizontal
     * paging grid of GridAdapter cards, 2 a horizontal AppAdapter row, and 4 a vertical
     * AppListAdapter ranking. Any other value gets a title but no adapter. For example, hot games
     * arrive with i == 1, so they are shuffled, wrapped in a GridAdapter and snapped page by page.
     */
    public static void loadSection(GameFragment2 gameFragment2, ArrayList arrayList, String str, int i, View.OnClickListener onClickListener) {
        // Skips the whole section when the fragment is not attached, so no views or adapters are
        // made for a page that has gone.
        if (gameFragment2.isAdded()) {
            HorizontalAppListBinding horizontalAppListBinding = HorizontalAppListBinding.inflate(gameFragment2.getLayoutInflater());
            Handler handler = gameFragment2.handler;
            // The title and header click listener go to a posted runnable, so the view changes
            // happen on the handler's thread.
            handler.post(new TextAndClickRunnable(horizontalAppListBinding, str, onClickListener, 1));
            // Shuffles the caller's list in place, which also reorders the fragment field it came
            // from.
            if (!str.equals("今日热榜")) {
                Collections.shuffle(arrayList);
            }
            ArrayList<RecyclerView.Adapter> arrayList2 = gameFragment2.adapters;
            if (i == 1) {
                GridAdapter gridAdapter = gameFragment2.new GridAdapter(arrayList);
                NoScrollGridLayoutManager noScrollGridLayoutManager = new NoScrollGridLayoutManager(gameFragment2.context);
                noScrollGridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                arrayList2.add(gridAdapter);
                // Makes the horizontal grid stop on whole pages; unlike the other view steps, it
                // is attached directly on the calling thread.
                new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(horizontalAppListBinding.recyclerView);
                handler.post(new androidx.emoji2.text.MainThreadTask(horizontalAppListBinding, noScrollGridLayoutManager, gridAdapter, 5));
            } else if (i == 2) {
                AppAdapter appAdapter = new AppAdapter(gameFragment2.context, arrayList, gameFragment2.pagingHelper);
                NoScrollVerLayoutManager noScrollVerLayoutManager = new NoScrollVerLayoutManager(gameFragment2.context);
                noScrollVerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                arrayList2.add(appAdapter);
                handler.post(new LayoutAdapterRunnable(horizontalAppListBinding, noScrollVerLayoutManager, appAdapter, 1));
            } else if (i == 4) {
                AppListAdapter appListAdapter = gameFragment2.new AppListAdapter(arrayList);
                baseLinearLayoutManager baselinearlayoutmanager = new baseLinearLayoutManager(gameFragment2.context);
                baselinearlayoutmanager.setOrientation(RecyclerView.VERTICAL);
                arrayList2.add(appListAdapter);
                handler.post(new androidx.emoji2.text.MainThreadTask(horizontalAppListBinding, baselinearlayoutmanager, appListAdapter, 6));
            }
            // Posted last for the section, after its title and adapter tasks, because the handler
            // runs posts in order.
            handler.post(new DispatchRunnable(gameFragment2, 14, horizontalAppListBinding));
        }
    }

    /**
     * binding is already set by onCreateView here. The paging helper must exist before any section
     * is built, because loadSection hands it to every AppAdapter.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.pagingHelper = new PagingHelper(this);
        ((SwipeRefreshLayout) this.binding.errorBinding).setOnRefreshListener(new CallbackDispatcher(this, 10));
        // The response is handled by RecommendCallback, not here; until it arrives, only the
        // inflated layout is shown.
        HttpClient.getInstance().get(ApiUrls.gameRecommendUrl, new RecommendCallback(this));
    }

    /**
     * Keeps the binding for onViewCreated, loadSection's helpers and RefreshTask, and returns its
     * root ConstraintLayout.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ListLayoutBinding inflateFragmentRecommend = ListLayoutBinding.inflateFragmentRecommend(layoutInflater);
        this.binding = inflateFragmentRecommend;
        return (ConstraintLayout) inflateFragmentRecommend.root;
    }

    /**
     * Vertical ranking adapter whose items pick their own row type: viewtype 0 gets a ranked row
     * with position, icon and details, while any other viewtype gets a header layout that is never
     * bound.
     */
    public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final GameFragment2 outer = GameFragment2.this;
        public final ArrayList<packetage> apps;

        public AppListAdapter(ArrayList<packetage> arrayList) {
            // Stores the caller's list itself, so in-place shuffles of the fragment list show
            // after the next notify.
            this.apps = arrayList;
        }

        @Override
        public final int getItemCount() {
            return this.apps.size();
        }

        @Override
        public final int getItemViewType(int i) {
            return this.apps.get(i).getViewtype();
        }

        /**
         * Only ListHolder rows are filled in; DefaultHolder rows keep their inflated layout
         * unchanged.
         */
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int i) {
            final packetage packetageR = this.apps.get(i);
            if (viewHolder instanceof ListHolder) {
                ListHolder listHolder = (ListHolder) viewHolder;
                listHolder.binding.titleText.setText(packetageR.getTitle());
                AppRankBinding appRankBinding = listHolder.binding;
                appRankBinding.ratingText.setText(packetageR.getRating());
                appRankBinding.groupText.setText(packetageR.getGroup());
                boolean isApp = packetageR.isApp();
                TextView textView = appRankBinding.typeText;
                // Apps show their type and other entries their channel, in the same text view.
                if (isApp) {
                    textView.setText(packetageR.getType());
                } else {
                    textView.setText(packetageR.getChannel());
                }
                appRankBinding.sizeText.setText(AppUtils.formatSize(packetageR.getSize()));
                // Positions are zero-based, so the first row shows rank 1.
                appRankBinding.posText.setText(String.valueOf(i + 1));
                GlideImageLoader.load(GameFragment2.this.context, appRankBinding.iconImage, packetageR.getIcon(), R.drawable.placeholder_loading);
                // A new listener is set on every bind, so a recycled row always carries its
                // current item and position.
                appRankBinding.contentLayout.setOnClickListener(new AppActionListener(this, packetageR, i, 8));
            }
        }

        /**
         * Type 0 builds the ranked row and keeps its binding on the holder for onBindViewHolder;
         * every other type inflates the header layout with no binding.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder listHolder;
            if (i == 0) {
                AppRankBinding inflateAppRank = AppRankBinding.inflateAppRank(LayoutInflater.from(GameFragment2.this.context), viewGroup);
                ListHolder listHolder2 = new ListHolder(inflateAppRank.rootLayout);
                listHolder2.binding = inflateAppRank;
                listHolder = listHolder2;
            } else {
                listHolder = new DefaultHolder(LatestUpdateHeaderBinding.inflate(LayoutInflater.from(GameFragment2.this.context), viewGroup).root);
            }
            return listHolder;
        }

        public final class DefaultHolder extends RecyclerView.ViewHolder {
            public DefaultHolder(View view) {
                super(view);
            }
        }

        public final class ListHolder extends RecyclerView.ViewHolder {
            public AppRankBinding binding;

            public ListHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Card adapter for the horizontal paging grid. It has one view type, so onCreateViewHolder
     * always returns a GridHolder and the cast in onBindViewHolder holds.
     */
    public final class GridAdapter extends RecyclerView.Adapter {
        public final GameFragment2 outer = GameFragment2.this;
        public final ArrayList<packetage> apps;

        public GridAdapter(ArrayList<packetage> arrayList) {
            this.apps = arrayList;
        }

        @Override
        public final int getItemCount() {
            return this.apps.size();
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int i) {
            GridHolder gridHolder = (GridHolder) viewHolder;
            packetage packetageR = this.apps.get(i);
            com.google.android.material.datepicker.AppRowBinding itemBinding = gridHolder.binding;
            ShapeableImageView shapeableImageView = (ShapeableImageView) itemBinding.OooO0OO;
            GlideImageLoader.load(GameFragment2.this.context, shapeableImageView, packetageR.getIcon(), R.drawable.placeholder_loading);
            ((TextView) itemBinding.OooO0oO).setText(packetageR.getTitle());
            ((TextView) itemBinding.OooO0o0).setText(packetageR.getRating());
            ((TextView) itemBinding.OooO0O0).setText(packetageR.getGroup());
            boolean isApp = packetageR.isApp();
            TextView textView = (TextView) itemBinding.OooO0oo;
            if (isApp) {
                textView.setText(packetageR.getType());
            } else {
                textView.setText(packetageR.getChannel());
            }
            ((TextView) itemBinding.OooO0o).setText(AppUtils.formatSize(packetageR.getSize()));
            ((ConstraintLayout) itemBinding.OooO0Oo).setOnClickListener(new AppActionListener(this, packetageR, i, 7));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            com.google.android.material.datepicker.AppRowBinding itemBinding = com.google.android.material.datepicker.AppRowBinding.inflateAppCard(LayoutInflater.from(GameFragment2.this.context), viewGroup);
            GridHolder gridHolder = new GridHolder((ConstraintLayout) itemBinding.OooO00o);
            gridHolder.binding = itemBinding;
            return gridHolder;
        }

        public final class GridHolder extends RecyclerView.ViewHolder {
            public com.google.android.material.datepicker.AppRowBinding binding;

            public GridHolder(View view) {
                super(view);
            }
        }
    }
}
