/*
 * Makes menu icons visible and pads each one horizontally by 8dp. AppCompat menus are handled
 * directly. Framework menus go through reflection on the internal MenuBuilder class, and
 * reflection errors are printed and swallowed. In both paths the first skipCount visible items
 * keep their icons unchanged, and each later item is passed to applyIconInset.
 */
package app.ui.menu;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class MenuIconHelper {

    @SuppressLint({"RestrictedApi", "PrivateApi"})
    public static void showMenuIcons(Resources resources, Menu menu, int skipCount) {
        // AppCompat menus expose setOptionalIconsVisible and getVisibleItems directly, so no
        // reflection is needed.
        if (menu instanceof MenuBuilder) {
            MenuBuilder builder = (MenuBuilder) menu;
            builder.setOptionalIconsVisible(true);
            applyInsetToMenu(resources, builder, skipCount);
        } else {
            // Framework menu: enable icons through reflection
            try {
                Class<?> menuClass = Class.forName("com.android.internal.view.menu.MenuBuilder");
                // A menu that is neither kind is left as it is, with icons still hidden.
                if (menuClass.isAssignableFrom(menu.getClass())) {
                    Method method = menuClass.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    method.setAccessible(true);
                    method.invoke(menu, true);
                    applyInsetToVisibleItems(resources, menu, skipCount);
                }
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint({"RestrictedApi", "PrivateApi"})
    public static void applyInsetToVisibleItems(Resources resources, Menu menu, int skipCount) {
        try {
            Class<?> menuClass = Class.forName("com.android.internal.view.menu.MenuBuilder");
            if (menuClass.isAssignableFrom(menu.getClass())) {
                // Fetches the visible items reflectively, because the framework menu class has no
                // public accessor.
                Method method = menuClass.getDeclaredMethod("getVisibleItems");
                method.setAccessible(true);
                List<MenuItem> items = (List<MenuItem>) method.invoke(menu);
                if (items != null) {
                    for (MenuItem item : items) {
                        // skipCount is a local copy counted down per item; with skipCount 2 and
                        // five items, only the third to fifth get padding.
                        if (skipCount > 0) {
                            skipCount--;
                            continue;
                        }
                        applyIconInset(resources, item);
                    }
                }
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("RestrictedApi")
    public static void applyIconInset(Resources resources, MenuItem item) {
        // Converts 8dp to pixels; at a display density of 2.0 this gives 16.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, resources.getDisplayMetrics());
        if (item.getIcon() != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // An InsetDrawable that is not square is taken as already padded. A square icon
                // wrapped once becomes wider than tall, so calling this again leaves it alone.
                if (item.getIcon() instanceof InsetDrawable && item.getIcon().getIntrinsicWidth() != item.getIcon().getIntrinsicHeight()) {
                } else {
                    InsetDrawable insetIcon = new InsetDrawable(item.getIcon(), spacing, 0, spacing, 0);
                    item.setIcon(insetIcon);
                }
            } else {
                // At API level 21 and below the icon is wrapped in SpacedInsetDrawable, which also
                // widens its reported intrinsic width.
                SpacedInsetDrawable insetIcon = new SpacedInsetDrawable(item.getIcon(), spacing, spacing, spacing);
                item.setIcon(insetIcon);
            }
        }
        item.hasSubMenu();
    }

    @SuppressLint("RestrictedApi")
    public static void applyInsetToMenu(Resources resources, MenuBuilder builder, int skipCount) {
        // Same skipping rule as the reflective path, applied to AppCompat's visible items.
        for (MenuItem item : builder.getVisibleItems()) {
            if (skipCount > 0) {
                skipCount--;
                continue;
            }
            applyIconInset(resources, item);
        }
    }
}
