/*
 * Searches apps by the typed text and lists the results in a load-more RecyclerView. onCreate
 * binds the views by hand and sets up the list: AppsAdapter, wrapped in a FooterAdapter, plus a
 * scroll listener, a layout listener, a task posted after a delay and a text watcher. loadPage
 * builds the search URL from the edit text and the page counter. It sends the request with a
 * SearchAppsResponseCallback that is given the activity and the loadMore flag. AppsAdapter reads
 * the shared apps list for its row count, its view types and its bound data.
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

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.search.SearchLayoutListener;

import java.util.ArrayList;

import app.download.ActionClickListener;
import adapters.FooterAdapter;
import app.api.ApiUrls;
import base.BaseActivity;
import app.binding.AppRankBinding;
import app.binding.EmptyStateBinding;
import app.binding.LatestUpdateHeaderBinding;
import app.notification.callback.SwitchClickListener;
import databinding.ActivityEmojiAdminBinding;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import app.discover.ScrollRefreshListener;
import app.account.tasks.UiUpdateTask;
import util.UrlBuilder;
import utils.AppUtils;
import views.ViewFinder;

public class searchAppsActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    /**
     * Number of the page last requested. loadPage sets it to 1 for a new search and increments it
     * before each load-more request.
     */
    public int page = 0;
    public boolean loading = false;
    /**
     * A Handler created without a Looper uses the Looper of the thread that builds the activity.
     * onCreate uses it to post UiUpdateTask after 400 ms.
     */
    public final Handler handler = new Handler();
    public boolean searching;
    public AppsAdapter adapter;
    /**
     * Backing list for AppsAdapter: each position of the list is one row, footer rows included, so
     * changes must be reported to the adapter to keep positions valid.
     */
    public final ArrayList<packetage> apps = new ArrayList<>();
    public ActivityEmojiAdminBinding binding;
    /**
     * Created in onCreate; AppChooseListener launches the version chooser through it.
     */
    public PagingHelper resultLauncher;
    // text of the last app-search response
    public String responseData;

    /**
     * Starting a new search resets paging to page 1; a load-more request bumps the page first and
     * shows the footer, so the request below always asks for the page after the last one fetched.
     * The query text is URL-encoded and appended ahead of "&page=".
     */
    public static void loadPage(searchAppsActivity activity, boolean loadMore) {
        // A new search always starts from page 1, whatever page the previous query reached.
        if (!loadMore) {
            activity.page = 1;
        } else {
            activity.page++;
            activity.binding.recyclerview.showFooter();
        }
        // The query text is encoded with Uri.encode, so "a b" becomes "a%20b". UrlBuilder.build
        // then receives that prefix, the page number and the sort suffix.
        String url = UrlBuilder.build(new StringBuilder().append(ApiUrls.searchApplicationUrl)
                .append(Uri.encode(activity.binding.edittext.getText().toString())).append("&page="), activity.page, "&sort=0");
        // print the url, then fetch it
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url, System.out)
                .get(url, new SearchAppsResponseCallback(activity, loadMore));
    }

    /**
     * Closes the activity; the view argument is not used.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching; the root view becomes the content view
        // further down.
        View view = getLayoutInflater().inflate(R.layout.activity_search_apps, null, false);
        // bind the views by hand; the id of the first missing one is reported at the end
        int id = R.id.divider;
        // Each lookup first stores its own id in id, so if a lookup returns null, id names that
        // view. For example, a missing edittext leaves id as R.id.edittext. divider and
        // refreshLayout are only checked for presence and are not kept.
        if (ViewFinder.findChildViewById(R.id.divider, view) != null) {
            id = R.id.edittext;
            EditText edittext = (EditText) ViewFinder.findChildViewById(R.id.edittext, view);
            if (edittext != null) {
                id = R.id.layout_empty;
                View layoutEmpty = ViewFinder.findChildViewById(R.id.layout_empty, view);
                if (layoutEmpty != null) {
                    EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(layoutEmpty);
                    id = R.id.recyclerview;
                    loadMoreRecyclerView recyclerview = (loadMoreRecyclerView) ViewFinder.findChildViewById(R.id.recyclerview, view);
                    if (recyclerview != null) {
                        id = R.id.refreshLayout;
                        if ((SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.refreshLayout, view) != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                            if (toolbar != null) {
                                this.binding = new ActivityEmojiAdminBinding((ConstraintLayout) view, edittext, emptyStateBinding, recyclerview, toolbar, 8);
                                // The helper is built before the content view is set and before
                                // any listener can launch a result request.
                                this.resultLauncher = new PagingHelper(this);
                                setContentView(this.binding.root);
                                this.binding.toolbar.setNavigationOnClickListener(new SwitchClickListener(this, 15));
                                // 10 dp of top padding is converted to pixels for the current
                                // screen density.
                                this.binding.recyclerview.setPadding(0, AppUtils.dpToPx(this.context, 10.0f), 0, 0);
                                // The footer is initialised here, before getFooter is read for the
                                // FooterAdapter below.
                                this.binding.recyclerview.initFooter(this.context, this.binding.root);
                                this.adapter = new AppsAdapter();
                                // The RecyclerView holds the FooterAdapter wrapper, not
                                // AppsAdapter directly.
                                FooterAdapter fa = new FooterAdapter(this.adapter);
                                this.binding.recyclerview.setAdapter(fa);
                                LinearLayoutManager layoutManager = new baseLinearLayoutManager(this.context);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                fa.setFooter(this.binding.recyclerview.getFooter());
                                this.binding.recyclerview.setLayoutManager(layoutManager);
                                this.binding.recyclerview.addOnScrollListener(new ScrollRefreshListener(this, 7));
                                this.binding.root.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this, 5));
                                this.handler.postDelayed(new UiUpdateTask(this, 18), 400);
                                // The text watcher is added last, once the binding, adapter and
                                // helpers all exist for it to use.
                                this.binding.edittext.addTextChangedListener(new SearchAppsTextWatcher(this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; id then holds the first missing view's
        // id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Turns each entry of apps into a row: view type 0 becomes an app row, and any other type
     * becomes a footer row that binds nothing.
     */
    public final class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Both fields point to the same outer activity instance.
         */
        public final searchAppsActivity outer = searchAppsActivity.this;
        // outer activity, for helper classes outside this file
        public final searchAppsActivity activity = searchAppsActivity.this;

        public AppsAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only type 0 gets the app layout; every other value, taken from the item's
            // getViewtype, falls through to the footer holder.
            if (viewType == 0) {
                AppRankBinding appRankBinding = AppRankBinding.inflateSearch(LayoutInflater.from(searchAppsActivity.this.context), parent);
                AppViewHolder appViewHolder = new AppViewHolder(appRankBinding.rootView);
                appViewHolder.binding = appRankBinding;
                return appViewHolder;
            }
            return new FooterViewHolder(LatestUpdateHeaderBinding.inflate(LayoutInflater.from(searchAppsActivity.this.context), parent).root);
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The item is read before the holder type is checked, so apps must have an entry at
            // every position, footer positions included.
            packetage item = searchAppsActivity.this.apps.get(position);
            if (holder instanceof AppViewHolder) {
                AppViewHolder avh = (AppViewHolder) holder;
                avh.binding.titleText.setText(item.getTitle());
                avh.binding.ratingText.setText(item.getRating());
                AppRankBinding binding = avh.binding;
                binding.groupText.setText(item.getGroup());
                // App entries show their type. A device type of "手机" shows the brand, or hides the
                // channel view when there is no brand. Any other device type is shown in the
                // channel view.
                if (item.isApp()) {
                    avh.binding.typeText.setText(item.getType());
                    // Compared by calling equals on getDeviceType, so an app item needs a non-null
                    // device type here.
                    if (item.getDeviceType().equals("手机")) {
                        if (!item.hasBrand()) {
                            avh.binding.chanelText.setVisibility(View.GONE);
                        } else {
                            avh.binding.chanelText.setVisibility(View.VISIBLE);
                            avh.binding.chanelText.setText(item.getBrand());
                        }
                    } else {
                        avh.binding.chanelText.setVisibility(View.VISIBLE);
                        avh.binding.chanelText.setText(item.getDeviceType());
                    }
                } else {
                    // Non-app entries always show their channel. The type text is the device type
                    // followed by "游戏": for example, "PC" gives "PC游戏".
                    avh.binding.chanelText.setVisibility(View.VISIBLE);
                    avh.binding.chanelText.setText(item.getChannel());
                    avh.binding.typeText.setText(item.getDeviceType() + "游戏");
                }
                avh.binding.sizeText.setText(AppUtils.formatSize(item.getSize()));
                // Ranks are shown from 1, so the item at position 0 is labelled "1".
                avh.binding.posText.setText(String.valueOf(position + 1));
                GlideImageLoader.load(searchAppsActivity.this.context, avh.binding.iconImage, item.getIcon(), R.drawable.placeholder_loading);
                // Only the content area of the row responds to clicks, and the bound item is
                // passed to the listener.
                avh.binding.contentLayout.setOnClickListener(new ActionClickListener(this, 14, item));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The view type comes from the data itself, which is why footer rows are entries in
            // apps.
            return searchAppsActivity.this.apps.get(position).getViewtype();
        }

        @Override
        public int getItemCount() {
            return searchAppsActivity.this.apps.size();
        }

        public final class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }

        public final class AppViewHolder extends RecyclerView.ViewHolder {
            public AppRankBinding binding;

            public AppViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
