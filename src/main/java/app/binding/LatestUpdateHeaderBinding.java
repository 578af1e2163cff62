/*
 * Wraps a header made of a LinearLayout root and one title TextView. It gets them either by
 * inflating item_header_title_lastest_update or by binding a view that is already inflated. Both
 * paths look up only the title and throw, naming it, if it is absent. root and rootView hold the
 * same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elderex.apps.R;

import views.ViewFinder;

public final class LatestUpdateHeaderBinding {

    public final LinearLayout root;

    public final TextView title;

    public LatestUpdateHeaderBinding(LinearLayout rootLayout, LinearLayout root, TextView title) {
        this.root = root;
        this.title = title;
        this.rootView = root;
    }

    /**
     * Passes parent only for layout params and never attaches, so the caller adds the root itself.
     * The root must be a LinearLayout or the cast throws ClassCastException.
     */
    public static LatestUpdateHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_header_title_lastest_update, parent, false);
        TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.title, view);
        if (titleView == null) {
            String resourceName = view.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new LatestUpdateHeaderBinding((LinearLayout) view, titleView);
    }

    public LatestUpdateHeaderBinding(LinearLayout root, TextView title) {
        this.root = root;
        this.title = title;
        this.rootView = root;
    }

    public LinearLayout getRoot() {
        return root;
    }

    // The root under the name one screen uses.
    public final LinearLayout rootView;

    /**
     * Binds an already inflated header; throws if the title view is missing.
     */
    public static LatestUpdateHeaderBinding bind(View view) {
        // Runs the same title check as inflate on a view that already exists; it neither inflates
        // nor attaches anything.
        TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.title, view);
        if (titleView == null) {
            String resourceName = view.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new LatestUpdateHeaderBinding((LinearLayout) view, titleView);
    }
}
