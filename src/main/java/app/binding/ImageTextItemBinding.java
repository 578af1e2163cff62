/*
 * Binds a row with an icon and two texts inside a ConstraintLayout. It works either from views the
 * caller already has or by inflating item_topic_rule and finding each child. Both constructors
 * take the same views in different orders and store the same four fields, and getRoot returns the
 * stored root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.R;

import views.ViewFinder;

public final class ImageTextItemBinding {

    public final ImageView icon;

    public final TextView title;

    public final ConstraintLayout root;

    public final TextView subtitle;

    public ImageTextItemBinding(
            ConstraintLayout rootLayout,
            ImageView icon,
            TextView title,
            ConstraintLayout root,
            TextView subtitle
    ) {
        this.icon = icon;
        this.title = title;
        this.root = root;
        this.subtitle = subtitle;
    }

    /**
     * Differs from the other constructor only in putting root before title. Overload resolution by
     * argument types picks it when a ConstraintLayout comes third.
     */
    public ImageTextItemBinding(
            ConstraintLayout rootLayout,
            ImageView icon,
            ConstraintLayout root,
            TextView title,
            TextView subtitle
    ) {
        this.icon = icon;
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates item_topic_rule (a rule row of the topic page: icon, highlight, title) and looks up
     * each view; throws naming the first one missing.
     */
    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches by hand below, so parent only supplies layout
        // params here. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException. The view is attached before the lookups, so a missing child throws
        // after the view is already in parent.
        View view = inflater.inflate(R.layout.item_topic_rule, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int id = R.id.icon;
        ImageView icon = (ImageView) ViewFinder.findChildViewById(id, view);
        if (icon != null) {
            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(id, view);
            if (title != null) {
                id = R.id.subtitle;
                TextView subtitle = (TextView) ViewFinder.findChildViewById(id, view);
                if (subtitle != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    return new ImageTextItemBinding(root, icon, title, root, subtitle);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
