/*
 * Keeps the views of two detail-style layouts in sixteen final slot fields and exposes them again
 * under screen-facing names. Each constructor assigns every slot first and calls nameSlots last,
 * because that method only copies slot references into the mutable name fields. The two
 * constructors pass different concrete types for the same slot, for example a MaterialButton or a
 * Chip as backButton, so callers can count only on the declared field types.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;

public final class DetailPageBinding {
    public final Button backButton;
    public final Chip chipOne;
    public final ChipGroup chipGroup;
    public final Chip chipTwo;
    public final View countryBadge;
    public final View countryBg;
    public final View headerIcon;
    public final TextView languageText;
    public final TextInputEditText partyRegistrationCodeInput;
    public final TextView partyRegistrationSubtitle;
    /**
     * A TextInputEditText in the first constructor and a LinearLayout in the second.
     */
    public final View pushNotificationsRow;
    public final TextView saveSettingsText;
    public final TextView sectionLanguageCard2;
    public final TextView sectionSystemCardText5;
    public final TextView sectionSystemReportText3;
    /**
     * A Toolbar in the first constructor and the nested scroll view in the second.
     */
    public final ViewGroup topBar;

    // Names the screens use for the slots above; both layouts put the same role in the same slot.
    public Button actionButton;
    public View sectionA, sectionB, sectionC, editField, layoutPlatform, brandChip, modelChip, deviceTypeChip;
    public TextView valueA, valueB, valueC, valueD, valueE, valueF, tipsView;
    public TextInputEditText searchInput;
    public ViewGroup toolbar;

    /**
     * Layout with a MaterialButton back button, image views in the badge and icon slots, a second
     * text input as pushNotificationsRow and a Toolbar as topBar.
     */
    public DetailPageBinding(ConstraintLayout rootView, MaterialButton backButton, Chip chipOne, ChipGroup chipGroup, Chip chipTwo, ShapeableImageView countryBadge, ShapeableImageView countryBg, ImageView headerIcon, TextView languageText, TextInputEditText partyRegistrationCodeInput, TextView partyRegistrationSubtitle, TextInputEditText pushNotificationsRow, TextView saveSettingsText, TextView sectionLanguageCard2, TextView sectionSystemCardText5, TextView sectionSystemReportText3, Toolbar topBar) {
        this.backButton = backButton;
        this.chipOne = chipOne;
        this.chipGroup = chipGroup;
        this.chipTwo = chipTwo;
        this.countryBadge = countryBadge;
        this.countryBg = countryBg;
        this.headerIcon = headerIcon;
        this.languageText = languageText;
        this.partyRegistrationCodeInput = partyRegistrationCodeInput;
        this.partyRegistrationSubtitle = partyRegistrationSubtitle;
        this.pushNotificationsRow = pushNotificationsRow;
        this.saveSettingsText = saveSettingsText;
        this.sectionLanguageCard2 = sectionLanguageCard2;
        this.sectionSystemCardText5 = sectionSystemCardText5;
        this.sectionSystemReportText3 = sectionSystemReportText3;
        this.topBar = topBar;
        // Must stay after every slot assignment: nameSlots reads the slots, and calling it earlier
        // would copy nulls into the named fields.
        nameSlots();
    }

    /**
     * Most slots are Chips here, pushNotificationsRow is a LinearLayout, and topBar is the same
     * scroll view type as rootView, passed as its own argument.
     */
    public DetailPageBinding(XiaYiYeNestedScrollView rootView, Chip chipOne, Chip chipTwo, Chip backButton, Chip countryBadge, Chip countryBg, Chip headerIcon, Chip saveSettingsText, Chip sectionLanguageCard2, Chip sectionSystemCardText5, Chip sectionSystemReportText3, ChipGroup chipGroup, LinearLayout pushNotificationsRow, TextInputEditText partyRegistrationCodeInput, XiaYiYeNestedScrollView topBar, TextView languageText, TextView partyRegistrationSubtitle) {
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.backButton = backButton;
        this.countryBadge = countryBadge;
        this.countryBg = countryBg;
        this.headerIcon = headerIcon;
        this.saveSettingsText = saveSettingsText;
        this.sectionLanguageCard2 = sectionLanguageCard2;
        this.sectionSystemCardText5 = sectionSystemCardText5;
        this.sectionSystemReportText3 = sectionSystemReportText3;
        this.chipGroup = chipGroup;
        this.pushNotificationsRow = pushNotificationsRow;
        this.partyRegistrationCodeInput = partyRegistrationCodeInput;
        this.topBar = topBar;
        this.languageText = languageText;
        this.partyRegistrationSubtitle = partyRegistrationSubtitle;
        nameSlots();
    }

    /**
     * Fills the named fields from the slots. postFileActivity: button, icon, icon2, imageView,
     * info, name, text, introduce, textNumber, textNumberIntroduce, tips, title, toolbar.
     * DetailsFragment: chipAdNo, chipBrand, chipBuildIn, chipDevice, titleAd, titleDevelop,
     * layoutPlatform, platform, the charge and development chips, the scroll view.
     */
    private void nameSlots() {
        actionButton = backButton;
        sectionA = countryBadge;
        sectionB = countryBg;
        sectionC = headerIcon;
        valueA = languageText;
        valueB = partyRegistrationSubtitle;
        valueC = saveSettingsText;
        valueD = sectionLanguageCard2;
        valueE = sectionSystemCardText5;
        valueF = sectionSystemReportText3;
        // tipsView and valueE share sectionSystemCardText5, so text set through one is what the
        // other shows.
        tipsView = sectionSystemCardText5;
        searchInput = partyRegistrationCodeInput;
        // editField and layoutPlatform share one view: a text input in the first layout, a
        // LinearLayout in the second.
        editField = pushNotificationsRow;
        layoutPlatform = pushNotificationsRow;
        toolbar = topBar;
        // DetailsFragment's picker chips: brand (chipBrand), device type (chipDevice), built-in.
        modelChip = countryBadge;
        deviceTypeChip = headerIcon;
        brandChip = countryBg;
    }
}
