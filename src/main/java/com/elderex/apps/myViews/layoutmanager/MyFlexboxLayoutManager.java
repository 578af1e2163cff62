/*
 * Builds flexbox item layout params from any incoming ViewGroup params, using the most specific
 * copy constructor and then setting each flex attribute to a fixed value.
 */
package com.elderex.apps.myViews.layoutmanager;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public class MyFlexboxLayoutManager extends FlexboxLayoutManager {
    /**
     * Passes a null context to the flexbox manager; the constructor is protected, so only
     * subclasses or same-package code create it.
     */
    protected MyFlexboxLayoutManager() {
        super(null);
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams original) {
        LayoutParams layoutParams;
        // RecyclerView.LayoutParams is itself a MarginLayoutParams, so it must be tested first or
        // the margin branch would always win.
        if (original instanceof RecyclerView.LayoutParams) {
            layoutParams = new LayoutParams(((RecyclerView.LayoutParams) original));
        } else if (original instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = new LayoutParams(((ViewGroup.MarginLayoutParams) original));
        } else {
            layoutParams = new LayoutParams(original);
        }
        // Set after construction, so flex values copied from the source are replaced: no grow,
        // shrink of 1, no basis percentage, and the same large cap on width and height.
        layoutParams.setFlexGrow(0.0F);
        layoutParams.setFlexShrink(1.0F);
        layoutParams.setAlignSelf(-1);//从父元素中继承
        layoutParams.setFlexBasisPercent(-1.0F);
        layoutParams.setMaxWidth(16777215);
        layoutParams.setMaxHeight(16777215);
        return layoutParams;
    }
}
