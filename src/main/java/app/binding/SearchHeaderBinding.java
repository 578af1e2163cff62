/*
 * Inflates a search header whose HorizontalScrollView root holds one chip and requires that chip.
 * It exposes the chip as both chipType and label, which are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.google.android.material.chip.Chip;
import com.elderex.apps.R;

import views.ViewFinder;

public final class SearchHeaderBinding {

    public final HorizontalScrollView root;

    public final Chip chipType;

    public SearchHeaderBinding(HorizontalScrollView root, Chip chipType) {
        this.root = root;
        this.chipType = chipType;
        this.label = chipType;
    }

    // The sort chip under the name the screens use.
    public final Chip label;

    public HorizontalScrollView getRoot() {
        return root;
    }

    public static SearchHeaderBinding inflate(LayoutInflater inflater) {
        // The null parent gives the root no parent layout params. If chip_type is absent the
        // exception names it, and a root that is not a HorizontalScrollView fails the cast.
        View view = inflater.inflate(R.layout.item_header_search, null, false);
        Chip chip = (Chip) ViewFinder.findChildViewById(R.id.chip_type, view);
        if (chip == null) {
            String resourceName = view.getResources().getResourceName(R.id.chip_type);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new SearchHeaderBinding((HorizontalScrollView) view, chip);
    }
}
