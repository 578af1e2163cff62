/*
 * A runnable that acts on the activity held by a ScrollToTopTask. Action 0 scrolls the recycler
 * view to the first item. Any other action calls loadMessages(true) to reload the messages.
 */
package app.notification.callback;

import com.elderex.apps.notification.ScrollToTopTask;

/**
 * ScrollToTop 或 Refresh 任务
 * 列表滚动到顶部或刷新消息
 */
public final class ScrollOrRefreshTask implements Runnable {

    /**
     * Despite its name, this field holds the ScrollToTopTask. The screen itself is reached through
     * that task's own activity field.
     */
    public final ScrollToTopTask activity;

    public final int action;

    
    public ScrollOrRefreshTask(ScrollToTopTask activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public void run() {
        switch (action) {
            case 0:
                activity.activity.binding.recyclerView.scrollToPosition(0);
                break;
            // Every non-zero action triggers the reload, passing true as its argument.
            default:
                // 刷新消息
                activity.activity.loadMessages(true);
                break;
        }
    }
}
