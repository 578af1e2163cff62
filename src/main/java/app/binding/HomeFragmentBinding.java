/*
 * Groups nineteen views of a home screen layout into final public fields. It has no inflate or
 * bind method, so all lookup happens in the caller, which passes the views to the single
 * constructor. Each field is set once there and never reassigned, so the binding always reflects
 * the views it was built with.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.myViews.SegmentTabLayout;
import com.elderex.apps.myViews.image.CustomRoundedImageView;
import com.elderex.apps.myViews.indicator.DotIndicatorView;
import com.elderex.apps.myViews.recyclerview.CustomRecyclerView;
import com.elderex.apps.myViews.text.AutoHideTextView;

public final class HomeFragmentBinding {

    public final LinearLayout root;

    public final TextView title;

    public final ConstraintLayout header;

    public final TextView subtitle;

    public final TextView summary;

    public final ImageView icon;

    public final CustomRoundedImageView banner;

    public final DotIndicatorView indicator;

    public final AutoHideTextView hintText;

    public final TextView moreText;

    public final CardView card;

    public final LinearLayout container;

    public final TextView badge;

    public final CustomRecyclerView listView;

    public final RecyclerView recyclerView;

    public final TextView caption;

    public final SegmentTabLayout tabs;

    public final TextView label;

    public final TextView footer;

    /**
     * Arguments are positional and map one-to-one onto the fields of the same name. Eight are
     * TextViews (title, subtitle, summary, moreText, badge, caption, label, footer) and two are
     * LinearLayouts (root, container). Swapping two of the same type still compiles and only shows
     * up as the wrong views on screen, so keep each call site in this exact order.
     */
    public HomeFragmentBinding(
            LinearLayout root,
            TextView title,
            ConstraintLayout header,
            TextView subtitle,
            TextView summary,
            ImageView icon,
            CustomRoundedImageView banner,
            DotIndicatorView indicator,
            AutoHideTextView hintText,
            TextView moreText,
            CardView card,
            LinearLayout container,
            TextView badge,
            CustomRecyclerView listView,
            RecyclerView recyclerView,
            TextView caption,
            SegmentTabLayout tabs,
            TextView label,
            TextView footer
    ) {
        this.root = root;
        this.title = title;
        this.header = header;
        this.subtitle = subtitle;
        this.summary = summary;
        this.icon = icon;
        this.banner = banner;
        this.indicator = indicator;
        this.hintText = hintText;
        this.moreText = moreText;
        this.card = card;
        this.container = container;
        this.badge = badge;
        this.listView = listView;
        this.recyclerView = recyclerView;
        this.caption = caption;
        this.tabs = tabs;
        this.label = label;
        this.footer = footer;
    }
}
