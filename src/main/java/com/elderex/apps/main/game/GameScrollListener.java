/*
 * Reacts to scrolling of the post ranking list. Mostly vertical movement shows or hides the
 * floating action button of the GameFragment reached through PostRankFragment.sortListener, and
 * reaching the end loads the next page while canLoadMore is true.
 */
package com.elderex.apps.main.game;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.apps.analysis.CallbackDispatcher;

import app.recycler.drag.RecyclerViewScrollListener;

public final class GameScrollListener extends RecyclerViewScrollListener {
    public final PostRankFragment fragment;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        PostRankFragment postRankFragment = this.fragment;
        // 横向滚动则不处理
        if (Math.abs(dy) > Math.abs(dx)) {
            // 处理滚动结果逻辑
            if (postRankFragment.sortListener != null && (dy > 0 || dy < -5)) {
                boolean z = dy < 0;
                // sortListener must be a CallbackDispatcher whose target is a GameFragment, or
                // this cast throws.
                GameFragment gameFragment = (GameFragment) ((CallbackDispatcher) postRankFragment.sortListener).target;
                if (!z || gameFragment.binding.fab.isShown()) {
                    if (!z) {
                        if (gameFragment.binding.fab.isShown()) {
                            // 隐藏
                            gameFragment.binding.fab.hide();
                        }
                    }
                } else {
                    // 显示
                    gameFragment.binding.fab.show();
                }
            }
        }
    }

    @Override
    public final void onLoadMore() {
        PostRankFragment postRankFragment = this.fragment;
        if (postRankFragment.canLoadMore) {
            postRankFragment.loadPosts(true);
        }
    }

    public GameScrollListener(PostRankFragment postRankFragment) {
        this.fragment = postRankFragment;
    }
}
