/*
 * Holds the nine views of the search screen in final fields that are set once in the constructor.
 * The second group of fields holds extra names for the same objects, so code written against
 * either naming gets identical views. recyclerviewHot, progressBar and toolbar have no second
 * name.
 */
package databinding;

import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.binding.EmptyStateBinding;

/**
 * View binding of activity_search, built by searchActivity once every view is found.
 */
public final class AccountBinding {
    public final ConstraintLayout root;
    public final EditText edittext;
    public final EmptyStateBinding layoutEmpty;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerviewHot;
    public final RecyclerView recyclerviewKeyword;
    public final TabLayout tablayout;
    public final Toolbar toolbar;
    public final ViewPager2 viewpager;
    // Names some readers use for the same views
    public final ConstraintLayout rootView;
    public final EditText editText;
    public final EditText searchInput;
    public final EmptyStateBinding emptyLayout;
    public final EmptyStateBinding emptyState;
    /**
     * Both recyclerView and resultList refer to the keyword list. The hot list is reachable only
     * as recyclerviewHot.
     */
    public final RecyclerView recyclerView;
    public final RecyclerView resultList;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public AccountBinding(ConstraintLayout root, EditText edittext, EmptyStateBinding layoutEmpty, ProgressBar progressBar,
                          RecyclerView recyclerviewHot, RecyclerView recyclerviewKeyword, TabLayout tablayout,
                          Toolbar toolbar, ViewPager2 viewpager) {
        this.root = root;
        this.edittext = edittext;
        this.layoutEmpty = layoutEmpty;
        this.progressBar = progressBar;
        this.recyclerviewHot = recyclerviewHot;
        this.recyclerviewKeyword = recyclerviewKeyword;
        this.tablayout = tablayout;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
        this.rootView = root;
        this.editText = edittext;
        this.searchInput = edittext;
        this.emptyLayout = layoutEmpty;
        this.emptyState = layoutEmpty;
        this.recyclerView = recyclerviewKeyword;
        this.resultList = recyclerviewKeyword;
        this.tabLayout = tablayout;
        this.viewPager = viewpager;
    }
}
