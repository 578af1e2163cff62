/*
 * Shows a paged ranking of posts under a chip header, requesting pages by number and sort code and
 * rendering them through PostAdapter. loadPosts turns the chosen sort label into a code, builds
 * the URL and hands the reply to PostListCallback together with the append flag.
 * HeaderClickListener and RankFilterListener change sortName or timeName and reload;
 * RankFilterListener also serves pull-to-refresh, and GameScrollListener loads further pages while
 * canLoadMore is true. dataLoaded lets whichever of lazyLoad and onViewCreated runs last start the
 * first load.
 */
package com.elderex.apps.main.game;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.entity.post;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

import app.action.PostAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.ChipHeaderBinding;
import app.binding.ListFragmentBinding;
import paging.PagingHelper;
import adapters.FooterAdapter;
import utils.AppUtils;

public class PostRankFragment extends BaseFragment {
    public String responseText;
    public final Handler handler;
    public ListFragmentBinding binding;
    public PagingHelper presenter;
    public final ArrayList<post> posts;
    /**
     * GameScrollListener casts this to CallbackDispatcher to reach the GameFragment's floating
     * button; while it is null, that behaviour is off.
     */
    public SortListener sortListener;
    public PostAdapter adapter;
    /**
     * Checked by GameScrollListener before each load-more request.
     */
    public boolean canLoadMore;
    public int page;
    public ChipHeaderBinding headerBinding;
    public String sortName;
    public String timeName;
    /**
     * Derived from sortName each time loadPosts runs.
     */
    public int sortCode;

    public PostRankFragment() {
        handler = new Handler();
        posts = new ArrayList<>();
        canLoadMore = true;
        sortName = "最近活跃";
        timeName = "今日";
        sortCode = 0;
    }

    @Override
    public final void lazyLoad() {
        if (!dataLoaded && binding != null) {
            dataLoaded = true;
            loadPosts(false);
        } else {
            dataLoaded = true;
        }
    }

    public final void loadPosts(boolean append) {
        if (!append) {
            // A first load on an empty list shows the centre progress bar; a refresh, or a reload
            // with posts already shown, uses the swipe spinner instead.
            if (binding.refreshLayout.isRefreshing() || !posts.isEmpty()) {
                binding.refreshLayout.setRefreshing(true);
            } else {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
            page = 1;
        } else {
            binding.recyclerView.setLoading();
            page++;
        }
        // Maps each sort label to its code, from "最近活跃" as 0 up to "最多收藏" as 4; an unknown label
        // keeps the previous code.
        switch (sortName) {
            case "最近活跃":
                sortCode = 0;
                break;
            case "最新创建":
                sortCode = 1;
                break;
            case "最多投币":
                sortCode = 2;
                break;
            case "热度最高":
                sortCode = 3;
                break;
            case "最多收藏":
                sortCode = 4;
                break;
        }
        switch (timeName) {
            case "今日":
                break;
            case "本周":
                break;
            case "本月":
                break;
            case "年度":
                break;
            case "总榜":
                break;
        }
        String url = ApiUrls.getGameSetListUrl + page
                + "&sort=" + sortCode;
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url, System.out).request(url, new PostListCallback(this, append));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new PagingHelper(this);

        LayoutInflater inflater = LayoutInflater.from(context);
        headerBinding = ChipHeaderBinding.inflateTopic(inflater, binding.rootLayout);
        // The sort chip starts with the default label, matching sortName.
        headerBinding.secondChip.setText("最近活跃");
        // The time chip is hidden, so only the sort chip shows in the header, though its click
        // listener is still attached below.
        headerBinding.firstChip.setVisibility(View.GONE);

        headerBinding.firstChip.setOnClickListener(new HeaderClickListener(this, 0));
        headerBinding.secondChip.setOnClickListener(new HeaderClickListener(this, 1));
        adapter = new PostAdapter(context, posts, presenter);
        binding.recyclerView.setup(context, binding.rootLayout);
        // The wrapper places the chip header above the post rows and the load-more footer below
        // them.
        FooterAdapter footerAdapter = new FooterAdapter(adapter);
        footerAdapter.addHeader(headerBinding.root);
        footerAdapter.setFooter(binding.recyclerView.getFooter());
        LinearLayoutManager linearLayoutManager;
        // Tablets get a two-column vertical grid; other devices get a single-column list.
        if (AppUtils.isTablet(context)) {
            baseGridLayoutManager baseGridLayoutManager = new baseGridLayoutManager(2, context);
            baseGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            linearLayoutManager = baseGridLayoutManager;
        } else {
            linearLayoutManager = new baseLinearLayoutManager(context);
        }
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(footerAdapter);
        baseGridLayoutManager baseGridLayoutManager = new baseGridLayoutManager(2, context);
        baseGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.refreshLayout.setOnRefreshListener(new RankFilterListener(this, 0));
        binding.recyclerView.addOnScrollListener(new GameScrollListener(this));
        // Clearing the flag lets lazyLoad take its load branch now that binding is set, so an
        // earlier lazyLoad call is not lost.
        if (dataLoaded) {
            dataLoaded = false;
            lazyLoad();
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ListFragmentBinding.inflateApplicationSet(inflater);
        return binding.rootLayout;
    }

    /**
     * Has no members; GameScrollListener expects the object stored in sortListener to be a
     * CallbackDispatcher.
     */
    public interface SortListener {
    }

}
