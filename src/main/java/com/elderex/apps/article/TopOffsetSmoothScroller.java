/*
 * Smooth-scrolls a RecyclerView so the target item aligns to the start edge on both axes and ends
 * 48dp further along. 600 ms after the scroll stops, it posts an ActionRunnable with code 24 to
 * the owner activity's handler.
 */
package com.elderex.apps.article;

import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import base.BaseActivity;

import com.elderex.apps.post.forum.emoji.ActionRunnable;

import utils.AppUtils;

public final class TopOffsetSmoothScroller extends LinearSmoothScroller {

    @Override
    public final int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    public final int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.owner.activity.handler.postDelayed(new ActionRunnable(this, 24), 600);
    }

    /**
     * A positive extra dy moves the item away from the top. At density 3 the 48dp offset adds
     * 144px, so the item settles that far below the list's start.
     */
    @Override
    public final int calculateDyToMakeVisible(View view, int snapPreference) {
        // 计算出默认的偏移量
        final int dy = super.calculateDyToMakeVisible(view, snapPreference);
        // 在默认的偏移量基础上，加上额外需要偏移的距离
        return dy + AppUtils.dp2px(this.owner.activity.context, 48);
    }

    public final ArticleDetailsTarget owner;

    public TopOffsetSmoothScroller(final ArticleDetailsTarget owner, BaseActivity context) {
        super(context);
        this.owner = owner;
    }
}
