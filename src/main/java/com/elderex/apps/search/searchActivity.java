/*
 * Runs a search screen: onCreate binds the layout by hand, reads the keyword and hint extras,
 * wires input listeners and two lists, and issues a GET to ApiUrls.searchHotAppUrl. The items list
 * feeds SearchItemAdapter with mixed rows whose viewtype picks an app, title or history layout,
 * while keywords feeds KeywordAdapter. search() stores the typed text as a history_search row,
 * rebuilds the history section through refreshHistory, and fills the pager with five result
 * fragments linked to the tab bar. The binding and both adapters must exist before search() or
 * refreshHistory() run, because both touch binding views and refreshHistory notifies the hot
 * list's adapter.
 */
package com.elderex.apps.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppLongClickListener;
import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.database.history_search;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import app.action.TabPagerAdapter;
import app.api.ApiUrls;
import base.BaseActivity;
import base.BaseFragment;
import databinding.AccountBinding;
import app.discover.AppListFragment;
import app.discover.PostListFragment;
import app.discover.PostSortFragment;
import app.discover.TopicListFragment;
import app.discover.UserListFragment;
import download.HttpClient;
import app.imageload.GlideImageLoader;
import app.binding.AppListBinding;
import app.binding.EmptyStateBinding;
import app.binding.ImageLabelBinding;
import utils.AppUtils;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class searchActivity extends BaseActivity {
    public String responseData;
    // 变量定义
    public AccountBinding binding;
    public static final int defaultTab = 0;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the activity; onCreate uses it for one 400 ms delayed task.
     */
    public final android.os.Handler handler = new android.os.Handler();
    /**
     * When true, search() hides the soft keyboard and clears the edit text's focus first; onCreate
     * sets it to false before searching a keyword passed in the intent.
     */
    public boolean hasPendingFocus = false;
    /**
     * Rows of the hot list in display order; each packetage's viewtype becomes the adapter's view
     * type, and refreshHistory re-appends the history rows (header 1, entries 2) after whatever
     * else is present at that moment.
     */
    public final ArrayList<packetage> items = new ArrayList<>();
    /**
     * Text lines for the keyword list; a line's leading prefix picks its icon in KeywordAdapter.
     */
    public final ArrayList<String> keywords = new ArrayList<>();
    /**
     * Pager page that search() selects again after rebuilding the pager, an index into the five
     * tabs.
     */
    public int tabIndex = 0;
    /**
     * Query handed to each result fragment in search(); onCreate maps a missing extra to the empty
     * string.
     */
    public String keyword = "";

    /**
     * Rebuilds the history section of items from the database: drops every old history entry and
     * the header, then, if any records exist, appends one header followed by up to ten keywords,
     * newest first. Example: three stored keywords append four rows, the header plus three
     * entries; none stored appends nothing. It also hides the progress bar.
     */
    public final void refreshHistory() {
        // Rows with a non-null keyword, newest time first, capped at ten, so older searches stay
        // stored but drop out of the visible list.
        List<history_search> list = LitePal.where("keyword is not null").order("time desc").limit(10).find(history_search.class);
        List<packetage> toRemove = new ArrayList<>();
        // Matches are collected first and removed afterwards, because removing from items while
        // iterating it would throw ConcurrentModificationException; the header is found by its
        // title text, entries by viewtype 2.
        for (packetage item : items) {
            if (item.getViewtype() == 2 || item.getTitle().equals("最近的搜索")) {
                toRemove.add(item);
            }
        }
        items.removeAll(toRemove);
        if (!list.isEmpty()) {
            items.add(new packetage("最近的搜索", 1));
            for (history_search hi : list) {
                items.add(new packetage(hi.getKeyword(), 2));
            }
        }
        binding.progressBar.setVisibility(View.GONE);
        // Needs recyclerviewHot to already have its adapter; a full refresh is used because rows
        // both vanished and appeared.
        binding.recyclerviewHot.getAdapter().notifyDataSetChanged();
    }

    /**
     * Saves the edit text's current content as the newest history entry, then shows the tab bar
     * and pager and fills them with five fragments built from the keyword field rather than from
     * the edit text, so keyword must be set beforehand for the results to match the query.
     */
    public final void search() {
        if (hasPendingFocus) {
            AppUtils.hideKeyboard(context);
            binding.edittext.clearFocus();
        }
        binding.layoutEmpty.root.setVisibility(View.GONE);
        String currentKey = binding.edittext.getText().toString();
        // Deleting any row with the same text and saving a fresh one with the current time moves a
        // repeated search to the top instead of storing it twice.
        history_search history = LitePal.where("keyword = ?", currentKey).findFirst(history_search.class);
        if (history != null) history.delete();
        history = new history_search(currentKey, System.currentTimeMillis());
        history.save();
        refreshHistory();
        // Read before the pager is rebuilt so the earlier tab index is selected again afterwards.
        int targetTab = this.tabIndex;
        binding.tablayout.setVisibility(View.VISIBLE);
        binding.viewpager.setVisibility(View.VISIBLE);
        ArrayList<BaseFragment> pageListData = new ArrayList<>();
        // Titles line up by index with the five fragments added below and are handed to
        // TabTitleConfigurer for the tab labels.
        String[] titles = {"应用", "帖子", "话题", "应用集", "用户"};
        pageListData.add(new AppListFragment
                (keyword));
        pageListData.add(new PostSortFragment
                (keyword));
        pageListData.add(new TopicListFragment
                (keyword));
        pageListData.add(new PostListFragment
                (keyword));
        pageListData.add(new UserListFragment
                (keyword));
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), pageListData);
        binding.viewpager.setAdapter(pagerAdapter);
        com.google.android.material.tabs.TabLayoutMediator mediator = new com.google.android.material.tabs.TabLayoutMediator(
                binding.tablayout,
                binding.viewpager,
                new com.elderex.apps.post.app.TabTitleConfigurer(1, titles)
        );
        // attach() must come after setAdapter, since TabLayoutMediator throws
        // IllegalStateException when the ViewPager2 has no adapter.
        mediator.attach();
        // Passing false jumps straight to the page without a smooth-scroll animation.
        binding.viewpager.setCurrentItem(targetTab, false);
        binding.viewpager.registerOnPageChangeCallback(new SearchPageChangeListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_search, null, false);
        // Each lookup records its id first, so a failed lookup reports the missing view.
        int i = R.id.divider;
        // divider and frameLayout are only checked for presence; neither is kept in the binding.
        if (ViewFinder.findChildViewById(R.id.divider, view) != null) {
            i = R.id.edittext;
            EditText edittext = (EditText) ViewFinder.findChildViewById(R.id.edittext, view);
            if (edittext != null) {
                i = R.id.frameLayout;
                if ((FrameLayout) ViewFinder.findChildViewById(R.id.frameLayout, view) != null) {
                    i = R.id.layout_empty;
                    View emptyView = ViewFinder.findChildViewById(R.id.layout_empty, view);
                    if (emptyView != null) {
                        EmptyStateBinding emptyBinding = EmptyStateBinding.bind(emptyView);
                        i = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, view);
                        if (progressBar != null) {
                            i = R.id.recyclerview_hot;
                            RecyclerView recyclerviewHot = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerview_hot, view);
                            if (recyclerviewHot != null) {
                                i = R.id.recyclerview_keyword;
                                RecyclerView recyclerviewKeyword = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerview_keyword, view);
                                if (recyclerviewKeyword != null) {
                                    i = R.id.tablayout;
                                    TabLayout tablayout = (TabLayout) ViewFinder.findChildViewById(R.id.tablayout, view);
                                    if (tablayout != null) {
                                        i = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                                        if (toolbar != null) {
                                            i = R.id.viewpager;
                                            ViewPager2 viewpager = (ViewPager2) ViewFinder.findChildViewById(R.id.viewpager, view);
                                            if (viewpager != null) {
                                                // The inflated root itself must be a
                                                // ConstraintLayout, and it serves as the binding's
                                                // root.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                binding = new AccountBinding(root, edittext, emptyBinding, progressBar,
                                                        recyclerviewHot, recyclerviewKeyword, tablayout, toolbar, viewpager);
                                                setContentView(root);
                                                // getStringExtra returns null when the extra is
                                                // absent, so the empty string stands for no preset
                                                // keyword.
                                                keyword = getIntent().getStringExtra("keyword");
                                                if (keyword == null) keyword = "";
                                                String hint = getIntent().getStringExtra("hint");
                                                if (hint != null) binding.edittext.setHint(hint);
                                                if (keyword.isEmpty()) {
                                                    // The delayed task is scheduled only without a
                                                    // preset keyword; a preset keyword instead leads to
                                                    // search() at the end of onCreate.
                                                    handler.postDelayed(new SearchRunnable(this, 0), 400);
                                                }
                                                binding.toolbar.setNavigationOnClickListener(v -> finish());
                                                binding.edittext.setOnFocusChangeListener(new SearchFocusListener(this, 0));
                                                binding.edittext.addTextChangedListener(new SearchTextWatcher(this));
                                                binding.root.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this, 0));
                                                binding.toolbar.setOnMenuItemClickListener(
                                                        new com.elderex.apps.apps.analysis.CallbackDispatcher(this, 17)
                                                );
                                                binding.edittext.setOnEditorActionListener(new SearchEditorActionListener(this, 0));
                                                // Both lists use vertical linear layout managers;
                                                // the hot list shows items and the keyword list
                                                // shows keywords.
                                                SearchItemAdapter itemAdapter = new SearchItemAdapter();
                                                baseLinearLayoutManager manager1 = new baseLinearLayoutManager(context);
                                                manager1.setOrientation(baseLinearLayoutManager.VERTICAL);
                                                binding.recyclerviewHot.setLayoutManager(manager1);
                                                binding.recyclerviewHot.setAdapter(itemAdapter);
                                                KeywordAdapter keywordAdapter = new KeywordAdapter();
                                                baseLinearLayoutManager manager2 = new baseLinearLayoutManager(context);
                                                manager2.setOrientation(baseLinearLayoutManager.VERTICAL);
                                                binding.recyclerviewKeyword.setLayoutManager(manager2);
                                                binding.recyclerviewKeyword.setAdapter(keywordAdapter);
                                                HttpClient.getInstance().get(ApiUrls.searchHotAppUrl, new SearchAppsCallback(this));
                                                if (!keyword.isEmpty()) {
                                                    // The text watcher was attached above, so this
                                                    // setText passes through it; both adapters are
                                                    // already set, which refreshHistory inside search()
                                                    // relies on.
                                                    binding.edittext.setText(keyword);
                                                    // With the flag cleared, search() does not try to
                                                    // hide the keyboard for this preset query.
                                                    hasPendingFocus = false;
                                                    binding.edittext.clearFocus();
                                                    search();
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the recorded id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Shows keywords, one row per string, each with an icon and a title from item_search_keyword.
     */
    public final class KeywordAdapter extends RecyclerView.Adapter {
        public final searchActivity outer = searchActivity.this;
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout needs imageView7 and title under a ConstraintLayout root, or a
            // NullPointerException names the missing id.
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_keyword, parent, false);
            int i = R.id.imageView7;
            ImageView image = (ImageView) ViewFinder.findChildViewById(R.id.imageView7, view);
            if (image != null) {
                ConstraintLayout constraint = (ConstraintLayout) view;
                TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                if (title != null) {
                    // The root layout is passed twice, as the row root and as the container whose
                    // click listener is set in onBindViewHolder.
                    ImageLabelBinding itemBinding = new ImageLabelBinding(constraint, image, constraint, title);
                    KeywordHolder keywordHolder = new KeywordHolder(constraint);
                    keywordHolder.binding = itemBinding;
                    return keywordHolder;
                }
                // Reached only when title was missing, so the exception below names title rather
                // than imageView7.
                i = R.id.title;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            KeywordHolder holder1 = (KeywordHolder) holder;
            String line = keywords.get(position);
            holder1.binding.title.setText(line);
            // Prefixes are tested in this order and the first match wins; for example "搜索话题：abc"
            // gets ic_topic, and a line with none of the four prefixes gets ic_toolbar_search.
            if (line.startsWith("搜索用户：")) {
                holder1.binding.image.setImageResource(R.drawable.icon_person_unselected);
            } else if (line.startsWith("搜索应用集：")) {
                holder1.binding.image.setImageResource(R.drawable.ic_search_list);
            } else if (line.startsWith("搜索话题：")) {
                holder1.binding.image.setImageResource(R.drawable.ic_topic);
            } else if (line.startsWith("搜索应用：")) {
                holder1.binding.image.setImageResource(R.drawable.ic_app);
            } else {
                holder1.binding.image.setImageResource(R.drawable.ic_toolbar_search);
            }
            // Each bind replaces the container's click listener, so a recycled row carries its
            // current line rather than the one it showed before.
            holder1.binding.container.setOnClickListener(new ClickDispatcher(this, 14, line));
        }

        @Override
        public final int getItemCount() {
            return keywords.size();
        }

        public final class KeywordHolder extends RecyclerView.ViewHolder {
            public ImageLabelBinding binding;

            public KeywordHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Renders items with a layout chosen by each row's viewtype: app rows, section titles and
     * history entries.
     */
    public final class SearchItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final searchActivity activity = searchActivity.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // Mapping: 1 gives a section title, 2 a history entry, and 0 or any other value an app
            // row; for example viewType 5 falls into the app-row branch.
            if (viewType == 0) {
                AppListBinding appBinding = AppListBinding.inflate(LayoutInflater.from(context), parent);
                PackageHolder packageHolder = new PackageHolder(appBinding.root);
                holder = packageHolder;
                packageHolder.binding = appBinding;
            } else if (viewType != 1) {
                if (viewType == 2) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);

                    int i = R.id.imageView7;
                    // imageView7 is only checked for presence; the history binding keeps the root
                    // and the title.
                    if (((ImageView) ViewFinder.findChildViewById(R.id.imageView7, view)) != null) {
                        ConstraintLayout constraint = (ConstraintLayout) view;

                        i = R.id.title;
                        TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                        if (title != null) {
                            // The root is passed both as the binding root and as its second view
                            // field.
                            EmptyStateBinding binding = new EmptyStateBinding(
                                    constraint,
                                    constraint,
                                    title
                            );


                            HistoryHolder historyHolder = new HistoryHolder(binding.root);
                            historyHolder.binding = binding;
                            holder = historyHolder;
                            return holder;
                        }
                    }

                    // i names imageView7 if that lookup failed, otherwise title.
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
                } else {
                    AppListBinding appBinding = AppListBinding.inflate(LayoutInflater.from(context), parent);
                    PackageHolder packageHolder = new PackageHolder(appBinding.root);
                    holder = packageHolder;
                    packageHolder.binding = appBinding;
                }
            } else {
                EmptyStateBinding titleBinding = EmptyStateBinding.inflateSearchTitle(LayoutInflater.from(context), parent);
                TitleHolder titleHolder = new TitleHolder(titleBinding.root);
                holder = titleHolder;
                titleHolder.binding = titleBinding;
            }
            return holder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Branches on the holder's class, which onCreateViewHolder chose from the same item's
            // viewtype, so each row's fields match its layout.
            packetage item = items.get(position);
            if (holder instanceof PackageHolder) {
                // Fills title, rating, formatted size, icon and type from the packetage; listeners
                // are set anew on every bind so a recycled row refers to its current item.
                PackageHolder holder1 = (PackageHolder) holder;
                ((TextView) holder1.binding.title).setText(item.getTitle());
                ((TextView) holder1.binding.rating).setText(item.getRating());
                ((TextView) holder1.binding.size).setText(AppUtils.formatSize(item.getSize()));
                // placeholder_loading is shown while the icon loads.
                GlideImageLoader.load(context, (ShapeableImageView) holder1.binding.icon, item.getIcon(), R.drawable.placeholder_loading);
                ((TextView) holder1.binding.type).setText(item.getType());
                ((ConstraintLayout) holder1.binding.container).setOnClickListener(new SearchResultClickListener(this, item, 0));
            } else if (holder instanceof TitleHolder) {
                ((TitleHolder) holder).binding.title.setText(item.getTitle());
            } else if (holder instanceof HistoryHolder) {
                ((HistoryHolder) holder).binding.title.setText(item.getTitle());
                ((HistoryHolder) holder).binding.root.setOnClickListener(new SearchResultClickListener(this, item, 1));
                ((HistoryHolder) holder).binding.root.setOnLongClickListener(new AppLongClickListener(this, item, 3));
            }
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // Returning the stored viewtype ties onCreateViewHolder's branches to the values put
            // into items, such as 1 for the history header and 2 for history entries.
            return items.get(position).getViewtype();
        }

        /**
         * binding stays null until onCreateViewHolder assigns it right after construction, and
         * onBindViewHolder depends on that.
         */
        public final class PackageHolder extends RecyclerView.ViewHolder {
            public AppListBinding binding;

            public PackageHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Its binding holds the history row's root and title; clicks and long clicks on the root
         * are set per bind.
         */
        public final class HistoryHolder extends RecyclerView.ViewHolder {
            public EmptyStateBinding binding;

            public HistoryHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Its binding is filled from inflateSearchTitle and only its title text changes on bind.
         */
        public final class TitleHolder extends RecyclerView.ViewHolder {
            public EmptyStateBinding binding;

            public TitleHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
