/*
 * Inflates a layout with a header, a horizontal list and a title, and checks each view before
 * building the binding. The constructor can also be called directly when the views were found some
 * other way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;

import views.ViewFinder;

public final class HorizontalAppListBinding {

    public final LinearLayout root;

    public final ConstraintLayout header;

    public final RecyclerView recyclerView;

    public final TextView title;

    public HorizontalAppListBinding(
            LinearLayout root,
            ConstraintLayout header,
            RecyclerView recyclerView,
            TextView title
    ) {
        this.root = root;
        this.header = header;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    /**
     * Lookups run in a fixed order: header_recommend, then recyclerview_recommend, then title.
     * missingId moves to each id just before its lookup, so the message names the first missing
     * view; a layout lacking both the list and the title reports only recyclerview_recommend. The
     * null parent leaves the root without parent layout params, and the root must be a
     * LinearLayout or the cast throws.
     */
    public static HorizontalAppListBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_item_app_hor, null, false);
        int missingId = R.id.header_recommend;
        ConstraintLayout headerLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.header_recommend, view);
        if (headerLayout != null) {
            missingId = R.id.recyclerview_recommend;
            RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerview_recommend, view);
            if (list != null) {
                missingId = R.id.title;
                TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                if (titleView != null) {
                    return new HorizontalAppListBinding((LinearLayout) view, headerLayout, list, titleView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
