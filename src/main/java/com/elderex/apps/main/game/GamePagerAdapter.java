package com.elderex.apps.main.game;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.OooOoO0_2;
import androidx.fragment.app.OooOooO_2;

import com.elderex.apps.main.homepage.HomepageFragment2;

import base.BaseFragment;
import app.rank.SquareFragment2;

/**
 * Pager adapter shared by three hosts; type chooses which host's fragment list to read: 0 for
 * GameFragment, 1 for HomepageFragment2, anything else for SquareFragment2.
 */
public final class GamePagerAdapter extends OooOooO_2 {
    public final int type;
    public final BaseFragment owner;

    @Override
    public final int OooO0OO() {
        switch (this.type) {
            case 0:
                // The owner must be of the class matching the type, or this cast throws
                // ClassCastException.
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
    public final Fragment OooOO0(int i) {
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

    /**
     * The type must match the class of baseFragment.
     */
    public GamePagerAdapter(BaseFragment baseFragment, OooOoO0_2 host, int i) {
        super(host);
        this.type = i;
        this.owner = baseFragment;
    }
}
