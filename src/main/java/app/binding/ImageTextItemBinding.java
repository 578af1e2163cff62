package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds views of an image-and-text item. Both constructors store the same four views and differ
 * only in parameter order; rootLayout is never stored.
 */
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
     * Same fields as the other constructor, but title and root swap places, so check argument
     * order at call sites.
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
}
