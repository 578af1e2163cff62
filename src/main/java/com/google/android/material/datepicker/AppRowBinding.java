package com.google.android.material.datepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elderex.apps.R;

/**
 * A view binding shared by several layouts (the package is the one its callers use): the
 * root view and eight views, in the order each caller passes them. The two inflaters bind the
 * app item card (item_app) and the app package row (item_app_package), with the root first.
 */
public final class AppRowBinding {
    /**
     * Callers read these fields by position, so each constructor argument must stay in its slot
     * for every layout.
     */
    public final View root;
    public final Object OooO00o;
    public final Object OooO0O0;
    public final Object OooO0OO;
    public final Object OooO0Oo;
    public final Object OooO0o0;
    public final Object OooO0o;
    public final Object OooO0oO;
    public final Object OooO0oo;

    public AppRowBinding(View root, Object v1, Object v2, Object v3, Object v4, Object v5, Object v6, Object v7, Object v8) {
        this.root = root;
        this.OooO00o = v1;
        this.OooO0O0 = v2;
        this.OooO0OO = v3;
        this.OooO0Oo = v4;
        this.OooO0o0 = v5;
        this.OooO0o = v6;
        this.OooO0oO = v7;
        this.OooO0oo = v8;
    }

    /** App card: root, group, icon, clickable root, rating, size, title, type. */
    public static AppRowBinding inflateAppCard(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_app, parent, false);
        // The root fills three slots here: root, the first view, and the fourth (clickable) slot,
        // because the whole card takes the click.
        return new AppRowBinding(view, view, find(view, R.id.group), find(view, R.id.icon), view,
                find(view, R.id.rating), find(view, R.id.size), find(view, R.id.title), find(view, R.id.type));
    }

    /** App package row: root, chanel, group, icon, clickable layout, title, type, version. */
    public static AppRowBinding inflatePackageRow(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_app_package, parent, false);
        // The root is also the first view. The clickable slot is R.id.layout, not the root.
        return new AppRowBinding(view, view, find(view, R.id.chanel), find(view, R.id.group), find(view, R.id.icon),
                find(view, R.id.layout), find(view, R.id.title), find(view, R.id.type), find(view, R.id.version));
    }

    private static View find(View root, int id) {
        View view = root.findViewById(id);
        // This fails at inflate time and names the missing id, instead of failing later at the
        // first use of a null view.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
