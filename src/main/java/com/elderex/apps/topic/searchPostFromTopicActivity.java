/*
 * Screen that searches the posts of one topic by keyword and shows them in a paged,
 * pull-to-refresh list. onCreate inflates the layout, checks each required view, and builds the
 * ListLayoutBinding. It then wires the adapter, the refresh listener, the scroll-to-load-more
 * listener and the search field, and schedules a TopicUiTask after 400 ms. loadPosts builds the
 * page URL from topicId, keyword and page, and hands the response to a SearchPostCallback. posts
 * is the list the adapter shows. addTopic and clear are view handlers.
 */
package com.elderex.apps.topic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.post;
import com.elderex.apps.dialog.EditTextWatcher;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.CustomRecyclerView;

import java.util.ArrayList;

import app.action.PostAdapter2;
import app.api.ApiUrls;
import base.BaseActivity;
import download.HttpClient;
import util.UrlBuilder;
import paging.PagingHelper;
import errorview.ErrorLayoutBinding;
import utils.AppUtils;
import app.ui.helper.ToastUtil;
import app.binding.ListLayoutBinding;
import views.ViewFinder;

public class searchPostFromTopicActivity extends BaseActivity {
    public String responseText;
    public ListLayoutBinding binding;
    public PostAdapter2 adapter;
    /**
     * posts is handed to PostAdapter2 in onCreate, so changes to it appear once the adapter is
     * notified, as clear does.
     */
    public final ArrayList<post> posts = new ArrayList<>();
    public boolean hasMore = true;
    /**
     * page holds the last page requested. loadPosts sets it to defaultPage + 1, which is 1, on a
     * fresh search and adds one for each load-more.
     */
    public int page;
    public static final int defaultPage = 0;
    public String keyword = "";
    public final Handler handler = new Handler();
    /**
     * onCreate replaces this with the "topicID" intent extra, which is null when that extra is
     * absent.
     */
    public String topicId = "";
    /**
     * Assigned in onCreate. addTopic calls launch on it, so addTopic before onCreate would throw a
     * NullPointerException.
     */
    public PagingHelper activityLauncher;


    public void back(View view) {
        finish();
    }

    @Override
    public final boolean shouldShowAd() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 使用ImmersionBar设置状态栏
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        // Status bar and navigation bar icons are dark in day mode and light in night mode.
        immersionBar.statusBarDarkFont(!nightMode, 0.2F);
        int backgroundColor = ToastUtil.getAttrColor(activity, com.elderex.apps.R.attr.backgroundColor, -1);
        com.gyf.immersionbar.BarParams barParams = immersionBar.getBarParams();
        // The status bar takes the theme's backgroundColor attribute; -1 is passed to getAttrColor
        // as the default.
        barParams.statusBarColor = backgroundColor;
        barParams.navigationBarColor = 0;
        barParams.fullScreen = true;
        immersionBar.navigationBarDarkIcon(!nightMode, 0.2F);
        immersionBar.init();

        View view = getLayoutInflater().inflate(com.elderex.apps.R.layout.activity_search_from_topic, null, false);
        // 记录当前查找的控件ID,缺失时用于报错
        int missingId = com.elderex.apps.R.id.button_clear;
        ImageButton buttonClear = (ImageButton) ViewFinder.findChildViewById(com.elderex.apps.R.id.button_clear, view);
        if (buttonClear != null) {
            missingId = com.elderex.apps.R.id.edittext;
            EditText editText = (EditText) ViewFinder.findChildViewById(com.elderex.apps.R.id.edittext, view);
            if (editText != null) {
                missingId = com.elderex.apps.R.id.imageView;
                // The imageView and searchBar lookups only confirm that these views exist; neither
                // is kept in the binding.
                if ((ImageButton) ViewFinder.findChildViewById(com.elderex.apps.R.id.imageView, view) != null) {
                    missingId = com.elderex.apps.R.id.layout_error;
                    View errorView = ViewFinder.findChildViewById(com.elderex.apps.R.id.layout_error, view);
                    if (errorView != null) {
                        ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(errorView);
                        missingId = com.elderex.apps.R.id.recycler_view;
                        CustomRecyclerView recyclerView = (CustomRecyclerView) ViewFinder.findChildViewById(com.elderex.apps.R.id.recycler_view, view);
                        if (recyclerView != null) {
                            missingId = com.elderex.apps.R.id.refreshLayout;
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(com.elderex.apps.R.id.refreshLayout, view);
                            if (refreshLayout != null) {
                                missingId = com.elderex.apps.R.id.searchBar;
                                if ((CardView) ViewFinder.findChildViewById(com.elderex.apps.R.id.searchBar, view) != null) {
                                    missingId = com.elderex.apps.R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(com.elderex.apps.R.id.toolbar, view);
                                    if (toolbar != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // Later code casts binding.errorBinding to
                                        // SwipeRefreshLayout and binding.emptyBinding to EditText,
                                        // so those fields must hold the refresh layout and the
                                        // edit text passed here.
                                        binding = new ListLayoutBinding(root, buttonClear, editText, errorLayout, recyclerView, refreshLayout, toolbar);
                                        setContentView(root);

                                        // Because the bars are set to full screen, the toolbar
                                        // gets a top margin equal to the status bar height so that
                                        // it is laid out below the bar.
                                        int statusBarHeight = AppUtils.getStatusBarHeight(activity);
                                        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((Toolbar) binding.toolbar).getLayoutParams();
                                        layoutParams.topMargin = statusBarHeight;
                                        ((Toolbar) binding.toolbar).setLayoutParams(layoutParams);

                                        //传入数据
                                        topicId = getIntent().getStringExtra("topicID");

                                        // Callback to handle activity results
                                        activityLauncher = new PagingHelper(this);

                                        // The adapter receives the posts list and the
                                        // activityLauncher created just above, so activityLauncher
                                        // must be assigned first.
                                        adapter = new PostAdapter2(activity, posts, activityLauncher,false,new SearchPostItemListener(this));
                                        LinearLayoutManager layoutManager = new baseLinearLayoutManager(activity);
                                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        ((CustomRecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
                                        ((CustomRecyclerView) binding.recyclerView).setAdapter(adapter);
                                        ((SwipeRefreshLayout) binding.errorBinding).setOnRefreshListener(new TopicDialogCallback(this,3));
                                        ((CustomRecyclerView) binding.recyclerView).addOnScrollListener(new LoadMoreScrollListener(this,13));

                                        // The first TopicUiTask runs 400 ms later on this handler,
                                        // after every listener is in place.
                                        handler.postDelayed(new TopicUiTask(this,3), 400);

                                        ((EditText) binding.emptyBinding).setOnEditorActionListener(new SearchEditorActionListener(this));
                                        ((EditText) binding.emptyBinding).addTextChangedListener(new EditTextWatcher(this,1));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message carries the resource name of
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Depends on activityLauncher from onCreate; addTopicActivity is launched through the
     * PagingHelper together with a UrlBuilder(29).
     */
    public void addTopic(View view) {
        Intent intent = new Intent(activity, addTopicActivity.class);
        activityLauncher.launch(intent,
                new UrlBuilder(29));
    }



    /**
     * A fresh search (loadMore false) turns the refresh indicator off and restarts at page 1. A
     * load-more moves on by one page, for example from page 2 to page 3.
     */
    public final void loadPosts(boolean loadMore) {
        if (!loadMore) {
            ((SwipeRefreshLayout) binding.errorBinding).setRefreshing(false);
            page = defaultPage+1;
        } else {
            page++;
        }


        /**
         * *************************************** 帖子获取地址 ***********************************************
         */
        String url = ApiUrls.getTopicPostListUrl;
        // The logged URL shows the keyword before encoding, so it can differ from the URL actually
        // requested. For example, "a b" is logged as is but sent as "a%20b".
        System.out.println("url = " +url+topicId + "&keyword=" + keyword + "&page=" + page);

        // keyword is URL-encoded and topicId is added as it is; SearchPostCallback is
        // told whether to append or replace.
        HttpClient.getInsance()
                .get(UrlBuilder.newBuilder(url).append(topicId).append("&keyword=").append(Uri.encode(keyword)).append("&page=").append(page).toString(), new SearchPostCallback(this,loadMore));
    }

    /**
     * Empties the search field and the post list, then notifies the recycler view's adapter so
     * that the list redraws empty.
     */
    public void clear(View view) {
        ((EditText) binding.emptyBinding).setText("");
        posts.clear();
        ((CustomRecyclerView) binding.recyclerView).getAdapter().notifyDataSetChanged();
    }
}
