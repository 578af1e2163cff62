/*
 * Turns the activity_add_applicationset layout into one object that holds typed references to its
 * root and eleven child views, so callers reach each view without doing their own lookups. Either
 * inflate overload builds the view tree and passes it to bind. bind searches the tree once per id,
 * in a fixed order, and either returns a fully filled binding or throws. Calling bind directly on
 * a tree inflated elsewhere works the same way. Every reference is final and set once, so a
 * binding stays tied to the one tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of activity_add_applicationset, the screen that creates or edits an app set.
 */
public final class AddApplicationSetBinding {
    /**
     * The layout root is not looked up by id. bind casts the view it is given, so a root of any
     * other type fails with ClassCastException before the constructor runs.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView addText;
    @NonNull public final FloatingActionButton fab;
    @NonNull public final TextInputEditText introduce;
    @NonNull public final LinearLayout layoutEmpty;
    @NonNull public final XiaYiYeNestedScrollView nestedScrollView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextInputLayout textIntroduce;
    @NonNull public final TextInputLayout textTitle;
    @NonNull public final TextView titleTop;
    @NonNull public final TextInputEditText title;
    @NonNull public final Toolbar toolbar;

    /**
     * Stores each argument as given, with no checks of its own. bind is the path that ensures
     * every reference passed here is non-null.
     */
    public AddApplicationSetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addText, @NonNull FloatingActionButton fab, @NonNull TextInputEditText introduce, @NonNull LinearLayout layoutEmpty, @NonNull XiaYiYeNestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView, @NonNull TextInputLayout textIntroduce, @NonNull TextInputLayout textTitle, @NonNull TextView titleTop, @NonNull TextInputEditText title, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.addText = addText;
        this.fab = fab;
        this.introduce = introduce;
        this.layoutEmpty = layoutEmpty;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.textIntroduce = textIntroduce;
        this.textTitle = textTitle;
        this.titleTop = titleTop;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddApplicationSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the tree is created detached and the root's layout attributes have
        // no container to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddApplicationSetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that LayoutInflater returns the layout root. With true
        // it would return the parent, and bind would treat the parent as the root. The parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.activity_add_applicationset, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view by its id; the first one missing is named in the exception. */
    @NonNull
    public static AddApplicationSetBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out to the throw below, and id still holds the
        // id that failed. Example: if addText is found but fab is not, id equals R.id.fab at the
        // break, so the message names it as "<package>:id/fab".
        missingId: {
            id = R.id.addText;
            TextView addText = rootView.findViewById(id);
            if (addText == null) {
                break missingId;
            }
            id = R.id.fab;
            FloatingActionButton fab = rootView.findViewById(id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.introduce;
            TextInputEditText introduce = rootView.findViewById(id);
            if (introduce == null) {
                break missingId;
            }
            id = R.id.layout_empty;
            LinearLayout layoutEmpty = rootView.findViewById(id);
            if (layoutEmpty == null) {
                break missingId;
            }
            id = R.id.nestedScrollView;
            XiaYiYeNestedScrollView nestedScrollView = rootView.findViewById(id);
            if (nestedScrollView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.text_introduce;
            TextInputLayout textIntroduce = rootView.findViewById(id);
            if (textIntroduce == null) {
                break missingId;
            }
            id = R.id.text_title;
            TextInputLayout textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }
            // The resource id is spelled titie_top and its view is stored in the field titleTop.
            id = R.id.titie_top;
            TextView titleTop = rootView.findViewById(id);
            if (titleTop == null) {
                break missingId;
            }
            id = R.id.title;
            TextInputEditText title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only when all eleven lookups returned a view.
            return new AddApplicationSetBinding((ConstraintLayout) rootView, addText, fab, introduce, layoutEmpty, nestedScrollView, recyclerView, textIntroduce, textTitle, titleTop, title, toolbar);
        }
        // Turns the numeric id into its readable "package:type/entry" resource name for the
        // exception message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
