package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * The view lookup the bindings use: finds the view with the id among the root's children (not the
 * root itself), or null.
 */
public final class ViewFinder {
    /**
     * Only the children's subtrees are searched, so an id that matches root itself gives null. A
     * root that is not a ViewGroup has no children and also gives null. The first child in order
     * whose subtree holds the id wins.
     */
    public static <T extends View> T findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById on a child checks the child itself and all its descendants.
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    // Other names the callers use for findChildViewById.
    public static <T extends View> T findView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T find(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findChildView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findViewById(int id, View root) {
        return findChildViewById(id, root);
    }
}
