/*
 * Holds direct references to the views of an app detail screen so callers can reach them without
 * repeated lookups. Two constructors fill the same seventeen fields from two different layouts.
 * One layout is rooted in a ConstraintLayout and has image and Material buttons; the other is
 * rooted in an XiaYiYeNestedScrollView and has LinearLayouts in the button and icon slots. Fields
 * whose concrete type differs between the layouts are declared as View, so code reading them must
 * use only View methods or check the type before casting.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;

public final class AppDetailBinding2 {
    /**
     * Typed as View because the first constructor supplies an ImageButton here and the second a
     * LinearLayout; the same holds for the two buttons below.
     */
    public final View buttonBack;
    public final View buttonIgnore;
    public final View buttonUpdate;
    public final TextView nameText;
    public final TextView versionText;
    public final TextView dateText;
    /**
     * The first layout gives a ShapeableImageView and an ImageView, the second gives
     * LinearLayouts, so casting either field to an image view fails on the second layout.
     */
    public final View iconView;
    public final View imageView;
    public final CardView cardView;
    public final TextView sizeText;
    public final TextView typeText;
    public final TextView sdkText;
    public final TextView ratingText;
    public final TextView platformText;
    public final TextView changesText;
    public final TextView scrollView;

    /**
     * A TextView from the first constructor but an XiaYiYeNestedScrollView from the second.
     */
    public final View divider;

    public AppDetailBinding2(
            ConstraintLayout rootView,
            ImageButton buttonBack,
            MaterialButton buttonIgnore,
            MaterialButton buttonUpdate,
            TextView nameText,
            TextView versionText,
            TextView dateText,
            ShapeableImageView iconView,
            ImageView imageView,
            CardView cardView,
            TextView sizeText,
            TextView typeText,
            TextView sdkText,
            TextView ratingText,
            TextView platformText,
            TextView changesText,
            TextView scrollView,
            TextView divider) {
        this.buttonBack = buttonBack;
        this.buttonIgnore = buttonIgnore;
        this.buttonUpdate = buttonUpdate;
        this.nameText = nameText;
        this.versionText = versionText;
        this.dateText = dateText;
        this.iconView = iconView;
        this.imageView = imageView;
        this.cardView = cardView;
        this.sizeText = sizeText;
        this.typeText = typeText;
        this.sdkText = sdkText;
        this.ratingText = ratingText;
        this.platformText = platformText;
        this.changesText = changesText;
        this.scrollView = scrollView;
        this.divider = divider;
    }

    /**
     * Parameters come in a different order from the first constructor: the text views come first,
     * cardView follows sizeText, and divider sits between sdkText and ratingText. Arguments must
     * be matched by position against this list, not against the field order.
     */
    public AppDetailBinding2(XiaYiYeNestedScrollView rootView,
                             TextView nameText,
                             TextView versionText,
                             TextView dateText,
                             LinearLayout buttonBack,
                             LinearLayout buttonIgnore,
                             LinearLayout buttonUpdate, LinearLayout iconView,
                             LinearLayout imageView, TextView sizeText,
                             CardView cardView, TextView typeText,
                             TextView sdkText, XiaYiYeNestedScrollView divider,
                             TextView ratingText, TextView platformText,
                             TextView changesText, TextView scrollView) {
        this.nameText = nameText;
        this.versionText = versionText;
        this.dateText = dateText;
        this.buttonBack = buttonBack;
        this.buttonIgnore = buttonIgnore;
        this.buttonUpdate = buttonUpdate;
        this.iconView = iconView;
        this.imageView = imageView;
        this.sizeText = sizeText;
        this.cardView = cardView;
        this.typeText = typeText;
        this.sdkText = sdkText;
        this.divider = divider;
        this.ratingText = ratingText;
        this.platformText = platformText;
        this.changesText = changesText;
        this.scrollView = scrollView;
    }
}
