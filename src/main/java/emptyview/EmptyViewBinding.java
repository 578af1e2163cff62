/*
 * Wraps an inflated empty-list layout: bind checks that its message text and icon exist and keeps
 * the root and the text. root and rootLayout refer to the same view.
 */
package emptyview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.R;

import views.ViewFinder;

/**
 * Binding of the empty-list page (layout_empty): an icon and a message.
 */
public final class EmptyViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout rootLayout;
    public final TextView messageText;

    public EmptyViewBinding(ConstraintLayout root, TextView messageText) {
        this.root = root;
        this.rootLayout = root;
        this.messageText = messageText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static EmptyViewBinding bind(View rootView) {
        // id tracks the view being checked, so the exception names the first one missing; the icon
        // is required but not kept.
        int id = R.id.emptyText;
        TextView emptyText = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (emptyText != null) {
            id = R.id.ic_empty;
            if ((ImageView) ViewFinder.findChildViewById(id, rootView) != null) {
                return new EmptyViewBinding((ConstraintLayout) rootView, emptyText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
