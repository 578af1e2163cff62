/*
 * Binds the views of the app version select screen. inflate builds the view from
 * activity_app_version_select and can add it to a parent, then hands it to bind. bind looks up the
 * progress bar, the recycler view and the toolbar in that order, and returns the binding only when
 * it finds all three.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;

/**
 * View binding of activity_app_version_select, the list of versions to replace an app with.
 */
public final class ActivityAppVersionSelectBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final Toolbar toolBar;

    public ActivityAppVersionSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppVersionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppVersionSelectBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false so that the call returns this screen's
        // root and not the parent. The parent only supplies layout parameters here.
        View root = inflater.inflate(R.layout.activity_app_version_select, parent, false);
        if (attachToParent) {
            // The parent must not be null when attachToParent is true, or this line throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view by its id; the first one missing is named in the exception. */
    @NonNull
    public static ActivityAppVersionSelectBinding bind(@NonNull View rootView) {
        // id keeps the id being looked up when a break leaves the block. If the progress bar and
        // the recycler view are found but the toolbar is not, id holds R.id.toolBar and that name
        // is reported.
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.toolBar;
            Toolbar toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new ActivityAppVersionSelectBinding((ConstraintLayout) rootView, progressBar, recyclerView, toolBar);
        }
        // getResourceName turns the id into its package:type/name form for the message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
