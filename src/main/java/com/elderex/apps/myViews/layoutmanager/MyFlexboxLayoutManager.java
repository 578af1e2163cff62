package com.elderex.apps.myViews.layoutmanager;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public class MyFlexboxLayoutManager extends FlexboxLayoutManager {
    /**
     * Passes no context or attributes, so every setting starts from the FlexboxLayoutManager
     * defaults.
     */
    protected MyFlexboxLayoutManager() {
        super(null, null, 0, 0);
    }

    /**
     * Uses the most specific copy constructor so existing margins are kept. The flex fields below
     * are then overwritten with the same fixed values for every child.
     */
    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams original) {
        LayoutParams layoutParams;
        if (original instanceof RecyclerView.LayoutParams) {
            layoutParams = new LayoutParams(((RecyclerView.LayoutParams) original));
        } else if (original instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = new LayoutParams(((ViewGroup.MarginLayoutParams) original));
        } else {
            layoutParams = new LayoutParams(original);
        }
        layoutParams. OooO0o0 = 0.0F;
        layoutParams. OooO0o = 1.0F;
        layoutParams. OooO0oO = -1;//从父元素中继承
        layoutParams. OooO0oo = -1.0F;
        layoutParams. OooOO0O = 16777215;
        layoutParams. OooOO0o = 16777215;
        return layoutParams;
    }
}
