/*
 * Lists topics to pick from, either the general topic list or keyword search results, in one
 * RecyclerView whose first entry may be a header row. onCreate binds the required views, picks a
 * two-column grid or a vertical list, wires the listeners and loads page 1 of the general list.
 * Network replies arrive in HttpClient callbacks; list changes and UI refreshes are posted to
 * handler so they run on the main thread in the order posted. Search and the general list share
 * the topics list and the loading widgets but keep separate page counters, page and generalPage,
 * and isSearching gates every search step.
 */
package com.elderex.apps.post.forum;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.apps.R;
import com.elderex.apps.entity.topic;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.search.SearchEditorActionListener;

import java.io.IOException;
import java.util.ArrayList;

import app.download.ActionClickListener;
import app.api.ApiUrls;
import base.BaseActivity;
import app.binding.AppGridBinding;
import app.binding.AppListBinding;
import app.binding.EmptyStateBinding;
import app.binding.HeaderInsertTopicBinding;
import app.config.AppConfig;
import paging.PagingHelper;
import download.HttpClient;
import app.imageload.GlideImageLoader;
import json.JsonParser;
import http.HttpResponse;
import app.discover.ScrollRefreshListener;
import app.notification.callback.UiUpdateTask;
import app.ui.helper.ToastUtil;
import app.forum.listeners.InsertTopicClickListener;
import app.forum.listeners.InsertTopicRefreshListener;
import app.forum.listeners.TopicLoadCallback;
import app.forum.listeners.TopicSpanSizeLookup;
import app.forum.listeners.TopicTextWatcher;
import utils.AppUtils;
import views.ViewFinder;

import org.json.JSONArray;
import org.json.JSONObject;

public class insertTopicActivity extends BaseActivity {

    /**
     * Backing list of the adapter: getItemCount, getItemViewType and onBindViewHolder all read it,
     * and searchTopics changes it only inside a task posted to handler.
     */
    public final ArrayList<topic> topics = new ArrayList<>();
    /**
     * Only its emptiness is read here: when not searching, a non-empty list makes the header show
     * the recently-viewed title with its subtitle.
     */
    public final ArrayList<topic> recentTopics = new ArrayList<>();
    public final ArrayList<topic> hotTopics = new ArrayList<>();
    /**
     * Page of the general list: loadTopicList resets it to 1 on a fresh load and adds one per
     * load-more.
     */
    public int generalPage;
    /**
     * Page of the search results, kept apart from generalPage so the two lists page independently;
     * searchTopics resets it to 1 or adds one.
     */
    public int page;
    /**
     * Set from the search reply's "hashmore" key, false when the key is absent; it is written
     * before the reply's code is checked, so a non-200 reply still updates it.
     */
    public boolean hasMore = true;
    /**
     * 关键词
     */
    public String keyword = "";

    /**
     * 是否搜索中
     */
    public boolean isSearching = false;
    // text of the last topic-search response
    public String responseText;
    // The names the topic callbacks use: the shown list, a copy of the general list to restore
    // after a cleared search, and the last general-list response
    public final ArrayList<topic> items = topics;
    public final ArrayList<topic> allItems = new ArrayList<>();
    public String responseBody;

    /**
     * Callback of the topic search; UiUpdateTask case 15 reaches the activity through it.
     */
    public abstract class RefreshCallback implements HttpClient.HttpCallback {
        /**
         * Lets code that is handed the callback object, such as the UiUpdateTask built in
         * searchTopics with the callback as its argument, reach the outer activity.
         */
        public final insertTopicActivity activity = insertTopicActivity.this;
    }

    // A general-list request failed or stopped (see postUpdate).
    public static void showLoadError(insertTopicActivity activity, boolean loadmore) {
        postUpdate(activity, loadmore);
    }

    // Loads the general topic list (see loadTopicList).
    public final void loadTopics(boolean loadmore) {
        loadTopicList(loadmore);
    }

    /**
     * Zero is a view type that onCreateViewHolder turns into a topic row.
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * Created during construction on the main thread, so runnables posted from network callbacks
     * run on the main thread.
     */
    public final Handler handler = new Handler();
    /**
     * Assigned in onCreate; the non-load-more paths of loadTopicList and searchTopics read views
     * from it, so they must not run before onCreate has set it.
     */
    public AppListBinding binding;

    public static void postUpdate(insertTopicActivity activity, boolean loadmore) {
      // UiUpdateTask code 11 carries the loadmore flag; searchTopics sends request failures,
      // non-200 codes and parse exceptions here, and posting keeps the update on the main thread.
      activity.handler.post(new UiUpdateTask(activity, 11, loadmore));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and not attached; setContentView attaches it once every
        // required child has been found.
        View view = getLayoutInflater().inflate(R.layout.activity_insert_topic, null, false);
        // missingId always names the view about to be looked up, so the first lookup that returns
        // null drops out of the chain to the throw with that id; if the fab is absent, for
        // example, the message names R.id.fab. The divider is only checked for presence and not
        // kept.
        int missingId = R.id.divider;
        if (ViewFinder.findChildViewById(R.id.divider, view) != null) {
            missingId = R.id.edittext;
            EditText edittext = (EditText) ViewFinder.findChildViewById(R.id.edittext, view);
            if (edittext != null) {
                missingId = R.id.fab;
                FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildViewById(R.id.fab, view);
                if (fab != null) {
                    missingId = R.id.layout_empty;
                    View emptyView = ViewFinder.findChildViewById(R.id.layout_empty, view);
                    if (emptyView != null) {
                        EmptyStateBinding layoutEmpty = EmptyStateBinding.bind(emptyView);
                        missingId = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, view);
                        if (progressBar != null) {
                            missingId = R.id.recycler_view;
                            loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(R.id.recycler_view, view);
                            if (recyclerView != null) {
                                missingId = R.id.refreshLayout;
                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.refreshLayout, view);
                                if (refreshLayout != null) {
                                    missingId = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                                    if (toolbar != null) {
                                        // The cast relies on the layout's root being a
                                        // ConstraintLayout.
                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                        binding = new AppListBinding(rootLayout, edittext, fab, layoutEmpty, progressBar, recyclerView, refreshLayout, toolbar);
                                        setContentView(rootLayout);

                                        new PagingHelper(this);

                                        TopicAdapter topicAdapter = new TopicAdapter();
                                        // With AppConfig.hasUpdate the list is a two-column grid
                                        // whose span sizes come from TopicSpanSizeLookup;
                                        // otherwise it is a single vertical column.
                                        if (AppConfig.hasUpdate) {
                                            GridLayoutManager gridLayoutManager = new baseGridLayoutManager(2, context);
                                            ((loadMoreRecyclerView) binding.recyclerView).setLayoutManager(gridLayoutManager);
                                            gridLayoutManager.setSpanSizeLookup(new TopicSpanSizeLookup(this));
                                        } else {
                                            baseLinearLayoutManager linearLayoutManager = new baseLinearLayoutManager(context);
                                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                            linearLayoutManager.setInitialPrefetchItemCount(20);
                                            ((loadMoreRecyclerView) binding.recyclerView).setLayoutManager(linearLayoutManager);

                                        }
                                        // The refresh layout's layout params are applied to the
                                        // recycler view as well.
                                        ViewGroup.LayoutParams layoutParams1 = ((SwipeRefreshLayout) binding.refreshLayout).getLayoutParams();
                                        int marginLeftAndRight = 0;
                                        if (AppUtils.isWideScreen(context)) {
                                            marginLeftAndRight = AppUtils.dp2px(context, 2);
                                        }
                                        ((loadMoreRecyclerView) binding.recyclerView).setPadding(AppUtils.dp2px(context, marginLeftAndRight), AppUtils.dp2px(context, 10), AppUtils.dp2px(context, AppUtils.isWideScreen(context) ? AppUtils.dp2px(this.context, 2) : 0), AppUtils.dp2px(context, 70));
                                        ((loadMoreRecyclerView) binding.recyclerView).setLayoutParams(layoutParams1);
                                        ((loadMoreRecyclerView) binding.recyclerView).setAdapter(topicAdapter);
                                        ((loadMoreRecyclerView) binding.recyclerView).addOnScrollListener(new ScrollRefreshListener(this, 6));


                                        ((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(new InsertTopicRefreshListener(this));
                                        ((EditText) binding.edittext).addTextChangedListener(new TopicTextWatcher(this));
                                        ((EditText) binding.edittext).setOnEditorActionListener(new SearchEditorActionListener(this, 4));

                                        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new InsertTopicClickListener(this, 0));
                                        ((Toolbar) binding.toolbar).setOnMenuItemClickListener(new InsertTopicRefreshListener(this));
                                        ((FloatingActionButton) binding.fab).setOnClickListener(new InsertTopicClickListener(this, 1));

                                        // topics is still empty and the refresh layout is not
                                        // refreshing here, so this first load shows the progress
                                        // bar rather than the pull-to-refresh spinner.
                                        loadTopicList(false);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup in the chain above returned null; the resource name of
        // missingId goes in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public void back(View view) {
        finish();
    }

    /**
     * Empty keyword only shows a prompt toast; otherwise searchTopics runs, which also does
     * nothing unless isSearching is already true.
     */
    public void search(View view) {
        if (keyword.isEmpty()) {
            ToastUtil.show(context, "请输入关键词");
        } else {
            searchTopics(false);
        }
    }

    /**
     * Renders topics: view types 1 and 2 become header rows and every other type a topic row.
     */
    public final class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final insertTopicActivity outer = insertTopicActivity.this;
        public TopicAdapter() {
            AppUtils.dp2px(context, 7);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Type 0 and unknown types both inflate a topic row, and types 1 and 2 both inflate
            // the same header layout.
            if (i == 0) {
                AppGridBinding binding = AppGridBinding.inflateTopicInsert(LayoutInflater.from(context), viewGroup);
                insertTopicActivity.TopicAdapter.TopicViewHolder topicViewHolder = new insertTopicActivity.TopicAdapter.TopicViewHolder(binding.rootView);
                topicViewHolder.binding = binding;
                return topicViewHolder;
            } else if (i == 1) {
                HeaderInsertTopicBinding headerandroid = HeaderInsertTopicBinding.inflateHeaderInsertTopic(LayoutInflater.from(context), viewGroup);
                HeaderViewHolder userViewHolder = new HeaderViewHolder(headerandroid.root);
                userViewHolder.binding = headerandroid;
                return userViewHolder;
            } else if (i == 2) {
                HeaderInsertTopicBinding headerandroid = HeaderInsertTopicBinding.inflateHeaderInsertTopic(LayoutInflater.from(context), viewGroup);
                HeaderViewHolder userViewHolder = new HeaderViewHolder(headerandroid.root);
                userViewHolder.binding = headerandroid;
                return userViewHolder;
            } else {
                AppGridBinding binding = AppGridBinding.inflateTopicInsert(LayoutInflater.from(context), viewGroup);
                insertTopicActivity.TopicAdapter.TopicViewHolder topicViewHolder = new insertTopicActivity.TopicAdapter.TopicViewHolder(binding.rootView);
                topicViewHolder.binding = binding;
                return topicViewHolder;
            }

        }

        public final class TopicViewHolder extends RecyclerView.ViewHolder {
            public AppGridBinding binding;

            public TopicViewHolder(View view) {
                super(view);
            }
        }

        public final class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderInsertTopicBinding binding;

            public HeaderViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is stored on each topic, which is how searchTopics marks its inserted
            // header with new topic(1).
            return topics.get(position).getViewtype();
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {
            // Fetched before the holder check, so header positions also need an entry in topics,
            // which the placeholder topic provides.
            topic model = topics.get(i);
            if (holder instanceof TopicViewHolder) {
                TopicViewHolder viewHolder = (TopicViewHolder) holder;
                GlideImageLoader.load(context, viewHolder.binding.iconImage, model.getTopicIcon(), R.drawable.placeholder_loading);
                AppGridBinding binding = viewHolder.binding;
                binding.titleText.setText(model.getTopicName());
                // Hot count goes through AppUtils.formatNumber before the "热度" suffix is appended.
                binding.sizeText.setText(AppUtils.formatNumber(model.getHot()) + "热度");
                // Click on the row is handled by ActionClickListener with code 13 and this row's
                // topic.
                binding.item1Layout.setOnClickListener(new ActionClickListener(this, 13, model));
            } else if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Title priority: search results while searching, then recently viewed when
                // recentTopics has entries, else hot topics.
                if (isSearching) {
                    headerViewHolder.binding.titleText.setText("搜索结果");
                } else if (!recentTopics.isEmpty()) {
                    headerViewHolder.binding.titleText.setText("最近浏览");
                    headerViewHolder.binding.subtitleText.setVisibility(View.VISIBLE);
                    // Returns early so the subtitle made visible just above is not hidden again
                    // below.
                    return;
                } else {
                    headerViewHolder.binding.titleText.setText("热门话题");

                }
                // Holders are recycled, so the subtitle must be hidden explicitly in case this
                // holder last showed the recently-viewed header.
                headerViewHolder.binding.subtitleText.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Loads one page of search results for keyword; loadmore appends the next page, otherwise page
     * 1 replaces the list.
     */
    public final void searchTopics(final boolean loadmore) {
        if (keyword.isEmpty()) {
            return;
        }
        // Search calls are ignored unless a search is active, so they cannot overwrite the general
        // list.
        if (!isSearching) {
            return;
        }
        if (!loadmore) {
            page = 1;
            // Progress bar only when nothing is listed and no pull-to-refresh is running;
            // otherwise the refresh spinner is shown instead.
            if (!((SwipeRefreshLayout) binding.refreshLayout).isRefreshing() && topics.isEmpty()) {
                //第一次加载
                ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
            } else {
                ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(true);
            }
        } else {
            page++;
        }
        // The keyword is URL-encoded before the page is appended; after a fresh search and two
        // load-mores the request asks for page 3.
        HttpClient.getInstance().request(ApiUrls.searchTopicUrl + Uri.encode(keyword) + "&page=" + page, new RefreshCallback() {

          @Override
          public void onFailure(IOException iOException) {
            postUpdate(insertTopicActivity.this, loadmore);
          }

            @Override
            public void onSuccess(HttpResponse response) {
                try {
                    ArrayList<topic> repoModels = new ArrayList<>();
                    // A search cleared while the request was in flight drops the reply without
                    // posting any UI update.
                    if (!isSearching) {
                        return;
                    }
                    responseText = response.body.string();
                    System.out.println("数据 = " + responseText);
                    JSONObject jsonObject = new JSONObject(responseText);
                    hasMore = jsonObject.optBoolean("hashmore", false);

                    // Holds the reply's "code" field, defaulting to 500 when missing, so a reply
                    // without a code is treated as a failure.
                    int hasMoreInt = jsonObject.optInt("code", 500);
                    if (hasMoreInt != 200) {
                      postUpdate(insertTopicActivity.this, loadmore);
                        return;
                    }
                    JSONArray jSONArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        String str = jSONArray.getString(i);
                        // Each array entry is a string that AppUtils.decode turns into the JSON
                        // text of one topic before parsing.
                        String str2 = AppUtils.decode(str);
                        topic repoModel = JsonParser.getInstance().fromJson(topic.class, str2);
                        repoModel.init();
                        repoModels.add(repoModel);
                    }
                    // The list is changed on the main thread because the adapter reads it there.
                    // Refresh: 3 results give [header, r1, r2, r3]; load-more appends after the
                    // existing header.
                    handler.post(() -> {
                        if (loadmore) {
                            topics.addAll(repoModels);
                        } else {
                            topics.clear();
                            topics.addAll(repoModels);
                        }
                        // 列表首项为标题头
                        if (!topics.isEmpty()) {
                            // Adds the header only when the first entry is not already one, so
                            // load-more never stacks headers; an empty result leaves the list
                            // empty with no header.
                            if (topics.get(0).getViewtype() != 1) {
                                topics.add(0, new topic(1));
                            }
                        }
                    });
                    // Code 15 refreshes the adapter on the main thread after topics has changed
                    // there, just before this post.
                    handler.post(new app.account.tasks.UiUpdateTask(this, 15));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while reading or parsing the body, including a missing "data"
                    // array or a decode failure, is reported like a network failure.
                    postUpdate(insertTopicActivity.this, loadmore);
                }
            }
        });
    }

    /**
     * Loads one page of the general list; the reply is handled by TopicLoadCallback with the same
     * loadmore flag.
     */
    public final void loadTopicList(final boolean loadmore) {
        if (!loadmore) {
            generalPage = 1;
            // On the first load the empty-state view is hidden while the progress bar shows; later
            // fresh loads use the refresh spinner.
            if (!((SwipeRefreshLayout) binding.refreshLayout).isRefreshing() && topics.isEmpty()) {
                ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
                ((EmptyStateBinding) binding.layoutEmpty).rootLayout.setVisibility(View.INVISIBLE);
            } else {
                ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(true);
            }
        } else {
            generalPage++;
        }
        // The literal after getTopicListUrl is appended unencoded, followed by the current
        // generalPage.
        HttpClient.getInstance().request(ApiUrls.getTopicListUrl + "总&page=" + generalPage, new TopicLoadCallback(this, loadmore));
    }


}
