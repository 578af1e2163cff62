/*
 * Wraps views found in two layouts into one holder of untyped references. The static bind and
 * inflate methods each look up three required child views by ID, throw a NullPointerException
 * naming the first one missing, and otherwise pass the root plus two of the found views to the
 * three-argument constructor. Callers read the public Object fields and must cast them.
 */
package app.menu;

import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.List;





import app.model.DownloadThreadInfo;
import app.error2.DownloadException;
import views.ViewFinder;

/**
 * Holds three references whose meaning depends on the constructor that created the instance.
 */
public final class MenuBinder {
    /**
     * Both non-empty constructors fill these three; the factories store the root view in handler.
     */
    public Object handler;
    public Object database;
    public Object taskManager;
    // GameRankFragment header: the device and the category chips
    public Object deviceChip;
    public Object categoryChip;
    // filesActivity path row (4-argument constructor): the card, its icon and its title
    public Object root;
    public Object icon;
    public Object title;

    /**
     * first lands in both handler and icon, and third in both taskManager and title; second goes
     * only to database, and deviceChip and categoryChip stay null.
     */
    public MenuBinder(ViewGroup rootView, View first, View second, View third) {
        this.handler = first;
        this.database = second;
        this.taskManager = third;
        this.root = rootView;
        this.icon = first;
        this.title = third;
    }

    /**
     * rootView must be a ConstraintLayout or the cast throws ClassCastException. imageView4 must
     * exist but is not kept; button ends up in database and deviceChip, toolbar in taskManager and
     * categoryChip.
     */
    public static MenuBinder bind(View rootView) {
        // id tracks the view being looked up, so the exception names the first missing one; a null
        // toolbar leaves it at the toolbar ID.
        int id = com.elderex.apps.R.id.button;
        MaterialButton button = (MaterialButton) ViewFinder.findViewById(com.elderex.apps.R.id.button, rootView);
        if (button != null) {
            int imageViewId = com.elderex.apps.R.id.imageView4;
            ImageView imageView = (ImageView) ViewFinder.findViewById(com.elderex.apps.R.id.imageView4, rootView);
            if (imageView != null) {
                int toolbarId = com.elderex.apps.R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewFinder.findViewById(com.elderex.apps.R.id.toolbar, rootView);
                if (toolbar != null) {
                    return new MenuBinder((ConstraintLayout) rootView, button, toolbar);
                }
                id = toolbarId;
            } else {
                id = imageViewId;
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MenuBinder inflate(LayoutInflater inflater) {
        ViewGroup root = null;
        // Inflated without a parent and not attached, so the caller decides where the returned
        // root goes.
        View inflate = inflater.inflate(com.elderex.apps.R.layout.bottomsheetdialog_menus, root, false);
        int i = com.elderex.apps.R.id.nestedScrollView;
        NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findViewById(com.elderex.apps.R.id.nestedScrollView, inflate);
        if (nestedScrollView != null) {
            i = com.elderex.apps.R.id.recyclerview;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findViewById(com.elderex.apps.R.id.recyclerview, inflate);
            if (recyclerView != null) {
                int titleId = com.elderex.apps.R.id.title;
                TextView textView = (TextView) ViewFinder.findViewById(com.elderex.apps.R.id.title, inflate);
                if (textView != null) {
                    // The layout root must be a LinearLayout; nestedScrollView is only checked for
                    // presence, and the title ends up in taskManager and categoryChip.
                    return new MenuBinder((LinearLayout) inflate, recyclerView, textView);
                }
                i = titleId;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public MenuBinder(Object obj, Object obj2, Object obj3) {
        this.handler = obj;
        this.database = obj2;
        this.taskManager = obj3;
        this.deviceChip = obj2;
        this.categoryChip = obj3;
    }

    /**
     * Leaves every field null.
     */
    public MenuBinder() {
    }

}
