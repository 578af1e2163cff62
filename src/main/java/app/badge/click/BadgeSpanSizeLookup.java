/*
 * Sizes the cells of the three-column badge grid. Position 0 (the header) and any badge with view
 * type 1 span all 3 columns. Every other badge takes one column.
 */
package app.badge.click;

import androidx.recyclerview.widget.GridLayoutManager;
import com.elderex.apps.person.badge.badgeActivity;

public final class BadgeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final badgeActivity activity;

    public BadgeSpanSizeLookup(badgeActivity activity) {
        this.activity = activity;
    }


    @Override
    public int getSpanSize(int position) {
        if (position == 0) {
            return 3;
        } else {
            // Subtracts 1 because the header occupies adapter position 0, so position 1 maps to
            // badges index 0.
            if (activity.badges.get(position - 1).getViewtype() == 1) {
                return 3;
            }
            return 1;
        }
    }
}
