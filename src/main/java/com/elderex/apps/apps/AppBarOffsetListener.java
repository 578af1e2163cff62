/*
 * Shows or hides a floating action button as an app bar collapses or expands, for four different
 * screens, and on a fifth screen fades header views by how far the bar has collapsed. The type
 * given at construction picks the screen and decides how target is cast. Each button branch keeps
 * the last offset in a field on the screen itself and compares it with the new one. It reacts only
 * to a change of at least one pixel, and some branches act only on certain pager pages.
 */
package com.elderex.apps.apps;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.apps.main.game.GameFragment;
import com.elderex.apps.main.homepage.HomepageFragment2;
import com.elderex.apps.person.personSpace.personActivity;
import app.config.AppConfig;
import app.rank.SquareFragment2;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    // Selects which screen this shared listener handles
    public final int type;
    /**
     * Must be the screen that matches type, as cast in onOffsetChanged; any other object throws
     * ClassCastException on the first offset change.
     */
    public final Object target;

    public AppBarOffsetListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * i is the app bar's vertical offset, 0 when fully expanded and more negative as it collapses,
     * so lastOffset - i is positive while collapsing and negative while expanding. For example,
     * last -10 and new -30 give 20, so the button hides; last -30 and new -10 give -20, so it
     * shows.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                appVersionActivity activity = (appVersionActivity) obj;
                // The stored offset is updated before any check, so the next delta is always
                // measured from this call even when nothing is shown or hidden.
                int i2 = activity.flag - i;
                activity.flag = i;
                if (Math.abs(i2) >= 1) {
                    if (i2 < 0) {
                        if (!((FloatingActionButton) activity.binding.fab).isShown()) {
                            ((FloatingActionButton) activity.binding.fab).show();
                            return;
                        }
                        return;
                    } else if (((FloatingActionButton) activity.binding.fab).isShown()) {
                        ((FloatingActionButton) activity.binding.fab).hide();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 1:
                GameFragment gameFragment = (GameFragment) obj;
                int i3 = gameFragment.lastOffset - i;
                gameFragment.lastOffset = i;
                // Acts only while the pager is on page 2, but the offset has already been stored
                // for every page.
                if (gameFragment.binding.viewPager.getCurrentItem() == 2 && Math.abs(i3) >= 1) {
                    if (i3 < 0) {
                        if (!gameFragment.binding.fab.isShown()) {
                            gameFragment.binding.fab.show();
                            return;
                        }
                        return;
                    } else if (gameFragment.binding.fab.isShown()) {
                        gameFragment.binding.fab.hide();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 2:
                HomepageFragment2 homepageFragment2 = (HomepageFragment2) obj;
                int i4 = homepageFragment2.lastOffset - i;
                homepageFragment2.lastOffset = i;
                // Returns early unless the pager is on page 2, or on page 0 while
                // AppConfig.showUpdateDialog is false, and also returns when the delta is zero.
                if ((homepageFragment2.binding.viewPager.getCurrentItem() != 2 && (homepageFragment2.binding.viewPager.getCurrentItem() != 0 || AppConfig.showUpdateDialog)) || Math.abs(i4) < 1) {
                    return;
                }
                if (i4 < 0) {
                    if (!homepageFragment2.binding.fab.isShown()) {
                        homepageFragment2.binding.fab.show();
                        return;
                    }
                    return;
                } else if (homepageFragment2.binding.fab.isShown()) {
                    homepageFragment2.binding.fab.hide();
                    return;
                } else {
                    return;
                }
            case 3:
                SquareFragment2 squareFragment2 = (SquareFragment2) obj;
                int i5 = squareFragment2.lastOffset - i;
                squareFragment2.lastOffset = i;
                // The opposite of the game screen's rule: this branch acts on every page except
                // page 2.
                if (squareFragment2.binding.viewPager.getCurrentItem() != 2 && Math.abs(i5) >= 1) {
                    if (i5 < 0) {
                        if (!squareFragment2.binding.fab.isShown()) {
                            squareFragment2.binding.fab.show();
                            return;
                        }
                        return;
                    } else if (squareFragment2.binding.fab.isShown()) {
                        squareFragment2.binding.fab.hide();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                int i6 = personActivity.DEFAULT_CODE;
                personActivity personactivity = (personActivity) obj;
                personactivity.getClass();
                // Fraction of the app bar that is collapsed, 0 to 1
                float abs = Math.abs((float) i / appBarLayout.getTotalScrollRange());
                // Mask alpha runs from 0.5 when expanded to 0.8 when collapsed, while the title
                // fades in and the header content fades out in step. At offset -150 of a 300
                // range, abs is 0.5, so the mask is 0.65, the title 0.5 and the content 0.5.
                personactivity.binding.headerMask.setAlpha((abs * 0.3f) + 0.5f);
                personactivity.binding.collapsedTitle.setAlpha(abs);
                personactivity.binding.headerContent.setAlpha(1.0f - abs);
                return;
        }
    }
}
