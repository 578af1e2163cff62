/*
 * Runs a keyword search for topics and shows the results as a paged, ranked list. onCreate wraps
 * the inner TopicAdapter in a footer adapter and attaches the toolbar, chip, refresh, scroll,
 * editor and layout listeners, each of which is given this activity. startSearch reads the keyword
 * and shows the progress bar, then calls loadTopics(false). loadTopics builds the URL from
 * keyword, page and sortType and passes the reply to TopicResponseCallback with the loadMore flag.
 * TopicAdapter reads the topics list directly, so whatever that callback puts in topics is what
 * the rows show.
 */
package com.elderex.apps.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.topic;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.topic.topicActivity;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import adapters.FooterAdapter;
import app.api.ApiUrls;
import app.binding.SearchResultBinding;
import app.imageload.GlideImageLoader;
import base.BaseActivity;
import download.HttpClient;
import utils.AppUtils;
import views.ViewFinder;

/**
 * Searches topics by keyword; results are paged, replaced on refresh or a new sort and grown on
 * load-more.
 */
public class searchTopicActivity extends BaseActivity {
    public static final int DEFAULT_TYPE = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SearchResultBinding binding;
    public TopicAdapter adapter;
    /**
     * Final and read by TopicAdapter on every bind, so results have to be written into this list;
     * the field cannot be pointed at a new one.
     */
    public final ArrayList<topic> topics = new ArrayList<>();
    public String keyword = "";
    public String responseBody;
    public String defaultSort = "最近活跃";
    /**
     * Sent as the sort value of every request; it stays 0 until something else sets it.
     */
    public int sortType = 0;
    /**
     * 0 before any request. loadTopics sets it to 1 for a fresh search and adds 1 for each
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
        binding.toolbar.inflateMenu(R.menu.menu_clear);
        binding.toolbar.setOnMenuItemClickListener(new SearchTopicListener(this));
        binding.toolbar.setNavigationOnClickListener(new SearchTopicClickListener(this, 1));
        // This layout's view is bound as chip here, where the other search screens use sortChip,
        // and it gets the same kind of click listener.
        binding.chip.setOnClickListener(new SearchTopicClickListener(this, 0));
        binding.swipeRefresh.setOnRefreshListener(new SearchTopicListener(this));
        binding.list.initFooter(context, binding.root);
        // TopicAdapter is an inner class, so it reaches topics and context through this activity
        // instead of taking them as arguments.
        adapter = new TopicAdapter();
        FooterAdapter footerAdapter = new FooterAdapter(adapter);
        footerAdapter.setFooter(binding.list.getFooter());
        LinearLayoutManager layoutManager = new baseLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(footerAdapter);
        binding.list.addOnScrollListener(new LoadMoreScrollListener(this, 11));
        binding.editText.setOnEditorActionListener(new SearchEditorActionListener(this, 3));
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this, 3));
        binding.editText.requestFocus();
        // Focus is taken at once, but the keyboard request is posted to the main looper 300 ms
        // later rather than made during onCreate.
        handler.postDelayed(() -> AppUtils.showSoftKeyboard(context), 300);
    }

    // Runs a new search for the typed keyword.
    public final void startSearch() {
        // The keyword is read only when a search runs. An empty field still sends a request with
        // an empty keyword.
        keyword = binding.editText.getText().toString();
        if (keyboardShown) {
            AppUtils.hideSoftInput(context);
        }
        binding.editText.clearFocus();
        binding.chip.setVisibility(View.VISIBLE);
        binding.emptyState.rootLayout.setVisibility(View.GONE);
        binding.progress.setVisibility(View.VISIBLE);
        // Passing false resets page to 1, so a new keyword starts from the first page again.
        loadTopics(false);
    }

    // loadMore false asks for page 1 and replaces the list; true asks for the next page.
    public final void loadTopics(boolean loadMore) {
        if (loadMore) {
            // Raised before the request is built. After startSearch page is 1, and the next
            // load-more asks for page 2.
            page++;
            binding.list.showFooter();
        } else {
            page = 1;
        }
        // Uri.encode escapes the keyword, so "a b" is sent as a%20b, followed by &page and &sort.
        String url = ApiUrls.searchTopicUrl + Uri.encode(keyword) + "&page=" + page + "&sort=" + sortType;
        System.out.println("url = " + url);
        // The callback gets this activity and loadMore, which tells it whether to replace topics
        // or add to them.
        HttpClient.getInstance().get(url, new TopicResponseCallback(this, loadMore));
    }

    /** Rows of item_topic_search: icon, name, heat and rank; a tap opens the topic. */
    public final class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
        public final searchTopicActivity outer = searchTopicActivity.this;

        @Override
        public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_search, parent, false);
            return new TopicViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TopicViewHolder holder, int position) {
            // Rows map one-to-one to topics by index, matching getItemCount.
            topic item = topics.get(position);
            GlideImageLoader.load(context, holder.icon, item.getTopicIcon(), R.drawable.placeholder_loading);
            holder.title.setText(item.getTopicName());
            // The heat count goes through AppUtils.formatCount before the label is prefixed.
            holder.info.setText("热度 " + AppUtils.formatCount(item.getHot()));
            // The rank is the 1-based list position, so the row at index 0 shows "1". A row's rank
            // therefore follows its place in topics, not a value from the server.
            holder.pos.setText(String.valueOf(position + 1));
            // A new listener is set on every bind and captures this bind's item, so a recycled row
            // opens the topic it now shows, not the one it showed before.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, topicActivity.class);
                // Only the topic id is passed, under the key "topicID".
                intent.putExtra("topicID", item.getTopicId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // Reads topics live. As with any RecyclerView adapter, changes to the list appear only
            // after the adapter is notified.
            return topics.size();
        }

        public final class TopicViewHolder extends RecyclerView.ViewHolder {
            public final ShapeableImageView icon;
            public final TextView title;
            public final TextView info;
            public final TextView pos;

            public TopicViewHolder(View itemView) {
                super(itemView);
                // The child views are looked up once per holder and reused on every bind of that
                // holder.
                icon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon, itemView);
                title = (TextView) ViewFinder.findChildViewById(R.id.title, itemView);
                info = (TextView) ViewFinder.findChildViewById(R.id.info, itemView);
                pos = (TextView) ViewFinder.findChildViewById(R.id.pos, itemView);
            }
        }
    }
}
