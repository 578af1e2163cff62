/*
 * Adapter listener for the notification list screen. When the adapter reports no items, the
 * empty-state layout is made visible. Change events are ignored.
 */
package app.notification.callback;

import android.view.View;
import app.action.NotificationAdapter;
import com.elderex.apps.notification.notificationListActivity;

public final class NotificationListLoadingListener implements NotificationAdapter.OnItemActionListener {
    public final notificationListActivity activity;

    public NotificationListLoadingListener(notificationListActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onEmpty() {
        // Only sets the view to visible. Nothing in this listener hides it again.
        activity.binding.emptyState.rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChanged() {

    }
}
