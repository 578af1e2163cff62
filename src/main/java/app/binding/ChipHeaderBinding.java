/*
 * Inflates one of two header layouts, each a horizontal scroll view holding two chips, checks that
 * both chips exist, and wraps them in one binding. The inflate and inflateTopic factories only
 * delegate to the layout-specific methods. The constructor copies the two chips into a set of
 * alias fields, so code written against any alias name reaches the same two Chip objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.elderex.apps.R;

import views.ViewFinder;

public final class ChipHeaderBinding {

    public final HorizontalScrollView root;

    public final Chip chipApp;

    public final Chip chipChanel;

    // The two chips under the names the screens use: the first is the sort / category chip,
    // the second the type / time chip.
    public final Chip firstChip;
    public final Chip secondChip;
    public final Chip allChip;
    public final Chip headerText;
    public final Chip sortText;
    public final Chip sortLabel;
    public final Chip contentTypeText;
    public final Chip title;
    public final Chip periodText;
    public final Chip categoryText;

    // Factory names the screens call.
    public static ChipHeaderBinding inflate(LayoutInflater inflater) {
        return inflateUpdateHeader(inflater);
    }

    public static ChipHeaderBinding inflateTopic(LayoutInflater inflater, ConstraintLayout parent) {
        return inflateTopicRankHeader(inflater, parent);
    }

    /**
     * Every alias points at one of the two chips: firstChip, allChip, headerText, sortText,
     * sortLabel and periodText share the first, while secondChip, contentTypeText, title and
     * categoryText share the second. A change made through one name therefore shows through all
     * its partners.
     */
    public ChipHeaderBinding(HorizontalScrollView root, Chip chipApp, Chip chipChanel) {
        this.root = root;
        this.chipApp = chipApp;
        this.chipChanel = chipChanel;
        this.firstChip = chipApp;
        this.secondChip = chipChanel;
        this.allChip = chipApp;
        this.headerText = chipApp;
        this.sortText = chipApp;
        this.sortLabel = chipApp;
        this.contentTypeText = chipChanel;
        this.title = chipChanel;
        this.periodText = chipApp;
        this.categoryText = chipChanel;
    }

    /**
     * Inflates with a null parent, so the layout root gets no parent-based layout params.
     * missingId is set just before each lookup, so the exception names the first absent chip: if
     * chip_app is found but chip_chanel is not, the message names chip_chanel. The cast throws
     * ClassCastException if the layout root is not a HorizontalScrollView.
     */
    public static ChipHeaderBinding inflateUpdateHeader(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_header_update, null, false);
        int missingId = R.id.chip_app;
        Chip firstChip = (Chip) ViewFinder.findChildViewById(R.id.chip_app, view);
        if (firstChip != null) {
            missingId = R.id.chip_chanel;
            Chip secondChip = (Chip) ViewFinder.findChildViewById(R.id.chip_chanel, view);
            if (secondChip != null) {
                return new ChipHeaderBinding((HorizontalScrollView) view, firstChip, secondChip);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The topic rank header reuses this binding: chip_time and chip_type fill the two chip fields.
    public static ChipHeaderBinding inflateTopicRankHeader(LayoutInflater inflater, ConstraintLayout parent) {
        View view = inflater.inflate(R.layout.item_header_topic_rank, parent, false);
        int missingId = R.id.chip_time;
        Chip firstChip = (Chip) ViewFinder.findChildViewById(R.id.chip_time, view);
        if (firstChip != null) {
            missingId = R.id.chip_type;
            Chip secondChip = (Chip) ViewFinder.findChildViewById(R.id.chip_type, view);
            if (secondChip != null) {
                return new ChipHeaderBinding((HorizontalScrollView) view, firstChip, secondChip);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
