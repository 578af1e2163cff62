/*
 * Finds the views of the rating screen by id and keeps them in final fields. inflate builds the
 * layout and hands its root to bind. bind looks up each view in a fixed order and builds the
 * binding only when every one is found. Otherwise it throws with the resource name of the first id
 * that is missing. The @NonNull fields depend on bind's checks, since the constructor itself does
 * no checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

import per.wsj.library.AndRatingBar;

/**
 * View binding of activity_post_rate, the screen that writes or edits a rating of an app.
 */
public final class ActivityPostRateBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final MaterialButton button;
    @NonNull public final ShapeableImageView icon;
    @NonNull public final ShapeableImageView icon2;
    @NonNull public final TextView name;
    @NonNull public final AndRatingBar ratingBar;
    @NonNull public final TextInputEditText text;
    @NonNull public final TextView textNumber;
    @NonNull public final TextView tips;
    @NonNull public final TextView title;
    @NonNull public final Toolbar toolbar;

    public ActivityPostRateBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull ShapeableImageView icon, @NonNull ShapeableImageView icon2, @NonNull TextView name, @NonNull AndRatingBar ratingBar, @NonNull TextInputEditText text, @NonNull TextView textNumber, @NonNull TextView tips, @NonNull TextView title, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.icon2 = icon2;
        this.name = name;
        this.ratingBar = ratingBar;
        this.text = text;
        this.textNumber = textNumber;
        this.tips = tips;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPostRateBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPostRateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the inflater's caller: the layout is always inflated unattached and
        // added below only when asked.
        View root = inflater.inflate(R.layout.activity_post_rate, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view by its id; the first one missing is named in the exception. */
    @NonNull
    public static ActivityPostRateBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when the block is left early it still holds the id that
        // was not found.
        int id;
        // The labelled block exits either by returning a full binding or by break. The code after
        // the block therefore runs only when a view is missing.
        missingId: {
            id = R.id.button;
            MaterialButton button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }
            id = R.id.icon;
            ShapeableImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.icon2;
            ShapeableImageView icon2 = rootView.findViewById(id);
            if (icon2 == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }
            id = R.id.ratingBar;
            AndRatingBar ratingBar = rootView.findViewById(id);
            if (ratingBar == null) {
                break missingId;
            }
            id = R.id.text;
            TextInputEditText text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }
            id = R.id.textNumber;
            TextView textNumber = rootView.findViewById(id);
            if (textNumber == null) {
                break missingId;
            }
            id = R.id.tips;
            TextView tips = rootView.findViewById(id);
            if (tips == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here, after every lookup has passed.
            return new ActivityPostRateBinding((ConstraintLayout) rootView, button, icon, icon2, name, ratingBar, text, textNumber, tips, title, toolbar);
        }
        // Example: if only the tips view is absent, all lookups before it succeed, id holds
        // R.id.tips, and the message names that resource. Only the first missing id in lookup
        // order is reported.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
