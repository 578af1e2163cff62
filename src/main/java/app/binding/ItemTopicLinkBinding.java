/*
 * Creates or wraps one topic-link row: inflate builds the view and delegates to bind, which finds
 * the icon, title and type by id and fails on the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elderex.apps.R;
import com.google.android.material.imageview.ShapeableImageView;

import views.ViewFinder;

/**
 * View binding of item_topic_link, one object linked to a topic: its icon, name and type. The
 * whole card is the click target.
 */
public final class ItemTopicLinkBinding {
    public final View root;
    public final View card;
    public final ShapeableImageView icon;
    public final TextView title;
    public final TextView type;

    public ItemTopicLinkBinding(View root, ShapeableImageView icon, TextView title, TextView type) {
        this.root = root;
        // card and root are the same view object, so a click listener set on one is set on the
        // other.
        this.card = root;
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public View getRoot() {
        return root;
    }

    public static ItemTopicLinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to supply layout params; attaching is done by hand below, so
        // with attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.item_topic_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTopicLinkBinding bind(View rootView) {
        int id = R.id.icon;
        ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
        if (icon != null) {
            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (title != null) {
                id = R.id.type;
                TextView type = (TextView) ViewFinder.findChildViewById(id, rootView);
                if (type != null) {
                    return new ItemTopicLinkBinding(rootView, icon, title, type);
                }
            }
        }
        // id holds the last lookup tried, so this names the first absent view, e.g. R.id.title
        // when the icon exists but the title does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
