/*
 * An InsetDrawable with horizontal insets only, which reports its width as its height plus two
 * spacings; for example, height 48 and spacing 16 give width 80.
 */
package app.ui.menu;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class SpacedInsetDrawable extends InsetDrawable {
    public final int spacing;

    public SpacedInsetDrawable(Drawable drawable, int left, int right, int spacing) {
        super(drawable, left, 0, right, 0);
        this.spacing = spacing;
    }

    @Override
    public final int getIntrinsicWidth() {
        return getIntrinsicHeight() + spacing + spacing;
    }
}
