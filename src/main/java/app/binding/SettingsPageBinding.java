/*
 * Holds the views of a settings page in fields filled by one of two constructors. The first takes
 * a LinearLayout-rooted layout with a chip, Material buttons and images. The second takes a
 * CoordinatorLayout-rooted page in which MaterialSwitches fill the chip, button and image slots.
 * Fields whose concrete type differs between the two are declared with a common supertype, and
 * three extra fields name particular switches and a label for the second page.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class SettingsPageBinding {
    public final LinearLayout rootLayout;
    public final View switchOne;
    public final ImageView iconImage;
    /**
     * CompoundButton is a common supertype of the Chip from the first constructor and the
     * MaterialSwitch from the second, so checked state can be read through it either way.
     */
    public final CompoundButton chip;
    /**
     * Button covers both MaterialButton and MaterialSwitch, which lets both constructors fill
     * button and secondaryButton.
     */
    public final Button button;
    public final Button secondaryButton;
    public final View separator;
    /**
     * avatar and logoImage are images in the first layout and switches in the second, so they are
     * plain Views.
     */
    public final View avatar;
    public final View logoImage;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    /**
     * rowSix, rowSeven and rowEight are LinearLayouts from the first constructor, but a switch and
     * two TextViews from the second.
     */
    public final View rowSix;
    public final View rowSeven;
    public final View rowEight;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View contentLayout;
    public final TextView summaryText;
    public final Toolbar toolbar;

    // The views under the names the setting listeners use (settings page only).
    public View rootSwitch;
    /**
     * Non-final, unlike the other fields, so they can stay unassigned; after the first constructor
     * all three are null.
     */
    public View toggleSwitch;
    public View themeText;

    /**
     * Leaves rootSwitch, toggleSwitch and themeText null, so code that reads them must run only
     * with a binding built by the second constructor.
     */
    public SettingsPageBinding(
            LinearLayout rootView,
            View switchOne,
            ImageView iconImage,
            Chip chip,
            MaterialButton button,
            MaterialButton secondaryButton,
            View separator,
            ShapeableImageView avatar,
            ImageView logoImage,
            LinearLayout rowOne,
            LinearLayout rowTwo,
            LinearLayout rowThree,
            LinearLayout rowFour,
            LinearLayout rowFive,
            LinearLayout rowSix,
            LinearLayout rowSeven,
            LinearLayout rowEight,
            TextView titleText,
            TextView subtitleText,
            ConstraintLayout contentLayout,
            TextView summaryText,
            Toolbar toolbar) {
        this.rootLayout = rootView;
        this.switchOne = switchOne;
        this.iconImage = iconImage;
        this.chip = chip;
        this.button = button;
        this.secondaryButton = secondaryButton;
        this.separator = separator;
        this.avatar = avatar;
        this.logoImage = logoImage;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.summaryText = summaryText;
        this.toolbar = toolbar;
    }

    /**
     * Here rootLayout is the inner LinearLayout argument, not the CoordinatorLayout root, and
     * contentLayout receives a TextView.
     */
    public SettingsPageBinding(
            CoordinatorLayout rootView,
            MaterialSwitch switchOne,
            MaterialSwitch chip,
            MaterialSwitch button,
            MaterialSwitch secondaryButton,
            MaterialSwitch separator,
            MaterialSwitch avatar,
            MaterialSwitch logoImage,
            MaterialSwitch rowSix,
            LinearLayout rootLayout,
            TextView titleText,
            LinearLayout rowOne,
            ImageView iconImage,
            TextView subtitleText,
            TextView summaryText,
            LinearLayout rowTwo,
            LinearLayout rowThree,
            LinearLayout rowFour,
            LinearLayout rowFive,
            TextView rowSeven,
            Toolbar toolbar,
            TextView rowEight,
            TextView contentLayout) {
        this.switchOne = switchOne;
        this.chip = chip;
        this.button = button;
        this.secondaryButton = secondaryButton;
        this.separator = separator;
        this.avatar = avatar;
        this.logoImage = logoImage;
        this.rowSix = rowSix;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.rowOne = rowOne;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSeven = rowSeven;
        this.toolbar = toolbar;
        this.rowEight = rowEight;
        this.contentLayout = contentLayout;
        // activity_setting: the root-install switch, the notification switch its row toggles,
        // and the theme label.
        this.rootSwitch = button;
        this.toggleSwitch = logoImage;
        this.themeText = rowEight;
    }
}
