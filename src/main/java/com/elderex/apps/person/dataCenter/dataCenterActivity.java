/*
 * Builds a two-tab screen. A view pager backed by TabPagerAdapter holds two complaint fragments,
 * and TabLayoutMediator keeps the tab strip and the pager in step, with each tab's title coming
 * from TabTitleConfigurer. The fragment list and the title array are matched by position, and the
 * pager opens on the first tab.
 */
package com.elderex.apps.person.dataCenter;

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
import app.complaint.ComplainFragment;
import app.complaint.ComplainFragment2;
import base.BaseActivity;
import base.BaseFragment;

/**
 * Data center: the complaints the user filed and those filed about the user, as two tabs.
 */
public class dataCenterActivity extends BaseActivity {

    public static final int INITIAL_INDEX = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public TabsBinding binding;
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_data_center, null, false);
        binding = TabsBinding.bind(view);
        setContentView(view);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // Titles match fragments by index: 我的投诉 heads ComplainFragment2 and 被投诉 heads
        // ComplainFragment, so the two lists must be reordered together.
        String[] titles = new String[]{"我的投诉", "被投诉"};
        fragments.clear();
        fragments.add(new ComplainFragment2());
        fragments.add(new ComplainFragment());
        binding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabTitleConfigurer(6, titles)).attach();
        // Passing false jumps straight to the first tab without the scroll animation.
        binding.viewPager.setCurrentItem(INITIAL_INDEX, false);
    }
}
