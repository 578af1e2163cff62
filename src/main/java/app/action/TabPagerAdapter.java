/*
 * Supplies tabs to ViewPager2 from a caller-owned list of prebuilt BaseFragment instances. Each
 * instance is returned as is, not created anew. The item ids come from each fragment's itemId, and
 * containsItem checks them with a linear scan.
 */
package app.action;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import base.BaseFragment;

import java.util.ArrayList;

/**
 * Adapter providing fragments for tab ViewPager2.
 * Integrates with FragmentStateAdapter to support ViewPager2 functionality.
 * Provides a Fragment instance and a stable item id for each tab.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {
    private final ArrayList<BaseFragment> tabs;

    public TabPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList<BaseFragment> tabs) {
        super(fragmentManager, lifecycle);
        this.tabs = tabs;
    }

    @Override
    public Fragment createFragment(int position) {
        // The list's fragment is returned directly, so each position must hold its own instance.
        return tabs.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    /**
     * FragmentStateAdapter pairs getItemId with containsItem to decide which saved fragments
     * survive a data change. The ids must be unique and stable.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (BaseFragment tab : tabs) {
            if (tab.itemId == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getItemId(int position) {
        // An itemId shared by two tabs would make the pager treat them as one item.
        return tabs.get(position).itemId;
    }




}
