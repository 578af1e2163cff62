/*
 * Screen that lists users: it first loads the signed-in user's follow list one page at a time, and
 * in search mode it runs a site-wide user search whose results replace the list. Network callbacks
 * run off the main thread and post both list changes and UI updates to the activity's handler. The
 * adapter reads `results` directly, so every change to it goes through that handler. The
 * `searching` and `keyword` fields pick the mode: `refresh` and `searchUsers` read them, and the
 * header row shows a different title in each mode.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.apps.R;
import com.elderex.apps.entity.user;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.search.SearchEditorActionListener;

import app.download.ActionClickListener;
import app.api.ApiUrls;
import base.BaseActivity;
import app.binding.AppListBinding;
import app.binding.EmptyStateBinding;
import app.binding.ListLayoutBinding;
import app.util.date.DateUtils;
import app.discover.ScrollRefreshListener;
import download.HttpClient;
import app.imageload.GlideImageLoader;
import json.JsonParser;
import app.forum.listeners.SearchUserActionListener;
import app.forum.listeners.SearchUserClickListener;
import http.HttpResponse;
import adapters.FooterAdapter;
import app.session.UserSession;
import app.notification.callback.UiUpdateTask;
import app.ui.helper.ToastUtil;
import utils.AppUtils;
import views.ViewFinder;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Besides the layout setup, it holds the shared list state that the listener and callback classes
 * read and write through its public fields.
 */
public class searchUserActivity extends BaseActivity {
    public boolean isLoading;
    public AppListBinding binding;
    public SearchUserAdapter adapter;
    /**
     * Rows the adapter shows. After a search, index 0 holds a header placeholder whenever the list
     * is not empty.
     */
    public final ArrayList<user> results = new ArrayList<>();
    public final ArrayList<user> tempUsers = new ArrayList<>();
    // The names the search callbacks use for the same lists
    public final ArrayList<user> users = results;
    public final ArrayList<user> visibleUsers = tempUsers;
    // last response texts and the "hashmore" flag of the follow list
    public String responseData;
    public String responseBody;
    public boolean hasMore;

    /**
     * Callback of the user search; UiUpdateTask case 20 reaches the activity through it.
     */
    public abstract class ResultCallback implements HttpClient.HttpCallback {
        /**
         * Lets the anonymous search callback hand the enclosing activity to the task it posts.
         */
        public final searchUserActivity activity = searchUserActivity.this;
    }
    /**
     * 1-based page of the follow list. A fresh load resets it to 1, and each load-more request
     * adds 1 before the request is sent.
     */
    public int page = 0;

    /**
     * View type of a normal user row. Any other value from `getViewtype()` is inflated as the
     * header row.
     */
    public static final int EXTRA_FLAGS_TYPE_CONCERN_USER = 0;
    /**
     * Created without a looper argument, so it binds to the looper of the thread that builds the
     * activity. Posts from network callbacks then run on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * While it is empty, `searchUsers` sends no request.
     */
    public String keyword = "";
    /**
     * While false, pull to refresh reloads the follow list and the header row is titled as the
     * follow list.
     */
    public boolean searching = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        BarParams barParams = immersionBar.getBarParams();
        barParams.navigationBarColor = 0;
        // The content is drawn full screen under the status bar, which is why the toolbar is
        // pushed down by the status bar height below.
        barParams.fullScreen = true;
        int backgroundColor = ToastUtil.getAttrColor(context, R.attr.backgroundColor, -1);
        immersionBar.getBarParams().statusBarColor = backgroundColor;
        // Dark status and navigation icons are used only outside night mode, so they stay readable
        // on the light background.
        immersionBar.statusBarDarkFont(!nightMode, 0.2F);
        immersionBar.navigationBarDarkIcon(!nightMode, 0.2F);
        immersionBar.init();

        // 通过绑定类加载布局
        View view = getLayoutInflater().inflate(R.layout.activity_search_user, null, false);
        // 缺少任一必需控件时抛出异常
        int missingId = R.id.divider;
        if (ViewFinder.findChildViewById(R.id.divider, view) != null) {
            missingId = R.id.edittext;
            EditText editText = (EditText) ViewFinder.findChildViewById(R.id.edittext, view);
            if (editText != null) {
                missingId = R.id.layout_empty;
                View emptyView = ViewFinder.findChildViewById(R.id.layout_empty, view);
                if (emptyView != null) {
                    EmptyStateBinding emptyBinding = EmptyStateBinding.bind(emptyView);
                    missingId = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, view);
                    if (progressBar != null) {
                        missingId = R.id.recyclerview;
                        loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(R.id.recyclerview, view);
                        if (recyclerView != null) {
                            missingId = R.id.refreshLayout;
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.refreshLayout, view);
                            if (refreshLayout != null) {
                                missingId = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                                if (toolbar != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    // The casts below treat `layout1` as the recycler view,
                                    // `layout2` as the refresh layout and `linearLayout` as the
                                    // edit text.
                                    binding = new AppListBinding(root, editText, emptyBinding, progressBar, recyclerView, refreshLayout, toolbar);
                                    setContentView(root);

                                    int statusHeight = AppUtils.getStatusBarHeight(context);

                                    ViewGroup.MarginLayoutParams toolBarParams = (ConstraintLayout.LayoutParams) ((Toolbar) binding.toolbar).getLayoutParams();
                                    // Without this margin the toolbar would sit under the status
                                    // bar, because the bar is full screen.
                                    toolBarParams.topMargin = statusHeight;
                                    ((Toolbar) binding.toolbar).setLayoutParams(toolBarParams);

                                    ((loadMoreRecyclerView) binding.layout1).setPadding(0, AppUtils.dpToPx(context, 10.0F), 0, 0);


                                    adapter = new SearchUserAdapter();
                                    // The user adapter is wrapped so that a load-more footer row
                                    // can sit below the results. The footer view has to exist from
                                    // `initFooter` before it is handed to the wrapper.
                                    FooterAdapter footerAdapter = new FooterAdapter(adapter);
                                    ((loadMoreRecyclerView) binding.layout1).initFooter(context, (ConstraintLayout) binding.button);
                                    footerAdapter.setFooter(((loadMoreRecyclerView) binding.layout1).getFooter());


                                    LinearLayoutManager manager = new baseLinearLayoutManager(context);
                                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                                    ((loadMoreRecyclerView) binding.layout1).setLayoutManager(manager);
                                    ((loadMoreRecyclerView) binding.layout1).setAdapter(footerAdapter);

                                    //下拉刷新
                                    ((SwipeRefreshLayout) binding.layout2).setOnRefreshListener(new SearchUserActionListener(this));
                                    //上拉加载
                                    ((loadMoreRecyclerView) binding.layout1).addOnScrollListener(new ScrollRefreshListener(this, 8));

                                    //返回按钮的点击事件
                                    ((Toolbar) binding.toolbar).setNavigationOnClickListener(new SearchUserClickListener(this, 0));
                                    ((Toolbar) binding.toolbar).setOnMenuItemClickListener(new SearchUserActionListener(this));

                                    ((EditText) binding.linearLayout).setOnEditorActionListener(new SearchEditorActionListener(this, 6));
                                    ((EditText) binding.linearLayout).addTextChangedListener(new SearchUserTextWatcher(this));
                                    ((Toolbar) binding.toolbar).setNavigationOnClickListener(new SearchUserClickListener(this, 1));

                                    // The first load is a fresh one, so the refresh spinner shows
                                    // and page 1 is requested.
                                    loadConcernList(false);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Fetches one page of the follow list and passes the response, with `isRefresh`, to
     * `SearchUsersResponseCallback`. False starts over at page 1 with the refresh spinner. True
     * shows the footer and asks for the next page: after a fresh load, two load-more calls request
     * page 2 and then page 3.
     */
    public final void loadConcernList(boolean isRefresh) {


        if (!isRefresh) {
            ((SwipeRefreshLayout) binding.layout2).setRefreshing(true);
            page = 1;
        } else {
            ((loadMoreRecyclerView) binding.layout1).showFooter();
            page++;
        }

        HttpClient.getInstance().get(ApiUrls.getConcernListUrl + UserSession.currentUser.getUserId() + "&page=" + page, new SearchUsersResponseCallback(this, isRefresh));

    }

    /**
     * Static so that callback and listener classes can trigger update task 13 on the main thread,
     * with the loading flag passed through unchanged.
     */
    public static void postUiUpdate(searchUserActivity activity, boolean isLoading) {
        activity.handler.post(new UiUpdateTask(activity, 13, isLoading));
    }

    // Pull to refresh reruns whichever list is showing: the search or the follow list.
    public final void refresh() {
        if (searching) {
            searchUsers();
        } else {
            loadConcernList(false);
        }
    }

    // A page of the follow list failed to load: same UI update as postUiUpdate.
    public static void loadPage(searchUserActivity activity, boolean append) {
        postUiUpdate(activity, append);
    }

    /**
     * Runs only in search mode with a non-empty keyword. The keyword is percent-encoded before
     * being appended to the search URL, so "a b" is sent as "a%20b".
     */
    public final void searchUsers() {


        if (searching && !keyword.isEmpty()) {

            HttpClient.getInstance().get(ApiUrls.searchUserUrl + Uri.encode(keyword), new ResultCallback() {
                @Override
                public void onSuccess(HttpResponse httpResponse) {
                    try {


                        // Checked again because the mode or the keyword may have changed while the
                        // request was in flight. A stale response is then dropped, with no UI
                        // update at all.
                        if (searching && !keyword.isEmpty()) {
                            //? 搜索成功
                            responseBody = httpResponse.body.string();
                            System.out.println("数据 = " + responseBody);
                            JSONObject data1 = new JSONObject(responseBody);
                            // A missing `code` defaults to 500, so a malformed reply takes the
                            // failure path.
                            int code = data1.optInt("code", 500);
                            if (code == 200) {
                                // 成功获取数据
                                JSONArray jsonArray = data1.getJSONArray("data");
                                ArrayList<user> searchedUsers = new ArrayList<>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Elements that fail to parse come back null and are skipped,
                                    // so the result count can be lower than the array length.
                                    user temp = JsonParser.getInstance().fromJson(user.class, jsonArray.getString(i));
                                    if (temp != null) {
                                        searchedUsers.add(temp);
                                    }
                                }


                                // The list is replaced, not appended, so every search shows only
                                // its own results.
                                // The list changes on the handler's thread, just before the UI
                                // update.
                                handler.post(() -> {
                                    results.clear();
                                    results.addAll(searchedUsers);
                                    // The header placeholder goes in only when there are results,
                                    // so an empty search leaves zero rows. Three found users give
                                    // four rows, with the header at index 0.
                                    if (!results.isEmpty()) {
                                        results.add(0, new user(1));
                                    }
                                });

                                // The handler runs posts in order, so the list is replaced before
                                // this task 20 runs.
                                handler.post(new app.account.tasks.UiUpdateTask(this, 20));
                            } else {
                                // A reply with any code other than 200 gets the same update as a
                                // network failure.
                                postUiUpdate(searchUserActivity.this, false);
                            }
                        }


                    } catch (Exception e) {
                        // Parse or read errors are reported the same way as a failed request.
                        e.printStackTrace();
                        postUiUpdate(searchUserActivity.this, false);
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    postUiUpdate(searchUserActivity.this, false);
                }
            });
        }
    }


    //返回
    public void back(View view) {
        finish();
    }

    /**
     * Reads `results` by position with no copy of its own, so row count, view type and binding all
     * follow the shared list.
     */
    public final class SearchUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final searchUserActivity outer = searchUserActivity.this;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // The header is inflated from the empty-state binding class, and its text view is
            // reused as the title.
            if (viewType == EXTRA_FLAGS_TYPE_CONCERN_USER) {
                ListLayoutBinding v = ListLayoutBinding.inflateItemUserSearch(LayoutInflater.from(context), parent);
                holder = new UserViewHolder((ConstraintLayout) v.root);
                ((UserViewHolder) holder).binding = v;
            } else {
                EmptyStateBinding v1 = EmptyStateBinding.inflateHeaderUserSearch(LayoutInflater.from(context), parent);
                holder = new HeaderViewHolder(v1.root);
                ((HeaderViewHolder) holder).binding = v1;
            }
            return holder;
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type comes from the user object itself, which is how the placeholder added
            // at index 0 turns into a header row.
            return results.get(position).getViewtype();
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            user user = results.get(position);
            if (holder instanceof UserViewHolder) {
                ListLayoutBinding b = ((UserViewHolder) holder).binding;
                // Binding field names do not match their views. Here `progressBar` is the avatar,
                // `toolbar` the name, `recyclerView` the stats line, `errorBinding` the clickable
                // row and `emptyBinding` the verify badge.
                GlideImageLoader.load(context, (ShapeableImageView) b.progressBar, user.getUserIcon(), R.drawable.placeholder_loading);
                ((TextView) b.toolbar).setText(user.getUserName());
                // For 12 follows and 30 fans the line reads "12关注 30粉丝 " followed by the relative
                // active time and "活跃".
                String temp = user.getFollowNumber() + "关注" + " " + user.getFansNumber() + "粉丝" + " " + DateUtils.formatRelativeTime(user.getActivetime()) + "活跃";
                ((TextView) b.recyclerView).setText(temp);

                // Clicking anywhere on the row passes this row's user to the action listener.
                ActionClickListener listener = new ActionClickListener(this, 15, user);
                ((ConstraintLayout) b.errorBinding).setOnClickListener(listener);
                int verify = user.getVerify();
                // Every branch sets the badge visibility, so a recycled row never keeps the
                // previous user's badge. Values -1, 0 and anything other than 1 to 3 hide it with
                // INVISIBLE, which keeps its space. Values 1, 2 and 3 each pick their own
                // background.
                if (verify == -1 || verify == 0) {
                    ((ImageView) b.emptyBinding).setVisibility(View.INVISIBLE);
                } else if (verify == 1) {
                    ((ImageView) b.emptyBinding).setVisibility(View.VISIBLE);
                    ((ImageView) b.emptyBinding).setBackgroundResource(R.drawable.background_verify_official);
                } else if (verify == 2) {
                    ((ImageView) b.emptyBinding).setVisibility(View.VISIBLE);
                    ((ImageView) b.emptyBinding).setBackgroundResource(R.drawable.background_verify);
                } else if (verify == 3) {
                    ((ImageView) b.emptyBinding).setVisibility(View.VISIBLE);
                    ((ImageView) b.emptyBinding).setBackgroundResource(R.drawable.background_verify2);
                } else {
                    ((ImageView) b.emptyBinding).setVisibility(View.INVISIBLE);
                }

            } else {
                EmptyStateBinding b = ((HeaderViewHolder) holder).binding;
                // The title follows `searching` at bind time, so it changes only when the header
                // is bound again.
                b.emptyText.setText(searching == false ? "关注列表" : "全站搜索");

            }

        }

        /**
         * `binding` is set by `onCreateViewHolder` right after construction and is read in
         * `onBindViewHolder`.
         */
        public final class UserViewHolder extends RecyclerView.ViewHolder {
            public ListLayoutBinding binding;

            public UserViewHolder(View itemView) {
                super(itemView);

            }

        }

        /**
         * Its `binding` is also set after construction, and only the empty-text view is used, as
         * the title.
         */
        public final class HeaderViewHolder extends RecyclerView.ViewHolder {
            public EmptyStateBinding binding;

            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

    }


}
