/*
 * Binds a load-error panel: bind casts the given view to the panel's ConstraintLayout root and
 * looks up the retry button by id through UrlBrowseBinding.find.
 */
package app.menu;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.R;

import app.binding.UrlBrowseBinding;

/**
 * An included load-error panel: its root and the retry button.
 */
public final class ActivityBinding {
    public final ConstraintLayout root;
    public final Button retryButton;

    public ActivityBinding(ConstraintLayout root, Button retryButton) {
        this.root = root;
        this.retryButton = retryButton;
    }

    public static ActivityBinding bind(View view) {
        // The view passed in must be the panel's root itself, not a parent of it, or the cast
        // throws.
        return new ActivityBinding((ConstraintLayout) view, UrlBrowseBinding.find(R.id.retry_button, view));
    }
}
