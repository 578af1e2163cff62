/*
 * Holds eleven views of a layout in final fields, set by one of two constructors whose parameter
 * lists fit different layouts. Neither constructor stores its first, ConstraintLayout argument,
 * and no lookup or inflation happens here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;

public final class ContentBinding {
    public final LinearLayout headerView;
    public final ImageView avatarView;
    public final View badgeView;
    public final TextView titleView;
    /**
     * contentTitle, contentCover, subtitleText, footerView and separatorView are typed View
     * because the two constructors pass different widgets; for example, contentTitle is a
     * ProgressBar in one and a TextInputEditText in the other.
     */
    public final View contentTitle;
    public final TextView contentBody;
    public final View contentCover;
    public final Toolbar toolbar;
    public final View subtitleText;
    public final View footerView;
    public final View separatorView;

    /**
     * Here badgeView also holds a ShapeableImageView, contentTitle a ProgressBar, and
     * contentCover, subtitleText, footerView and separatorView are all TextViews.
     */
    public ContentBinding(ConstraintLayout rootLayout, LinearLayout headerView, ShapeableImageView avatarView, ShapeableImageView badgeView, TextView titleView, ProgressBar contentTitle, TextView contentBody, TextView contentCover, Toolbar toolbar, TextView subtitleText, TextView footerView, TextView separatorView) {
        this.headerView = headerView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.contentTitle = contentTitle;
        this.contentBody = contentBody;
        this.contentCover = contentCover;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.footerView = footerView;
        this.separatorView = separatorView;
    }

    /**
     * Parameters arrive in a different order from the fields. avatarView gets a
     * FloatingActionButton, which fits because it is an ImageView; contentCover gets a nested
     * scroll view and subtitleText a RecyclerView.
     */
    public ContentBinding(ConstraintLayout rootLayout, TextView titleView, FloatingActionButton avatarView, TextInputEditText badgeView, LinearLayout headerView, XiaYiYeNestedScrollView contentCover, RecyclerView subtitleText, TextInputLayout footerView, TextInputLayout separatorView, TextView contentBody, TextInputEditText contentTitle, Toolbar toolbar) {
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.headerView = headerView;
        this.contentCover = contentCover;
        this.subtitleText = subtitleText;
        this.footerView = footerView;
        this.separatorView = separatorView;
        this.contentBody = contentBody;
        this.contentTitle = contentTitle;
        this.toolbar = toolbar;
    }
}
