package app.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of activity_icon: the avatar with its change and restore buttons.
 */
public final class ActivityIconBinding {
    public final ConstraintLayout root;
    public final MaterialButton changeButton;
    public final MaterialButton defaultButton;
    public final ShapeableImageView icon;
    public final Toolbar toolbar;

    /**
     * Fields are final and set once, so one binding belongs to one inflated layout. A new layout
     * needs a new instance.
     */
    public ActivityIconBinding(ConstraintLayout root, MaterialButton changeButton, MaterialButton defaultButton, ShapeableImageView icon, Toolbar toolbar) {
        this.root = root;
        this.changeButton = changeButton;
        this.defaultButton = defaultButton;
        this.icon = icon;
        this.toolbar = toolbar;
    }
}
