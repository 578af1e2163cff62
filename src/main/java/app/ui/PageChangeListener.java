/*
 * Keeps the bottom navigation in step with the ViewPager2. When a page is selected, it notifies
 * that page's fragment and highlights the matching menu item.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elderex.apps.MainActivity;
import com.elderex.apps.R;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        MainActivity a = activity;
        // fragments is indexed by page position, so it must hold an entry for every page the pager
        // can show.
        a.fragments.get(position).onSelected();
        BottomNavigationView bottomNav;
        int itemId;
        // Positions 0 to 3 map to home, rank, square and person. Any other position returns after
        // onSelected without changing the menu.
        switch (position) {
            case 0:
                bottomNav = a.binding.bottomNavigation;
                itemId = R.id.home;
                break;
            case 1:
                bottomNav = a.binding.bottomNavigation;
                itemId = R.id.rank;
                break;
            case 2:
                bottomNav = a.binding.bottomNavigation;
                itemId = R.id.square;
                break;
            case 3:
                bottomNav = a.binding.bottomNavigation;
                itemId = R.id.person;
                break;
            default:
                return;
        }
        bottomNav.setSelectedItemId(itemId);
    }
}
