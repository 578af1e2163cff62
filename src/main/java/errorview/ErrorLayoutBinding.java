/*
 * Wraps an inflated error layout: bind finds the retry button, an image and a toolbar in that
 * order and builds the binding only when all three exist, otherwise throwing with the first
 * missing id. root and rootLayout refer to the same ConstraintLayout.
 */
package errorview;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.R;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

/**
 * Binding of the error page (layout_error): an image, a retry button and a toolbar for leaving
 * the screen.
 */
public final class ErrorLayoutBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout rootLayout;
    public final MaterialButton retryButton;
    public final Toolbar toolbar;

    public ErrorLayoutBinding(ConstraintLayout root, MaterialButton retryButton, Toolbar toolbar) {
        this.root = root;
        this.rootLayout = root;
        this.retryButton = retryButton;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ErrorLayoutBinding bind(View rootView) {
        // Each step sets id before its lookup, so after a failed check id still names the missing
        // view; the image is checked but not stored.
        int id = R.id.button;
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(id, rootView);
        if (button != null) {
            id = R.id.imageView4;
            if ((ImageView) ViewFinder.findChildViewById(id, rootView) != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
                if (toolbar != null) {
                    // The root must be a ConstraintLayout or this cast throws.
                    return new ErrorLayoutBinding((ConstraintLayout) rootView, button, toolbar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
