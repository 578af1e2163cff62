/*
 * Builds a view's outline from a Chip's drawable so the view's shape follows the chip. When the
 * chip has no drawable, it uses a fully transparent outline instead.
 */
package app.ui.outline;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public final void getOutline(View view, Outline outline) {
        com.google.android.material.chip.ChipDrawable drawable = this.chip.chipDrawable;
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // An outline alpha of zero means the view casts no visible shadow.
            outline.setAlpha(0.0f);
        }
    }
}
