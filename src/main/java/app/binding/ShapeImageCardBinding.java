/*
 * Stores four views of a card layout, an icon, two shaped images and the root, as final fields. It
 * does no lookup, so callers find the views and pass them in.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageCardBinding {

    public final ImageView icon;

    public final ShapeableImageView cover;

    public final ConstraintLayout root;

    public final ShapeableImageView avatar;

    public ShapeImageCardBinding(
            ConstraintLayout rootLayout,
            ImageView icon,
            ShapeableImageView cover,
            ConstraintLayout root,
            ShapeableImageView avatar
    ) {
        this.icon = icon;
        this.cover = cover;
        this.root = root;
        this.avatar = avatar;
    }
}
