/*
 * Builds a four-tab library screen. TabPagerAdapter serves the fragments to the view pager, and
 * TabLayoutMediator links the tab strip to the pager with titles from TabTitleConfigurer. The
 * toolbar gets a menu whose item clicks go to SwipeMenuListener, and the pager starts on the first
 * tab.
 */
package com.elderex.apps.person.library;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.elderex.apps.R;
import com.elderex.apps.post.app.TabTitleConfigurer;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import app.action.TabPagerAdapter;
import app.binding.TabsBinding;
import app.feed2.PackageListFragment;
import app.feed2.PostFeedFragment;
import app.feed2.PostGridFragment;
import app.feed2.PostListFragment;
import app.feed2.SwipeMenuListener;
import base.BaseActivity;
import base.BaseFragment;

/**
 * The user's library: collected posts, apps and app sets, and bought posts, as tabs.
 */
public class libraryActivity extends BaseActivity {

    public static final int INITIAL_INDEX = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public TabsBinding binding;
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_library, null, false);
        binding = TabsBinding.bind(view);
        setContentView(view);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // The menu is inflated before the click listener is attached, so the listener is set on a
        // toolbar that already has its items.
        binding.toolbar.inflateMenu(R.menu.menu_library);
        binding.toolbar.setOnMenuItemClickListener(new SwipeMenuListener(this, 0));
        // Titles pair with fragments by position: 帖子 goes to PostListFragment, 应用 to
        // PackageListFragment, 应用集 to PostFeedFragment and 已购 to PostGridFragment.
        String[] titles = new String[]{"帖子", "应用", "应用集", "已购"};
        // Clearing first keeps the list at exactly these four, even if it already held fragments.
        fragments.clear();
        fragments.add(new PostListFragment());
        fragments.add(new PackageListFragment());
        fragments.add(new PostFeedFragment());
        fragments.add(new PostGridFragment());
        binding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabTitleConfigurer(8, titles)).attach();
        binding.viewPager.setCurrentItem(INITIAL_INDEX, false);
    }
}
