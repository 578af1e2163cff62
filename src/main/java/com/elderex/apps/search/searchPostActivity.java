/*
 * Runs a keyword search for posts and shows the results as a paged list. onCreate puts
 * PostAdapter2 over the posts list inside a footer adapter, with a SearchPostItemClickListener for
 * taps. It then attaches the toolbar, sort chip, refresh, scroll, editor and layout listeners, and
 * each of them is given this activity. startSearch reads the keyword, shows the progress bar and
 * calls loadPosts(false). loadPosts builds the URL from keyword, page and sortType and passes the
 * reply to SearchPostCallback with the append flag. The public fields are the state those objects
 * read and set.
 */
package com.elderex.apps.search;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elderex.apps.R;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.post;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

import adapters.FooterAdapter;
import app.action.PostAdapter2;
import app.api.ApiUrls;
import app.binding.SearchResultBinding;
import base.BaseActivity;
import download.HttpClient;
import paging.PagingHelper;
import utils.AppUtils;

/**
 * Searches posts by keyword; results are paged, replaced on refresh or a new sort and grown on
 * load-more.
 */
public class searchPostActivity extends BaseActivity {
    public static final int DEFAULT_TYPE = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SearchResultBinding binding;
    public PostAdapter2 adapter;
    /**
     * Final, and this same instance is handed to PostAdapter2 in onCreate, so later results have
     * to be written into it because the field cannot be reassigned.
     */
    public final ArrayList<post> posts = new ArrayList<>();
    public PagingHelper helper;
    public String keyword = "";
    public String responseData;
    public String defaultSort = "最近活跃";
    /**
     * Sent as the sort value of every request; it stays 0 until something else sets it.
     */
    public int sortType = 0;
    /**
     * 0 before any request. loadPosts sets it to 1 for a fresh search and adds 1 for each
     * load-more.
     */
    public int page = 0;
    // Whether the server has more pages ("hashmore").
    public boolean loaded = false;
    public boolean keyboardShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchResultBinding.bind(getLayoutInflater().inflate(R.layout.activity_search_result, null, false));
        setContentView(binding.root);
        helper = new PagingHelper(this);
        binding.toolbar.inflateMenu(R.menu.menu_clear);
        binding.toolbar.setOnMenuItemClickListener(new SearchPostListener(this));
        binding.toolbar.setNavigationOnClickListener(new SearchPostClickListener(this, 1));
        binding.sortChip.setOnClickListener(new SearchPostClickListener(this, 0));
        binding.swipeRefresh.setOnRefreshListener(new SearchPostListener(this));
        binding.list.initFooter(context, binding.root);
        // Row taps go to a SearchPostItemClickListener that holds this activity, not to the
        // adapter itself.
        adapter = new PostAdapter2(activity, posts, helper, false, new SearchPostItemClickListener(this));
        FooterAdapter footerAdapter = new FooterAdapter(adapter);
        footerAdapter.setFooter(binding.list.getFooter());
        LinearLayoutManager layoutManager = new baseLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(footerAdapter);
        binding.list.addOnScrollListener(new LoadMoreScrollListener(this, 10));
        binding.editText.setOnEditorActionListener(new SearchEditorActionListener(this, 2));
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this, 2));
        binding.editText.requestFocus();
        // Focus is taken at once, but the keyboard request is posted to the main looper 300 ms
        // later rather than made during onCreate.
        handler.postDelayed(() -> AppUtils.showSoftKeyboard(context), 300);
    }

    // Runs a new search for the typed keyword.
    public final void startSearch() {
        // The keyword is read only when a search runs, not while typing. An empty field still
        // sends a request with an empty keyword.
        keyword = binding.editText.getText().toString();
        if (keyboardShown) {
            AppUtils.hideSoftInput(context);
        }
        binding.editText.clearFocus();
        binding.sortChip.setVisibility(View.VISIBLE);
        binding.emptyState.rootLayout.setVisibility(View.GONE);
        binding.progress.setVisibility(View.VISIBLE);
        // Passing false resets page to 1, so a new keyword never continues the previous search's
        // paging.
        loadPosts(false);
    }

    // append false asks for page 1 and replaces the list; true asks for the next page.
    public final void loadPosts(boolean append) {
        if (append) {
            // Raised before the request is built. After startSearch page is 1, and the next two
            // load-mores ask for pages 2 and 3.
            page++;
            binding.list.showFooter();
        } else {
            page = 1;
        }
        // Uri.encode escapes the keyword, so "a b" is sent as a%20b, followed by values such as
        // &page=2&sort=0.
        String url = ApiUrls.searchPostUrl + Uri.encode(keyword) + "&page=" + page + "&sort=" + sortType;
        System.out.println("url = " + url);
        // SearchPostCallback gets this activity and append, and uses them to tell a replacing
        // reply from an adding one.
        HttpClient.getInstance().get(url, new SearchPostCallback(this, append));
    }
}
