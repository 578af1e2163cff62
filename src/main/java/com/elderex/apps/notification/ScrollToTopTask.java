/*
 * Reacts to the dialogue list reaching its top: when the last reply set loadingMore, it puts a
 * viewtype-10 entry at index 0 and queues two ScrollOrRefreshTask steps, the second 300 ms later.
 */
package com.elderex.apps.notification;

import com.elderex.apps.entity.notification;

import app.notification.callback.ScrollOrRefreshTask;

import app.recycler.drag.RecyclerViewScrollListener;

public final class ScrollToTopTask extends RecyclerViewScrollListener {
    public final DialogueListActivity activity;

    public ScrollToTopTask(DialogueListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReachedTop() {
        System.out.println("到顶部了");
        if (activity.loadingMore) {
            // An empty list or one already headed by a viewtype-10 entry gets no new one, so
            // repeated top hits add at most one at a time.
            if (!activity.notifications.isEmpty() && activity.notifications.get(0).getViewtype() != 10) {
                activity.notifications.add(0, new notification(10));
                activity.adapter.notifyItemInserted(0);
            }
            activity.handler.post(new ScrollOrRefreshTask(this, 0));
            activity.handler.postDelayed(new ScrollOrRefreshTask(this, 1), 300L);
        }
    }
}
