/*
 * Image button that remembers the last visibility set through its public setter, separately from
 * its actual visibility.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class VisibilityImageButton extends ImageButton
{
    /**
     * Starts as the inflated visibility and changes only on user-set calls.
     */
    public int userSetVisibility;

    public VisibilityImageButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public final int getUserSetVisibility() {
        return this.userSetVisibility;

    }

    // Only visibility changes marked as user-set are remembered
    public final void setVisibilityInternal(int visibility, boolean userSet) {
        super.setVisibility(visibility);
        if (userSet)
            this.userSetVisibility = visibility;

    }

    @Override
    public void setVisibility(int visibility) {
        // Public calls count as user-set; internal callers pass false to hide or show without
        // changing the remembered value.
        this.setVisibilityInternal(visibility, true);
    }

    public VisibilityImageButton(Context context, AttributeSet attributeSet, int defstyle) {
        super(context, attributeSet, defstyle);
        // Read after super so it picks up visibility from XML attributes.
        this.userSetVisibility = this.getVisibility();
    }
}
