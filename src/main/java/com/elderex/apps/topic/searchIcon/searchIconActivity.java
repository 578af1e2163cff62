/*
 * Shows a search screen with one tab for each picture source. onCreate builds a SearchIconFragment
 * for each title, all sharing one CallbackRouter. It puts them in a ViewPager2 linked to the tab
 * bar, then opens the tab named by type. The search field gets a text watcher and an editor
 * listener, both given this activity. Because title is set into the field after the watcher is
 * attached, a title from the launch intent passes through the same text handling as typed input.
 */
package com.elderex.apps.topic.searchIcon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.apps.R;
import com.elderex.apps.dialog.EditTextWatcher;
import com.elderex.apps.post.app.TabTitleConfigurer;
import com.elderex.apps.search.SearchEditorActionListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import app.account.tasks.UiUpdateTask;
import app.action.TabPagerAdapter;
import app.dispatch.CallbackRouter;
import base.BaseActivity;
import base.BaseFragment;
import views.ViewFinder;

/**
 * Searches pictures for a topic icon or cover, one SearchIconFragment tab per source. Launched
 * with title (the first keyword), type (the tab to open) and isVer (portrait crop); the chosen
 * picture comes back through CallbackRouter.returnIcon with result code 200.
 */
public class searchIconActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Binding binding;
    /**
     * Holds the same fragments as the local list in onCreate, but typed as SearchIconFragment so
     * each tab's own fields stay reachable.
     */
    public final ArrayList<SearchIconFragment> tabs = new ArrayList<>();
    public String keyword = "";

    /** Views of activity_search_icon; the search field is kept under both names its helpers use. */
    public static final class Binding {
        public final View root;
        public final Toolbar toolbar;
        public final EditText editText;
        /**
         * The same EditText object as editText, not a second view.
         */
        public final EditText searchInput;
        public final TextView hintText;
        public final TabLayout tabLayout;
        public final ViewPager2 viewPager;

        public Binding(View root, Toolbar toolbar, EditText editText, TextView hintText, TabLayout tabLayout, ViewPager2 viewPager) {
            this.root = root;
            this.toolbar = toolbar;
            this.editText = editText;
            this.searchInput = editText;
            this.hintText = hintText;
            this.tabLayout = tabLayout;
            this.viewPager = viewPager;
        }

        public static Binding bind(View view) {
            // id always holds the id of the current lookup, so the exception names the first
            // missing view.
            int id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, view);
            if (toolbar != null) {
                id = R.id.edittext;
                EditText editText = (EditText) ViewFinder.findChildViewById(id, view);
                if (editText != null) {
                    id = R.id.text_hint;
                    TextView hintText = (TextView) ViewFinder.findChildViewById(id, view);
                    if (hintText != null) {
                        id = R.id.tabLayout;
                        TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(id, view);
                        if (tabLayout != null) {
                            id = R.id.viewPager;
                            ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(id, view);
                            if (viewPager != null) {
                                return new Binding(view, toolbar, editText, hintText, tabLayout, viewPager);
                            }
                        }
                    }
                }
            }
            // A missing view stops the screen at creation, and the message gives the resource name
            // of that view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Binding.bind(getLayoutInflater().inflate(R.layout.activity_search_icon, null, false));
        setContentView(binding.root);
        String title = getIntent().getStringExtra("title");
        String type = getIntent().getStringExtra("type");
        boolean isVer = getIntent().getBooleanExtra("isVer", false);
        String[] titles = {"应用", "搜狗", "百度", "阅读", "影视"};
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // A single router is shared by every tab, so a pick from any source ends up in the same
        // place.
        CallbackRouter resultListener = new CallbackRouter(this, 23);
        for (String category : titles) {
            SearchIconFragment fragment = new SearchIconFragment();
            fragment.category = category;
            fragment.keyword = "";
            // Every tab gets the same isVer flag, which is false when the extra is missing.
            fragment.portrait = isVer;
            fragment.resultListener = resultListener;
            tabs.add(fragment);
            fragments.add(fragment);
        }
        binding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        // The limit equals the tab count, five, so the pager keeps every tab's page alive when it
        // is off screen.
        binding.viewPager.setOffscreenPageLimit(titles.length);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabTitleConfigurer(7, titles)).attach();
        // The loop checks every title and jumps to the one matching type without animation. When
        // no title matches, including when type is null, the pager stays on tab 0.
        for (int i = 0; i < titles.length; i++) {
            if (titles[i].equals(type)) {
                binding.viewPager.setCurrentItem(i, false);
            }
        }
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.editText.addTextChangedListener(new EditTextWatcher(this, 5));
        binding.editText.setOnEditorActionListener(new SearchEditorActionListener(this, 7));
        // The title typed on the topic screen is the first keyword.
        if (title != null && !title.isEmpty()) {
            binding.editText.setText(title);
        }
        // Posted to the main looper 300 ms after onCreate, the same delay the search screens use
        // before showing the keyboard.
        handler.postDelayed(new UiUpdateTask(this, 22), 300);
    }
}
