/*
 * Holds a PopupController for code that takes a ContentFrameLayout.OooO00o_2.
 */
package app.ui.helpers;

import androidx.appcompat.widget.ContentFrameLayout;

public final class FrameLayoutListener
        implements ContentFrameLayout.OooO00o_2 {
    public final PopupController owner;

    public FrameLayoutListener(PopupController popup) {
        owner = popup;
    }
}
