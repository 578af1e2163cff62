/*
 * Serves the tab pages of one of three host fragments to a ViewPager, reading the host's own page
 * list on every call instead of keeping a copy. The type chosen at construction picks the host: 0
 * for GameFragment, 1 for HomepageFragment2, and any other value for SquareFragment2.
 */
package com.elderex.apps.main.game;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elderex.apps.main.homepage.HomepageFragment2;

import base.BaseFragment;
import app.rank.SquareFragment2;

public final class GamePagerAdapter extends FragmentPagerAdapter {
    public final int type;
    public final BaseFragment owner;

    @Override
    public final int getCount() {
        // The owner must match the type; for example, type 0 with a HomepageFragment2 owner fails
        // here with ClassCastException.
        switch (this.type) {
            case 0:
                GameFragment gameFragment = (GameFragment) this.owner;
                return gameFragment.tabFragments.size();
            case 1:
                HomepageFragment2 homepageFragment2 = (HomepageFragment2) this.owner;
                return homepageFragment2.fragments.size();
            default:
                SquareFragment2 squareFragment2 = (SquareFragment2) this.owner;
                return squareFragment2.pages.size();
        }
    }

    @Override
    public final Fragment getItem(int i) {
        // Index i must be below the count returned for the same type, since it indexes the host
        // list directly.
        switch (this.type) {
            case 0:
                GameFragment gameFragment = (GameFragment) this.owner;
                return gameFragment.tabFragments.get(i);
            case 1:
                HomepageFragment2 homepageFragment2 = (HomepageFragment2) this.owner;
                return homepageFragment2.fragments.get(i);
            default:
                SquareFragment2 squareFragment2 = (SquareFragment2) this.owner;
                return squareFragment2.pages.get(i);
        }
    }

    public GamePagerAdapter(BaseFragment baseFragment, FragmentManager host, int i) {
        super(host);
        this.type = i;
        this.owner = baseFragment;
    }
}
