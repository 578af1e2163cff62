package app.notification.callback;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.entity.notification;
import com.elderex.apps.notification.notificationActivity;

import app.api.ApiUrls;
import download.HttpClient;

/**
 * Toolbar menu and pull-to-refresh of the notification screen.
 */
public final class NotificationActionHandler implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final notificationActivity activity;

    public NotificationActionHandler(notificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.read) {
            // 全部已读
            for (notification n : activity.notifications) {
                n.setReaded(true);
            }
            activity.adapter.notifyDataSetChanged();
            HttpClient.getInstance().get(ApiUrls.allIsReadUrl, new ClearReadResponseCallback(activity));
            return true;
        }
        return false;
    }

    @Override
    public final void onRefresh() {
        activity.loadNotifications(false);
    }
}
