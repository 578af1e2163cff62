/*
 * Keeps the home page's app bar, buttons, avatar, card, tabs, title and pager in final fields, and
 * exposes three of them a second time under other names so that both sets of callers share the
 * same view objects.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class HomePageBinding {

    public final AppBarLayout appBar;
    public final ImageButton backButton;

    public final FloatingActionButton fab;

    public final ShapeableImageView avatar;

    public final CardView card;
    public final TabLayout tabs;

    public final TextView titleText;
    public final ViewPager pager;

    /**
     * The rootView argument is accepted but not stored. Only the child views are kept.
     */
    // The notify button (badge anchor), the fab and the pager under the names the screens use.
    public final ImageButton badgeAnchor;
    public final FloatingActionButton filterBar;
    public final ViewPager viewPager;

    /**
     * Arguments are stored as given with no null checks, so a missing view shows up only when the
     * field is first used.
     */
    public HomePageBinding(
            CoordinatorLayout rootView,
            AppBarLayout appBar,
            ImageButton backButton,
            FloatingActionButton fab,
            ShapeableImageView avatar,
            CardView card,
            TabLayout tabs,
            TextView titleText,
            ViewPager pager) {
        this.appBar = appBar;
        this.backButton = backButton;
        this.fab = fab;
        this.avatar = avatar;
        this.card = card;
        this.tabs = tabs;
        this.titleText = titleText;
        this.pager = pager;
        // Each alias is the same instance as its source field, not a copy. Anything set through
        // badgeAnchor, filterBar or viewPager, such as listeners, an adapter or visibility, is
        // therefore seen through backButton, fab and pager too.
        this.badgeAnchor = backButton;
        this.filterBar = fab;
        this.viewPager = pager;
    }
}
