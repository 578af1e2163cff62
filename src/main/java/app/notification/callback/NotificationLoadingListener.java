/*
 * Listener for notificationActivity's adapter. An empty adapter reveals the empty-state layout.
 * Each change event decrements activity.systemCount, which is kept from going below zero.
 */
package app.notification.callback;

import android.view.View;
import app.action.NotificationAdapter;
import com.elderex.apps.notification.notificationActivity;

public final class NotificationLoadingListener implements NotificationAdapter.OnItemActionListener {
    public final notificationActivity activity;

    public NotificationLoadingListener(notificationActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onEmpty() {
        activity.binding.emptyState.rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChanged() {
        // Each change lowers the count by one. A count already at 0 drops to -1 and is reset to 0
        // below.
        activity.systemCount--;
        if (activity.systemCount < 0) {
            activity.systemCount = 0;
        }
    }
}
