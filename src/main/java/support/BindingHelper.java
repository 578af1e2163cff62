/*
 * Holds the views of the bottomsheetdialog_complain layout and creates them. inflate() inflates
 * the layout and passes its root to bind(). bind() finds the button, the reason field, the picture
 * list and the title by id and wraps them in one object. Callers either inflate a fresh layout or
 * bind a root they already have. Either way, a missing view stops with an exception instead of
 * leaving a null field.
 */
package support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of bottomsheetdialog_complain, the complaint / appeal sheet: title, reason
 * text, picked pictures and the submit button.
 */
public final class BindingHelper {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final MaterialButton button;
    @NonNull public final EditText editText;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView titleView;

    public BindingHelper(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull EditText editText, @NonNull RecyclerView recyclerView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.button = button;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BindingHelper inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BindingHelper inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still uses parent for the layout params and returns
        // the layout's own root; the addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.bottomsheetdialog_complain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view by its id; the first one missing is named in the exception. */
    @NonNull
    public static BindingHelper bind(@NonNull View rootView) {
        int id;
        // The labelled block keeps in id the view being looked for, and any failed lookup breaks
        // out with that id still set. The lookups run in the order button, reason, recyclerview,
        // title, and the first missing one is reported.
        missingId: {
            id = R.id.button;
            MaterialButton button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }
            id = R.id.reason;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.recyclerview;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.title;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a root of any other type fails here with a
            // ClassCastException.
            return new BindingHelper((ConstraintLayout) rootView, button, editText, recyclerView, titleView);
        }
        // getResourceName gives the full name, such as package:id/reason, for the message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
