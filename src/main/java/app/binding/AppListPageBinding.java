/*
 * Holds the views of list-style pages in twenty public slot fields so screens can use them without
 * looking each one up. Three constructors take three different sets of view types but store them
 * in the same slots, so what a slot holds depends on which constructor built the object. Only the
 * first constructor also copies its slots into the mutable, screen-named fields declared below;
 * the other two leave those names null. row5 and row6 are typed Object because the third
 * constructor stores an EmptyStateBinding and a MenuBinder there.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import app.menu.MenuBinder;

public final class AppListPageBinding {
    public final View headerView;
    public final ImageView imageView;
    public final Chip chip;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final View extraView;
    public final ShapeableImageView avatar;
    public final View iconView;
    public final View row1;
    public final View row2;
    public final View row3;
    public final View row4;
    /**
     * Typed Object so it can hold the LinearLayout of the first two constructors or the
     * EmptyStateBinding of the third; callers must cast to the type their constructor stored.
     */
    public final Object row5;
    /**
     * Same reason as row5: a LinearLayout in the first two constructors, a MenuBinder in the
     * third.
     */
    public final Object row6;
    public final View row7;
    /**
     * A LinearLayout, a ConstraintLayout or the load-more RecyclerView depending on the
     * constructor, so only ViewGroup methods are available without a cast.
     */
    public final ViewGroup listContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * A ConstraintLayout, a TextView or a SwipeRefreshLayout depending on the constructor.
     */
    public final View footerView;
    /**
     * A TextView in the first constructor and a Toolbar in the other two, so casting it to Toolbar
     * fails with ClassCastException on person-page bindings.
     */
    public final View toolbarView;

    // The person page's views under the names its screen uses (first constructor only).
    public TextView versionText;
    public TextView nameText;
    public ImageView thumbnail;
    public Chip tagChip;
    public View badge;
    public View header;
    public View footer;
    public View arrow;
    public View divider;
    public View height;
    public View width;
    public View submenuLayout;
    public View extraLayout;
    public View emptyState;
    public View linkText;
    public View container;
    public View negativeButton;
    public View positiveButton;
    public View sizeRow;
    public View dateRow;
    public View footerRow;

    /**
     * Argument order differs from the second constructor: listContainer comes before titleText and
     * subtitleText, footerView is a ConstraintLayout and toolbarView a TextView.
     */
    public AppListPageBinding(ConstraintLayout rootView, View headerView, ImageView imageView, Chip chip, MaterialButton primaryButton, MaterialButton secondaryButton, View extraView, ShapeableImageView avatar, ImageView iconView, LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout row4, LinearLayout row5, LinearLayout row6, LinearLayout row7, LinearLayout listContainer, TextView titleText, TextView subtitleText, ConstraintLayout footerView, TextView toolbarView) {
        this.headerView = headerView;
        this.imageView = imageView;
        this.chip = chip;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.extraView = extraView;
        this.avatar = avatar;
        this.iconView = iconView;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.listContainer = listContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerView = footerView;
        this.toolbarView = toolbarView;
        // fragment_person: nickname, icon, sign-in chip, account submenu and the menu rows.
        this.versionText = subtitleText;
        this.nameText = titleText;
        this.thumbnail = iconView;
        this.tagChip = chip;
        this.badge = imageView;
        this.header = headerView;
        this.footer = listContainer;
        this.arrow = avatar;
        this.divider = extraView;
        // height and submenuLayout both refer to row1, and width and extraLayout both refer to
        // row3, so a change made through either name shows on the same view.
        this.height = row1;
        this.submenuLayout = row1;
        this.sizeRow = row2;
        this.width = row3;
        this.extraLayout = row3;
        this.dateRow = row4;
        this.linkText = row5;
        this.container = row6;
        this.footerRow = row7;
        // The footer slot serves as emptyState, while the field named footer points at
        // listContainer instead.
        this.emptyState = footerView;
        this.negativeButton = primaryButton;
        this.positiveButton = secondaryButton;
    }

    /**
     * Takes the same kinds of slots as the first constructor but a ConstraintLayout as
     * listContainer and a Toolbar as toolbarView; versionText, nameText and the other screen names
     * stay null here.
     */
    public AppListPageBinding(ConstraintLayout rootView, View headerView, ImageView imageView, Chip chip, MaterialButton primaryButton, MaterialButton secondaryButton, View extraView, ShapeableImageView avatar, ImageView iconView, LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout row4, LinearLayout row5, LinearLayout row6, LinearLayout row7, TextView titleText, TextView subtitleText, ConstraintLayout listContainer, TextView footerView, Toolbar toolbarView) {
        this.headerView = headerView;
        this.imageView = imageView;
        this.chip = chip;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.extraView = extraView;
        this.avatar = avatar;
        this.iconView = iconView;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.listContainer = listContainer;
        this.footerView = footerView;
        this.toolbarView = toolbarView;
    }

    /**
     * headerView is a CoordinatorLayout, most button and row slots hold Chips, row7 is a
     * ProgressBar, listContainer the load-more RecyclerView and footerView a SwipeRefreshLayout.
     * Arguments arrive in a different order from the other constructors, so match them by name,
     * not position, when changing a call.
     */
    public AppListPageBinding(CoordinatorLayout headerView, Chip chip, Chip primaryButton, Chip secondaryButton, Chip extraView, Chip iconView, Chip row1, Chip row2, Chip row3, Chip row4, ShapeableImageView avatar, EmptyStateBinding row5, MenuBinder row6, ProgressBar row7, loadMoreRecyclerView listContainer, SwipeRefreshLayout footerView, ImageView imageView, TextView titleText, Toolbar toolbarView, TextView subtitleText) {
        this.headerView = headerView;
        this.chip = chip;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.extraView = extraView;
        this.iconView = iconView;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.avatar = avatar;
        // row5 and row6 receive binding objects rather than views.
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.listContainer = listContainer;
        this.footerView = footerView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.toolbarView = toolbarView;
        this.subtitleText = subtitleText;
    }
}
