/*
 * Reacts to ViewPager page changes in GameFragment. It lazily loads the selected tab and shows the
 * floating add button only on the category tab; the scroll callbacks do nothing.
 */
package com.elderex.apps.main.game;

import androidx.viewpager.widget.ViewPager;

public final class GamePageChangeListener implements ViewPager.OnPageChangeListener {
    public final GameFragment owner;

    public GamePageChangeListener(GameFragment gameFragment) {
        this.owner = gameFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int position) {
        GameFragment gameFragment = this.owner;
        // position indexes tabFragments, so the pager's page order must match that list.
        gameFragment.tabFragments.get(position).onLazyLoad();
        // The add button belongs to the category tab only
        if (position == 2) {
            gameFragment.binding.fab.show();
        } else if (gameFragment.binding.fab.isShown()) {
            gameFragment.binding.fab.hide();
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int positionOffsetPixels) {
    }
}
