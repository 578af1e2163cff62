/*
 * Reports whether the bottom edge of a view, in screen coordinates, lies below the bottom of its
 * window's visible display area.
 */
package app.post.spans;

import android.graphics.Rect;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewClipChecker {

    /**
     * 判断 View 底部是否超出窗口可见区域
     */
    public static boolean isBottomClipped(ConstraintLayout view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect displayFrame = new Rect();
        view.getWindowVisibleDisplayFrame(displayFrame);

        view.getRootView().getHeight();
        // Before layout the height is zero, so only the top position counts.
        return location[1] + view.getHeight() > displayFrame.bottom;
    }
}
