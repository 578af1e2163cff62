/*
 * Binds one comment row: bind looks up each child by id inside the given row view and the
 * constructor stores them, one field per view. The root is kept as a plain View and never cast, so
 * any layout type works as the row root. Fields never change after construction, so a binding
 * stays valid for as long as its row view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elderex.apps.R;

/**
 * The views of item_comment that the comment lists fill: poster, text, the like and reply
 * controls, the pinned label and the first replies.
 */
public final class CommentRowBinding {
    public final View rootView;
    public final ImageView icon;
    public final TextView name;
    public final TextView time;
    public final TextView contentView;
    /**
     * likeLayout and replyButton are the containers found by buttonLike and buttonComment;
     * likeCount and replyCount are the labels found by title_like and title_comment.
     */
    public final LinearLayout likeLayout;
    public final ImageView likeIcon;
    public final TextView likeCount;
    public final LinearLayout replyButton;
    public final TextView replyCount;
    /**
     * topLabel is found by R.id.textView_top; sub1 and sub2 are two fixed reply slots, with
     * moreComment as a separate view.
     */
    public final TextView topLabel;
    public final LinearLayout subLayout;
    public final TextView sub1;
    public final TextView sub2;
    public final TextView moreComment;

    public CommentRowBinding(View rootView, ImageView icon, TextView name, TextView time, TextView contentView, LinearLayout likeLayout,
            ImageView likeIcon, TextView likeCount, LinearLayout replyButton, TextView replyCount, TextView topLabel, LinearLayout subLayout,
            TextView sub1, TextView sub2, TextView moreComment) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
        this.time = time;
        this.contentView = contentView;
        this.likeLayout = likeLayout;
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
        this.replyButton = replyButton;
        this.replyCount = replyCount;
        this.topLabel = topLabel;
        this.subLayout = subLayout;
        this.sub1 = sub1;
        this.sub2 = sub2;
        this.moreComment = moreComment;
    }

    /**
     * Children are resolved left to right and each is cast to its parameter type, so a widget of
     * another class under one of these ids fails with ClassCastException.
     */
    public static CommentRowBinding bind(View view) {
        return new CommentRowBinding(view, UrlBrowseBinding.find(R.id.icon, view), UrlBrowseBinding.find(R.id.name, view),
                UrlBrowseBinding.find(R.id.time, view), UrlBrowseBinding.find(R.id.content, view), UrlBrowseBinding.find(R.id.buttonLike, view),
                UrlBrowseBinding.find(R.id.ic_like, view), UrlBrowseBinding.find(R.id.title_like, view),
                UrlBrowseBinding.find(R.id.buttonComment, view), UrlBrowseBinding.find(R.id.title_comment, view),
                UrlBrowseBinding.find(R.id.textView_top, view), UrlBrowseBinding.find(R.id.subLayout, view),
                UrlBrowseBinding.find(R.id.sub1, view), UrlBrowseBinding.find(R.id.sub2, view), UrlBrowseBinding.find(R.id.more_comment, view));
    }
}
