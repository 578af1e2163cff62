/*
 * Binds the fragment_homepage layout: a coordinator layout holding an app bar, a notification
 * button, an icon image, a search card, a tab strip, a text view, a pager and one floating action
 * button. inflate creates the tree detached, adds it to a parent when asked and passes it to bind.
 * bind looks up eight ids in order and throws on the first one that is absent. The floating button
 * is exposed under three field names, fab, signIcon and signView, all set from the one reference
 * the constructor receives, so code using any of them acts on the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.elderex.apps.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_homepage: app bar with avatar, search card and tabs over a pager.
 */
public final class FragmentHomepageBinding {
    @NonNull public final CoordinatorLayout rootView;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final ImageButton buttonNotify;
    @NonNull public final FloatingActionButton fab;
    @NonNull public final ShapeableImageView icon;
    @NonNull public final CardView searchLayout;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final TextView textViewChar;
    @NonNull public final ViewPager viewPager;
    /** The fab, which on the first tab is the daily sign-in button (icon and guide target). */
    @NonNull public final FloatingActionButton signIcon;
    /**
     * A third alias of fab. The constructor sets it without a parameter of its own, so it can
     * never refer to a different view than fab or signIcon.
     */
    @NonNull public final FloatingActionButton signView;

    /**
     * Takes nine views. signIcon and signView are derived here from fab rather than passed in.
     */
    public FragmentHomepageBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageButton buttonNotify, @NonNull FloatingActionButton fab, @NonNull ShapeableImageView icon, @NonNull CardView searchLayout, @NonNull TabLayout tabLayout, @NonNull TextView textViewChar, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.buttonNotify = buttonNotify;
        this.fab = fab;
        this.icon = icon;
        this.searchLayout = searchLayout;
        this.tabLayout = tabLayout;
        this.textViewChar = textViewChar;
        this.viewPager = viewPager;
        // Both aliases copy fab after it is stored, so all three fields name one button.
        this.signIcon = fab;
        this.signView = fab;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the coordinator layout itself. With
        // true it would return the parent, which bind would then treat as the root.
        View root = inflater.inflate(R.layout.fragment_homepage, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view by its id; the first one missing is named in the exception. */
    @NonNull
    public static FragmentHomepageBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before every lookup, so after a break it still names the view that was
        // not found.
        missingId: {
            id = R.id.AppBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.button_notify;
            ImageButton buttonNotify = rootView.findViewById(id);
            if (buttonNotify == null) {
                break missingId;
            }
            id = R.id.fab;
            FloatingActionButton fab = rootView.findViewById(id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.icon;
            ShapeableImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.searchLayout;
            CardView searchLayout = rootView.findViewById(id);
            if (searchLayout == null) {
                break missingId;
            }
            id = R.id.tablayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.textView_char;
            TextView textViewChar = rootView.findViewById(id);
            if (textViewChar == null) {
                break missingId;
            }
            id = R.id.viewpager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a CoordinatorLayout, even
            // after all eight lookups have passed.
            return new FragmentHomepageBinding((CoordinatorLayout) rootView, appBarLayout, buttonNotify, fab, icon, searchLayout, tabLayout, textViewChar, viewPager);
        }
        // Example: if the pager is missing, id is R.id.viewpager here and the message ends with
        // "id/viewpager".
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
