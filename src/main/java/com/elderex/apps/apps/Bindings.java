/*
 * Holds the views of the rate list screen in one final-field class built by a single constructor.
 * Most views are stored under two or more names, so many field pairs are the same object. A
 * listener, text or visibility set through one name is seen through every other name for that
 * view. Nothing is checked for null; each argument is stored as it is passed.
 */
package com.elderex.apps.apps;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import emptyview.EmptyViewBinding;
import errorview.ErrorLayoutBinding;

/**
 * View bindings of this package's screens that have no class of their own.
 */
public final class Bindings {

    /**
     * Views of activity_rate_list (rateListActivity), under the names its code and listeners use.
     */
    public static final class RateListBinding {
        /**
         * root and contentLayout below are the same CoordinatorLayout.
         */
        public final CoordinatorLayout root;
        // button_sort: opens the sort dialog and shows the sort label
        public final Chip sizeRow;
        /**
         * The same chip as sizeRow; either name can set the sort label.
         */
        public final Chip sortLabelView;
        // star filters chip_1 to chip_5
        public final Chip chip1;
        public final Chip chip2;
        public final Chip chip3;
        public final Chip chip4;
        public final Chip chip5;
        /**
         * These five fields hold the star chips, whatever their names say: tagChip is chip1,
         * positiveButton chip2, negativeButton chip3, divider chip4 and badge chip5.
         */
        public final Chip tagChip;
        public final Chip positiveButton;
        public final Chip negativeButton;
        public final Chip divider;
        public final Chip badge;
        // chip_all, chip_bad, chip_good
        public final Chip chipAll;
        /**
         * dateRow is chipAll; chipCriticized and ratingRow are both chip_bad; chipPraised and
         * typeRow are both chip_good.
         */
        public final Chip dateRow;
        public final Chip chipCriticized;
        public final Chip ratingRow;
        public final Chip chipPraised;
        public final Chip typeRow;
        // the app icon and title in the header
        public final ShapeableImageView thumbnail;
        public final TextView nameText;
        /**
         * Nested bindings of the included empty and error layouts; errorView below is the same
         * ErrorLayoutBinding as errorLayout.
         */
        public final EmptyViewBinding emptyView;
        public final ErrorLayoutBinding errorLayout;
        public final ProgressBar progressBar;
        /**
         * footer and recyclerView are one loadMoreRecyclerView, so paging set up through either
         * name drives the same list.
         */
        public final loadMoreRecyclerView footer;
        public final loadMoreRecyclerView recyclerView;
        /**
         * refreshlayout, refreshLayout and swipeRefreshLayout are all the same SwipeRefreshLayout,
         * so stopping the refresh through any of them stops it for all.
         */
        public final SwipeRefreshLayout refreshlayout;
        public final SwipeRefreshLayout refreshLayout;
        // star icon, shown only while a star filter is on
        public final ImageView scoreView;
        public final Toolbar toolbarView;
        // type: the name of the current filter
        public final TextView filterText;
        // the same views under the names the loaders use
        public final ErrorLayoutBinding errorView;
        public final CoordinatorLayout contentLayout;
        public final SwipeRefreshLayout swipeRefreshLayout;

        /**
         * Each argument goes to every field that names it; no view is looked up or created here,
         * so the caller must pass the views of an already inflated activity_rate_list.
         */
        public RateListBinding(CoordinatorLayout root, Chip sortChip, Chip chip1, Chip chip2, Chip chip3,
                               Chip chip4, Chip chip5, Chip chipAll, Chip chipBad, Chip chipGood,
                               ShapeableImageView icon, EmptyViewBinding emptyBinding,
                               ErrorLayoutBinding errorBinding, ProgressBar progressBar,
                               loadMoreRecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
                               ImageView star, TextView title, Toolbar toolbar, TextView type) {
            this.root = root;
            this.sizeRow = sortChip;
            this.sortLabelView = sortChip;
            this.chip1 = chip1;
            this.tagChip = chip1;
            this.chip2 = chip2;
            this.positiveButton = chip2;
            this.chip3 = chip3;
            this.negativeButton = chip3;
            this.chip4 = chip4;
            this.divider = chip4;
            this.chip5 = chip5;
            this.badge = chip5;
            this.chipAll = chipAll;
            this.dateRow = chipAll;
            this.chipCriticized = chipBad;
            this.ratingRow = chipBad;
            this.chipPraised = chipGood;
            this.typeRow = chipGood;
            this.thumbnail = icon;
            this.emptyView = emptyBinding;
            this.errorLayout = errorBinding;
            this.progressBar = progressBar;
            this.footer = recyclerView;
            this.recyclerView = recyclerView;
            this.refreshlayout = refreshLayout;
            this.refreshLayout = refreshLayout;
            this.scoreView = star;
            this.nameText = title;
            this.toolbarView = toolbar;
            this.filterText = type;
            // Set from the same argument as errorLayout, so both fields always refer to one
            // binding.
            this.errorView = errorBinding;
            this.contentLayout = root;
            this.swipeRefreshLayout = refreshLayout;
        }
    }
}
