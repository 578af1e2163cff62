/*
 * Holds the views of two inflated layouts in thirteen generic final slots, plus named aliases for
 * the activity_app_version screen; the two layouts are that screen and the item_app_lastest_update
 * list row. Each static factory inflates its layout and looks up every required child by id in a
 * fixed order. It hands the found views to the constructor whose first parameter is a ViewGroup;
 * the first missing child stops the lookups and throws a NullPointerException naming that id. That
 * constructor fills the aliases only when its pagerHolder argument is an ErrorLayoutBinding, as
 * inflateVersion passes. The other three constructors store slots only.
 */
package app.binding;

import android.view.LayoutInflater;
import app.menu.MenuBinder;
import emptyview.EmptyViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.apps.R;
import com.elderex.apps.myViews.layout.RSoftInputLayout2;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;
import com.elderex.apps.myViews.scroll.myHorScrollView;
import com.elderex.apps.myViews.text.textutillib.RichEditText;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import errorview.ErrorLayoutBinding;

import views.ViewFinder;

public final class AppVersionBinding {
    /**
     * Slot types are broad because each layout puts different widgets here, so a slot's name does
     * not tell what it holds. For example, inflateItem stores the MaterialButton in titleView, the
     * size text in pagerHolder and the version text in toolbarView; read the factory's constructor
     * call before relying on a slot.
     */
    public final View rootGroup;
    public final View titleView;
    public final View chanelText;
    public final View changesText;
    public final View iconView;
    public final View contentView;
    public final View buttonView;
    /**
     * For activity_app_version these two hold the EmptyStateBinding and ErrorLayoutBinding of the
     * included empty and error layouts, while the list row puts its rating and size TextViews
     * here, so check the type before casting.
     */
    public final Object listHolder;
    public final Object pagerHolder;
    public final View ratingView;
    public final View refreshView;
    public final View toolbarView;
    public final View footerView;

    // The views under the names the screens use; filled where the layout has them.
    public View rootView;
    /**
     * coordinator and rootView are the only aliases the first constructor sets for every layout;
     * all others stay null unless it sees an ErrorLayoutBinding, and the other three constructors
     * leave every alias null.
     */
    public View coordinator;
    public View channelChip;
    public View deviceChip;
    public View sortChip;
    public View progressBar;
    public View recyclerView;
    public View refreshLayout;
    /**
     * refreshLayout, swipeRefresh and swipeRefreshLayout all end up as the same
     * SwipeRefreshLayout, so a listener set through one name applies to the others.
     */
    public View swipeRefresh;
    public View toolbar;
    public Object emptyState;
    /**
     * menu and menuBinder refer to one MenuBinder instance built from the error layout's views.
     */
    public Object menu;
    public Object menuBinder;
    public View contentLayout;
    public View fab;
    public View frameworkChip;
    public View swipeRefreshLayout;
    public Object emptyView;
    public Object errorLayout;

    /**
     * Both factories call this constructor because its parameter types are wide enough for the
     * CoordinatorLayout screen and the ConstraintLayout row alike. The other 13-parameter
     * constructor needs a ConstraintLayout and an ImageView first, which neither factory passes.
     */
    public AppVersionBinding(ViewGroup rootGroup, View titleView, TextView chanelText, TextView changesText, View iconView, View contentView, View buttonView, Object listHolder, Object pagerHolder, View ratingView, View refreshView, View toolbarView, View footerView) {
        this.rootGroup = rootGroup;
        this.titleView = titleView;
        this.chanelText = chanelText;
        this.changesText = changesText;
        this.iconView = iconView;
        this.contentView = contentView;
        this.buttonView = buttonView;
        this.listHolder = listHolder;
        this.pagerHolder = pagerHolder;
        this.ratingView = ratingView;
        this.refreshView = refreshView;
        this.toolbarView = toolbarView;
        this.footerView = footerView;
        // Set for every layout bound here: the CoordinatorLayout root for the screen, the
        // ConstraintLayout root for the row.
        this.rootView = rootGroup;
        this.coordinator = rootGroup;
        // activity_app_version: chips, empty and error layouts, list, refresh layout, toolbar.
        if (pagerHolder instanceof ErrorLayoutBinding) {
            // inflateItem passes the size TextView in this position, so the row skips this block
            // and only the screen gets its aliases.
            ErrorLayoutBinding error = (ErrorLayoutBinding) pagerHolder;
            // The MenuBinder receives the error layout's root twice, then its retry button and its
            // toolbar; the screen's own toolbar goes to the toolbar alias instead.
            this.menu = new MenuBinder(error.root, error.root, error.retryButton, error.toolbar);
            this.menuBinder = this.menu;
            // emptyState keeps the raw EmptyStateBinding, while emptyView below wraps the same
            // layout's root again through EmptyViewBinding.
            this.emptyState = listHolder;
            this.channelChip = chanelText;
            this.deviceChip = changesText;
            this.sortChip = contentView;
            this.progressBar = ratingView;
            this.recyclerView = refreshView;
            // The refresh layout arrives in the toolbarView slot and the toolbar in footerView,
            // following the argument order in inflateVersion.
            this.refreshLayout = toolbarView;
            this.swipeRefresh = toolbarView;
            this.toolbar = footerView;
            this.contentLayout = rootGroup;
            // The cast holds because inflateVersion always pairs an EmptyStateBinding in
            // listHolder with the ErrorLayoutBinding in pagerHolder; a caller passing an
            // ErrorLayoutBinding without that pairing gets a ClassCastException here.
            this.emptyView = EmptyViewBinding.bind(((EmptyStateBinding) listHolder).rootLayout);
            this.errorLayout = error;
            this.fab = buttonView;
            this.frameworkChip = iconView;
            this.swipeRefreshLayout = toolbarView;
        }
    }

    /**
     * Inflates the screen with no parent, so the root's XML layout params are not resolved against
     * a container. Before each lookup, id is set to the id being looked up. For example, if
     * chip_device is absent, id is R.id.chip_device when the chain falls through, and the
     * exception names that resource.
     */
    public static AppVersionBinding inflateVersion(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_app_version, null, false);
        int id = R.id.AppBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(R.id.AppBarLayout, view);
        if (appBarLayout != null) {
            id = R.id.chip_chanel;
            Chip chipChanel = (Chip) ViewFinder.findChildViewById(R.id.chip_chanel, view);
            if (chipChanel != null) {
                id = R.id.chip_device;
                Chip chipDevice = (Chip) ViewFinder.findChildViewById(R.id.chip_device, view);
                if (chipDevice != null) {
                    id = R.id.chip_framework;
                    Chip chipFramework = (Chip) ViewFinder.findChildViewById(R.id.chip_framework, view);
                    if (chipFramework != null) {
                        id = R.id.chip_sort;
                        Chip chipSort = (Chip) ViewFinder.findChildViewById(R.id.chip_sort, view);
                        if (chipSort != null) {
                            id = R.id.fab;
                            FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildViewById(R.id.fab,
                                    view);
                            if (fab != null) {
                                id = R.id.layout_empty;
                                View layoutEmpty = ViewFinder.findChildViewById(R.id.layout_empty, view);
                                if (layoutEmpty != null) {
                                    EmptyStateBinding emptyBinding = EmptyStateBinding.bind(layoutEmpty);
                                    id = R.id.layout_error;
                                    View layoutError = ViewFinder.findChildViewById(R.id.layout_error, view);
                                    if (layoutError != null) {
                                        ErrorLayoutBinding errorBinding = ErrorLayoutBinding.bind(layoutError);
                                        id = R.id.progressBar;
                                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar,
                                                view);
                                        if (progressBar != null) {
                                            id = R.id.recyclerView;
                                            loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(R.id.recyclerView,
                                                    view);
                                            if (recyclerView != null) {
                                                id = R.id.refreshlayout;
                                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.refreshlayout,
                                                        view);
                                                if (refreshLayout != null) {
                                                    id = R.id.toolbar;
                                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar,
                                                            view);
                                                    if (toolbar != null) {
                                                        // The root must be a CoordinatorLayout or the cast
                                                        // throws ClassCastException. The AppBarLayout lands
                                                        // in titleView; the channel, device and framework
                                                        // chips land in chanelText, changesText and
                                                        // iconView; chip_sort lands in contentView.
                                                        return new AppVersionBinding((CoordinatorLayout) view, appBarLayout,
                                                                chipChanel, chipDevice, chipFramework, chipSort, fab,
                                                                emptyBinding, errorBinding, progressBar, recyclerView,
                                                                refreshLayout, toolbar);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates one row against parent for its layout params without attaching it, which leaves
     * adding the row to the caller. The card, imageView and the child with id view are checked for
     * presence but not kept, so a row lacking them fails even though no slot holds them.
     */
    public static AppVersionBinding inflateItem(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_app_lastest_update, parent, false);
        int id = R.id.button;
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(R.id.button, view);
        if (button != null) {
            id = R.id.cardView;
            if ((CardView) ViewFinder.findChildViewById(R.id.cardView, view) != null) {
                id = R.id.chanel;
                TextView chanel = (TextView) ViewFinder.findChildViewById(R.id.chanel, view);
                if (chanel != null) {
                    id = R.id.changes;
                    TextView changes = (TextView) ViewFinder.findChildViewById(R.id.changes, view);
                    if (changes != null) {
                        id = R.id.icon;
                        ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.icon, view);
                        if (icon != null) {
                            id = R.id.imageView;
                            if ((ImageView) ViewFinder.findChildViewById(R.id.imageView, view) != null) {
                                // The root is cast before the remaining lookups, so a root that is
                                // not a ConstraintLayout throws ClassCastException even if every
                                // child exists.
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                id = R.id.newChanges;
                                TextView newChanges = (TextView) ViewFinder.findChildViewById(R.id.newChanges, view);
                                if (newChanges != null) {
                                    id = R.id.rating;
                                    TextView rating = (TextView) ViewFinder.findChildViewById(R.id.rating, view);
                                    if (rating != null) {
                                        id = R.id.size;
                                        TextView size = (TextView) ViewFinder.findChildViewById(R.id.size, view);
                                        if (size != null) {
                                            id = R.id.title;
                                            TextView title = (TextView) ViewFinder.findChildViewById(R.id.title,
                                                    view);
                                            if (title != null) {
                                                id = R.id.type;
                                                TextView type = (TextView) ViewFinder.findChildViewById(R.id.type, view);
                                                if (type != null) {
                                                    id = R.id.version;
                                                    TextView version = (TextView) ViewFinder.findChildViewById(R.id.version,
                                                            view);
                                                    if (version != null) {
                                                        id = R.id.view;
                                                        if (ViewFinder.findChildViewById(R.id.view, view) != null) {
                                                            id = R.id.view_blue;
                                                            View viewBlue = ViewFinder.findChildViewById(R.id.view_blue,
                                                                    view);
                                                            if (viewBlue != null) {
                                                                // The root fills both rootGroup and contentView.
                                                                // newChanges, rating, size, title, type, version and
                                                                // view_blue fill buttonView through footerView in
                                                                // that order, so their slot names say nothing of
                                                                // their content.
                                                                return new AppVersionBinding(rootLayout, button, chanel,
                                                                        changes, icon, rootLayout, newChanges, rating,
                                                                        size, title, type, version, viewBlue);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stores its arguments except the first: rootLayout is accepted but not kept, and the
     * parameter called rootGroup is a TextView. No alias is set, so rootView, coordinator and the
     * rest stay null.
     */
    public AppVersionBinding(ConstraintLayout rootLayout, TextView rootGroup, MaterialButton titleView, MaterialButton chanelText, MaterialButton changesText, TextView iconView, ImageView contentView, ShapeableImageView buttonView, TextView listHolder, TextView pagerHolder, TabLayout ratingView, TextView refreshView, Toolbar footerView, ViewPager2 toolbarView) {
        this.rootGroup = rootGroup;
        this.titleView = titleView;
        this.chanelText = chanelText;
        this.changesText = changesText;
        this.iconView = iconView;
        this.contentView = contentView;
        this.buttonView = buttonView;
        this.listHolder = listHolder;
        this.pagerHolder = pagerHolder;
        this.ratingView = ratingView;
        this.refreshView = refreshView;
        this.footerView = footerView;
        this.toolbarView = toolbarView;
    }

    /**
     * Keeps all thirteen arguments in the slots of the same names and sets no alias. It differs
     * from the first constructor by requiring a ConstraintLayout and an ImageView as its first two
     * arguments.
     */
    public AppVersionBinding(ConstraintLayout rootGroup, ImageView titleView, ImageView chanelText, ImageView changesText, ImageView iconView, RichEditText contentView, ProgressBar buttonView, SmoothProgressBar listHolder, ProgressBar pagerHolder, RecyclerView ratingView, RSoftInputLayout2 refreshView, Toolbar toolbarView, ViewPager2 footerView) {
        this.rootGroup = rootGroup;
        this.titleView = titleView;
        this.chanelText = chanelText;
        this.changesText = changesText;
        this.iconView = iconView;
        this.contentView = contentView;
        this.ratingView = ratingView;
        this.buttonView = buttonView;
        this.listHolder = listHolder;
        this.pagerHolder = pagerHolder;
        this.refreshView = refreshView;
        this.footerView = footerView;
        this.toolbarView = toolbarView;
    }

    /**
     * scrollView is accepted but not stored, and the rootGroup slot receives the
     * AppCompatAutoCompleteTextView passed second. No alias is set.
     */
    public AppVersionBinding(XiaYiYeNestedScrollView scrollView, AppCompatAutoCompleteTextView rootGroup, CardView titleView, Chip chanelText, Chip changesText, Chip iconView, Chip contentView, myHorScrollView buttonView, TextInputEditText listHolder, RecyclerView pagerHolder, XiaYiYeNestedScrollView ratingView, TextInputEditText refreshView, AppCompatAutoCompleteTextView toolbarView, TextInputLayout footerView) {
        this.rootGroup = rootGroup;
        this.titleView = titleView;
        this.chanelText = chanelText;
        this.changesText = changesText;
        this.iconView = iconView;
        this.contentView = contentView;
        this.buttonView = buttonView;
        this.listHolder = listHolder;
        this.pagerHolder = pagerHolder;
        this.ratingView = ratingView;
        this.refreshView = refreshView;
        this.toolbarView = toolbarView;
        this.footerView = footerView;
    }
}
