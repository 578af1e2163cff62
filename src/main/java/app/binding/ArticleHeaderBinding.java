/*
 * Wraps an inflated article-header row: bind resolves every child by id through
 * UrlBrowseBinding.find and the constructor stores each one in exactly one field, with no aliases.
 * Fields are final and set once, so the binding belongs to the row view it was made from, and each
 * new view needs its own bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.myViews.image.CustomRoundedImageView;
import com.elderex.apps.myViews.indicator.DotIndicatorView;

/**
 * Views of item_article_header, the post shown above its comments: poster, text, pictures (one
 * large image, a swipeable list with its index dots, or a grid) and the attachment, app and app-set rows.
 */
public final class ArticleHeaderBinding {
    public final LinearLayout rootView;
    /**
     * Found by R.id.icon, not an id named after the avatar.
     */
    public final ImageView avatar;
    public final TextView name;
    public final TextView time;
    public final Button followButton;
    public final TextView title;
    public final TextView content;
    public final LinearLayout pictureContainer;
    public final CustomRoundedImageView singleImage;
    public final RecyclerView pictureList;
    /**
     * The binding does not connect this dot bar to pictureList; any syncing between them happens
     * outside this class.
     */
    public final DotIndicatorView indexBar;
    public final RecyclerView pictureRecycler;
    public final Button fileButton;
    public final LinearLayout appLayout;
    public final ImageView appIcon;
    public final TextView appTitle;
    public final Button appSetButton;
    public final TextView commentCount;

    /**
     * Stores each argument unchanged; no null or type checks run here.
     */
    public ArticleHeaderBinding(LinearLayout rootView, ImageView avatar, TextView name, TextView time, Button followButton, TextView title,
            TextView content, LinearLayout pictureContainer, CustomRoundedImageView singleImage, RecyclerView pictureList,
            DotIndicatorView indexBar, RecyclerView pictureRecycler, Button fileButton, LinearLayout appLayout, ImageView appIcon,
            TextView appTitle, Button appSetButton, TextView commentCount) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.name = name;
        this.time = time;
        this.followButton = followButton;
        this.title = title;
        this.content = content;
        this.pictureContainer = pictureContainer;
        this.singleImage = singleImage;
        this.pictureList = pictureList;
        this.indexBar = indexBar;
        this.pictureRecycler = pictureRecycler;
        this.fileButton = fileButton;
        this.appLayout = appLayout;
        this.appIcon = appIcon;
        this.appTitle = appTitle;
        this.appSetButton = appSetButton;
        this.commentCount = commentCount;
    }

    /**
     * The root is cast to LinearLayout before any child is looked up, so a different root type
     * fails with ClassCastException; each found child is cast to its parameter type in
     * left-to-right order, so a mismatched widget class, e.g. a TextView under button_follow,
     * fails at that point.
     */
    public static ArticleHeaderBinding bind(View view) {
        return new ArticleHeaderBinding((LinearLayout) view, UrlBrowseBinding.find(R.id.icon, view), UrlBrowseBinding.find(R.id.name, view),
                UrlBrowseBinding.find(R.id.time, view), UrlBrowseBinding.find(R.id.button_follow, view), UrlBrowseBinding.find(R.id.title, view),
                UrlBrowseBinding.find(R.id.content, view), UrlBrowseBinding.find(R.id.picture_container, view),
                UrlBrowseBinding.find(R.id.single_image, view), UrlBrowseBinding.find(R.id.picture_list, view),
                UrlBrowseBinding.find(R.id.index_bar, view), UrlBrowseBinding.find(R.id.picture_recycler, view),
                UrlBrowseBinding.find(R.id.button_file, view), UrlBrowseBinding.find(R.id.app_layout, view),
                UrlBrowseBinding.find(R.id.app_icon, view), UrlBrowseBinding.find(R.id.app_title, view),
                UrlBrowseBinding.find(R.id.button_app_set, view), UrlBrowseBinding.find(R.id.comment_count, view));
    }
}
