/*
 * Wraps one of several item or page layouts in twelve general slot fields plus a set of
 * screen-named fields. Two static factories inflate a layout, look up each required view in a
 * fixed order, and either build the binding or throw an exception naming the first view that was
 * absent. The four constructors decide the mapping: the first fills the rank-header names only
 * when its group view is a Chip, the third fills the poster names, the fourth the comment-input
 * names. Any name a constructor does not set stays null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.myViews.layout.RSoftInputLayout2;
import com.elderex.apps.myViews.text.textutillib.RichEditText;

import per.wsj.library.AndRatingBar;
import views.ViewFinder;

public final class ItemAppSearchBinding {
    public final View root;
    public final View group;
    public final View icon1;
    public final View icon2;
    public final View icon3;
    public final View icon4;
    public final View container;
    /**
     * pos and rating are the only slots typed TextView; every constructor passes a text-capable
     * view here, such as the RichEditText and the Button of the comment-input layout.
     */
    public final TextView pos;
    public final TextView rating;
    public final View size;
    public final View title;
    public final View type;

    // The views under the names the screens use; each constructor fills those of its layouts.
    public View chipHelp;
    public View chipRank;
    public View avatar1;
    public View avatar2;
    public View avatar3;
    public View name1;
    public TextView name2;
    public TextView name3;
    public View count1;
    public View count2;
    public View count3;
    public ShapeableImageView iconUser;
    public View layout;
    public TextView name;
    public TextView text1;
    public TextView text2;
    public TextView time;
    public View view;
    public View emojiButton;
    public View keyboardButton;
    public View sendButton;

    /**
     * Both factories call this constructor. The Chip test below is the only thing that separates
     * the rank header from the other layouts built here.
     */
    public ItemAppSearchBinding(ConstraintLayout rootView, View group, View icon1, View icon2, View icon3, ShapeableImageView icon4, View container, TextView pos, TextView rating, View size, TextView title, TextView type) {
        this.root = rootView;
        this.group = group;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.container = container;
        this.pos = pos;
        this.rating = rating;
        this.size = size;
        this.title = title;
        this.type = type;
        // The rank header passes its two chips first.
        if (group instanceof Chip) {
            this.chipHelp = group;
            this.chipRank = icon1;
            // The top three users: avatar, name and count of each.
            this.avatar1 = icon2;
            this.avatar2 = icon3;
            this.avatar3 = icon4;
            this.name1 = container;
            this.name2 = pos;
            this.name3 = rating;
            this.count1 = size;
            this.count2 = title;
            this.count3 = type;
        }
    }

    /**
     * Returns the root slot, which every constructor sets from its rootView argument.
     */
    public View getRoot() {
        return root;
    }

    /**
     * Inflates item_app_search_set without attaching it to parent, so parent only supplies layout
     * parameters. Each lookup first records its id; on the first null the nested ifs fall through
     * and that id becomes the exception message. For example, if icon3 is absent, id still holds
     * R.id.icon3 and the throw names that resource.
     */
    public static ItemAppSearchBinding inflateSearchItem(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_app_search_set, parent, false);
        int id = R.id.constraintLayout2;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.find(R.id.constraintLayout2, itemView);
        if (constraintLayout2 != null) {
            id = R.id.group;
            TextView group = (TextView) ViewFinder.find(R.id.group, itemView);
            if (group != null) {
                id = R.id.icon1;
                ShapeableImageView icon1 = (ShapeableImageView) ViewFinder.find(R.id.icon1, itemView);
                if (icon1 != null) {
                    id = R.id.icon2;
                    ShapeableImageView icon2 = (ShapeableImageView) ViewFinder.find(R.id.icon2, itemView);
                    if (icon2 != null) {
                        id = R.id.icon3;
                        ShapeableImageView icon3 = (ShapeableImageView) ViewFinder.find(R.id.icon3, itemView);
                        if (icon3 != null) {
                            id = R.id.icon4;
                            ShapeableImageView icon4 = (ShapeableImageView) ViewFinder.find(R.id.icon4, itemView);
                            if (icon4 != null) {
                                id = R.id.imageView;
                                ImageView imageView = (ImageView) ViewFinder.find(R.id.imageView, itemView);
                                if (imageView != null) {
                                    // The cast needs the inflated root to be a ConstraintLayout;
                                    // any other root type throws ClassCastException here rather
                                    // than the missing-view error.
                                    ConstraintLayout rootView = (ConstraintLayout) itemView;
                                    id = R.id.pos;
                                    TextView pos = (TextView) ViewFinder.find(R.id.pos, itemView);
                                    if (pos != null) {
                                        id = R.id.rating;
                                        TextView rating = (TextView) ViewFinder.find(R.id.rating, itemView);
                                        if (rating != null) {
                                            id = R.id.size;
                                            TextView size = (TextView) ViewFinder.find(R.id.size, itemView);
                                            if (size != null) {
                                                id = R.id.title;
                                                TextView title = (TextView) ViewFinder.find(R.id.title, itemView);
                                                if (title != null) {
                                                    id = R.id.type;
                                                    TextView type = (TextView) ViewFinder.find(R.id.type, itemView);
                                                    if (type != null) {
                                                        id = R.id.view;
                                                        View view = ViewFinder.find(R.id.view, itemView);
                                                        if (view != null) {
                                                            // rootView fills both root and container; the group
                                                            // view, the four icons and the five text views fill
                                                            // the remaining slots in order.
                                                            return new ItemAppSearchBinding(rootView, group, icon1, icon2, icon3, icon4, rootView, pos, rating, size, title, type);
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
        // getResourceName yields the full package:type/entry name of the id, so the message
        // identifies the exact view; this is reached only when some lookup returned null.
        String missingId = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates item_rating with the same check-then-build pattern and the same missing-view
     * message; with an ImageButton as group, only the slot fields carry this layout's views.
     */
    public static ItemAppSearchBinding inflateRating(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_rating, parent, false);
        int id = R.id.button_more;
        ImageButton buttonMore = (ImageButton) ViewFinder.find(R.id.button_more, itemView);
        if (buttonMore != null) {
            id = R.id.button_no;
            MaterialButton buttonNo = (MaterialButton) ViewFinder.find(R.id.button_no, itemView);
            if (buttonNo != null) {
                id = R.id.button_yes;
                MaterialButton buttonYes = (MaterialButton) ViewFinder.find(R.id.button_yes, itemView);
                if (buttonYes != null) {
                    id = R.id.content;
                    TextView content = (TextView) ViewFinder.find(R.id.content, itemView);
                    if (content != null) {
                        id = R.id.icon;
                        ShapeableImageView icon = (ShapeableImageView) ViewFinder.find(R.id.icon, itemView);
                        if (icon != null) {
                            // Same root-type requirement as the search item: a root that is not a
                            // ConstraintLayout fails at this cast.
                            ConstraintLayout rootView = (ConstraintLayout) itemView;
                            id = R.id.likeNumber;
                            TextView likeNumber = (TextView) ViewFinder.find(R.id.likeNumber, itemView);
                            if (likeNumber != null) {
                                id = R.id.name;
                                TextView name = (TextView) ViewFinder.find(R.id.name, itemView);
                                if (name != null) {
                                    id = R.id.ratingBar;
                                    AndRatingBar ratingBar = (AndRatingBar) ViewFinder.find(R.id.ratingBar, itemView);
                                    if (ratingBar != null) {
                                        id = R.id.time;
                                        TextView time = (TextView) ViewFinder.find(R.id.time, itemView);
                                        if (time != null) {
                                            id = R.id.tips;
                                            TextView tips = (TextView) ViewFinder.find(R.id.tips, itemView);
                                            if (tips != null) {
                                                id = R.id.version;
                                                TextView version = (TextView) ViewFinder.find(R.id.version, itemView);
                                                if (version != null) {
                                                    // buttonMore goes to group, buttonNo and buttonYes
                                                    // to icon1 and icon2, content to icon3, icon to
                                                    // icon4, the root again to container, then
                                                    // likeNumber, name, ratingBar, time and version to
                                                    // pos, rating, size, title and type. So the
                                                    // reviewer's name is read from rating, while the
                                                    // field name stays null.
                                                    return new ItemAppSearchBinding(rootView, buttonMore, buttonNo, buttonYes, content, icon, rootView, likeNumber, name, ratingBar, time, version);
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
        String missingId = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // item_appset_list: the four app icons keep their own fields (PostAdapter shows and hides them).
    public ItemAppSearchBinding(ConstraintLayout rootView, ShapeableImageView image1, ShapeableImageView image2, ShapeableImageView image3, ShapeableImageView image4, ShapeableImageView image5, ConstraintLayout layout, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, View extraView) {
        // item_appset_list: the root and the four app icons by name; extraView ends up in type.
        this.root = rootView;
        // group and icon2 both refer to image2, so the slot view and the second icon are one
        // object.
        this.group = image2;
        this.icon1 = image1;
        this.icon2 = image2;
        this.icon3 = image3;
        this.icon4 = image4;
        // container through title take text1 to text5 in order, while image5 and layout appear in
        // no slot and are reachable only through iconUser and layout.
        this.container = text1;
        this.pos = text2;
        this.rating = text3;
        this.size = text4;
        this.title = text5;
        this.type = extraView;
        // item_post_app: poster icon, name, texts, time and divider.
        this.iconUser = image5;
        this.layout = layout;
        // The named fields are offset from their parameters: name takes text1, text1 takes text2,
        // text2 takes text3 and time takes text4, so the field text1 is not the parameter text1.
        this.name = text1;
        this.text1 = text2;
        this.text2 = text3;
        this.time = text4;
        this.view = extraView;
    }

    /**
     * rootView and inputLayout have the same type, but inputLayout goes into group and rootView
     * into root. The rank and poster names stay null for this layout.
     */
    public ItemAppSearchBinding(RSoftInputLayout2 rootView, ImageView image1, ImageView image2, ImageView image3, ImageView image4, ImageView image5, RichEditText editor, Button button, RecyclerView recyclerView, RSoftInputLayout2 inputLayout, Toolbar toolbar, ViewPager2 viewPager) {
        this.root = rootView;
        this.icon1 = image1;
        this.icon2 = image2;
        this.icon3 = image3;
        this.icon4 = image4;
        // image5 fills container and is also keyboardButton below; image2 to image4 live only in
        // their icon slots.
        this.container = image5;
        this.pos = editor;
        this.rating = button;
        this.size = recyclerView;
        this.group = inputLayout;
        this.title = toolbar;
        this.type = viewPager;
        // activity_post_comment: emoji and keyboard switches, send button.
        this.emojiButton = image1;
        this.keyboardButton = image5;
        // The same Button as the rating slot.
        this.sendButton = button;
    }
}
