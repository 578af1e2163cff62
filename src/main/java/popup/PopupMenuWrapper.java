package popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

/**
 * A popup menu anchored to a view: items are added to menu, and a tap on one goes to listener.
 */
public final class PopupMenuWrapper {

    /** Told which popup item was tapped. */
    public interface ReplyMenuListener {
        void onMenuItemClick_2(MenuItem item);
    }

    public final PopupMenu popupMenu;
    public final MenuBuilder menu;
    public ReplyMenuListener listener;

    @SuppressLint("RestrictedApi")
    public PopupMenuWrapper(Context context, View anchor) {
        popupMenu = new PopupMenu(context, anchor);
        // The cast relies on AppCompat's menu being a MenuBuilder, a restricted class; hence the
        // lint suppression.
        menu = (MenuBuilder) popupMenu.getMenu();
    }

    public void show() {
        // The listener is read at tap time, so it may be set after show. Taps are consumed even
        // with no listener.
        popupMenu.setOnMenuItemClickListener(item -> {
            if (listener != null) {
                listener.onMenuItemClick_2(item);
            }
            return true;
        });
        popupMenu.show();
    }
}
