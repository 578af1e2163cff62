/*
 * Represents a placeholder view by its ConstraintLayout root alone: bind wraps an existing
 * empty-state view, and inflate or inflateLoading build a loading view. Each path checks that its
 * expected children exist but keeps none of them. Callers can therefore reach only the root, under
 * either field name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.R;

import views.ViewFinder;

public final class StateViewBinding {

    public final ConstraintLayout root;
    // The same root under the name some screens use.
    public final ConstraintLayout rootLayout;

    public StateViewBinding(ConstraintLayout root) {
        this.root = root;
        this.rootLayout = root;
    }

    // Binds an empty-state view; only checks that its children exist.
    public static StateViewBinding bind(View view) {
        // Checks emptyText and then ic_empty, setting missingId before each check so the error
        // names the first absent view. The views found are dropped once they pass the check.
        int missingId = R.id.emptyText;
        if ((TextView) ViewFinder.findChildViewById(R.id.emptyText, view) != null) {
            missingId = R.id.ic_empty;
            if ((ImageView) ViewFinder.findChildViewById(R.id.ic_empty, view) != null) {
                return new StateViewBinding((ConstraintLayout) view);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static StateViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Delegates unchanged, so inflate always yields the loading layout, never the empty-state
        // one.
        return inflateLoading(inflater, parent);
    }

    public static StateViewBinding inflateLoading(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_loading, parent, false);
        if ((ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, view) == null) {
            String resourceName = view.getResources().getResourceName(R.id.progressBar);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new StateViewBinding((ConstraintLayout) view);
    }
}
