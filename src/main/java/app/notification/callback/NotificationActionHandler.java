/*
 * Handles the notification screen's toolbar menu and its pull-to-refresh. The read and delete
 * items each open a confirmation dialog whose listener does the work once the user confirms. A
 * refresh reloads the notifications through the activity.
 */
package app.notification.callback;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.notification.ClearRepliesDialogListener;
import com.elderex.apps.notification.MarkAllReadDialogListener;
import com.elderex.apps.notification.notificationActivity;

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
        // Returning true marks the click as consumed; any other item id returns false, which tells
        // the toolbar it was not handled here.
        if (item.getItemId() == R.id.read) {
            // 全部已读: the listener does the work once the user confirms
            DialogManager.showAlert(activity.context, new MarkAllReadDialogListener(activity), "提示", "是否将所有通知标为已读？", "取消", "已读", "", true);
            return true;
        }
        if (item.getItemId() == R.id.delete) {
            // 清空
            DialogManager.showAlert(activity.context, new ClearRepliesDialogListener(activity), "提示", "是否清空所有回复通知？", "取消", "清空", "", true);
            return true;
        }
        return false;
    }

    @Override
    public final void onRefresh() {
        // Passes false to loadNotifications; what that flag selects is decided inside the
        // activity.
        activity.loadNotifications(false);
    }
}
