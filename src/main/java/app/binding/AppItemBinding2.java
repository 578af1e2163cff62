/*
 * Holds the views of one list item layout as final fields, which are filled only through its
 * constructors. It does no inflation or lookup itself, so the caller finds each view and passes it
 * in.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class AppItemBinding2 {

    public final TextView titleText;

    public final ImageView iconImage;

    public final ShapeableImageView cover;

    public final ConstraintLayout root;

    public final TextView subtitle;

    public final TextView detail;

    public AppItemBinding2(
            ConstraintLayout rootLayout,
            TextView titleText,
            ImageView iconImage,
            ShapeableImageView cover,
            ConstraintLayout root,
            TextView subtitle,
            TextView detail
    ) {
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.cover = cover;
        this.root = root;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    /**
     * Sets the same fields as the other constructor, but takes the cover, icon and title in
     * reverse positions. Java picks the overload from the argument types, so passing a
     * ShapeableImageView second selects this one.
     */
    public AppItemBinding2(
            ConstraintLayout rootLayout,
            ShapeableImageView cover,
            ImageView iconImage,
            TextView titleText,
            ConstraintLayout root,
            TextView subtitle,
            TextView detail
    ) {
        this.cover = cover;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.root = root;
        this.subtitle = subtitle;
        this.detail = detail;
    }
}
