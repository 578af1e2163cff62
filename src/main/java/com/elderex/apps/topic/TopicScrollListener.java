/*
 * Scroll listener for the topic post list. It shows or hides the activity's floating button by
 * scroll direction and, when the base listener asks for more, loads the next page.
 */
package com.elderex.apps.topic;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.recycler.drag.RecyclerViewScrollListener;

public final class TopicScrollListener extends RecyclerViewScrollListener {
    public final TopicFragment fragment;

    public TopicScrollListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (Math.abs(dy) > Math.abs(dx)) {
            TopicFragment fragment = this.fragment;
            // fragment.listener is cast to TopicMenuListener; while it is unset, the button is
            // left alone.
            TopicMenuListener listener = (TopicMenuListener) fragment.listener;
            if (listener == null) {
                return;
            }

            // Any downward scroll (dy > 0) hides the button, but only an upward step larger than 5
            // pixels shows it: a dy of -3 does nothing, while -8 shows it.
            if (dy > 0 || dy < -5) {
                boolean show = dy < 0;
                topicActivity activity = listener.activity;
                if (show) {
                    if (!((FloatingActionButton) activity.binding.fab).isShown()) {
                        ((FloatingActionButton) activity.binding.fab).show();
                    }
                } else {
                    if (((FloatingActionButton) activity.binding.fab).isShown()) {
                        ((FloatingActionButton) activity.binding.fab).hide();
                    }
                }
            }
        }
    }

    @Override
    public void loadMore() {
        TopicFragment fragment = this.fragment;
        // Once a response has reported no more pages, further scroll-triggered loads are skipped.
        if (fragment.hasMore) {
            fragment.loadPosts(true);
        }
    }
}
