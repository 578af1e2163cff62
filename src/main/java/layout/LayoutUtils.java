package layout;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Layout state helpers. */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    /** True when the soft keyboard already covers the bottom of the view's window. */
    public static boolean isBottomClipped(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        // Null insets, as for a view not yet attached, count as not clipped.
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }
}
