/*
 * Handles pull-to-refresh and the toolbar menu of the message list screen. A refresh reloads
 * messages through the activity, passing false. The delete menu item opens a confirmation alert
 * whose buttons are handled by a ClearMessagesDialogListener bound to the same activity.
 */
package app.notification.callback;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.notification.ClearMessagesDialogListener;
import com.elderex.apps.notification.messageListActivity;

import base.BaseActivity;

public final class MessageListListener implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {
    public final messageListActivity activity;

    public MessageListListener(messageListActivity messagelistactivity) {
        this.activity = messagelistactivity;
    }

    @Override
    public void onRefresh() {
        int i = messageListActivity.FIRST_PAGE;
        this.activity.loadMessages(false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int i = messageListActivity.FIRST_PAGE;
        messageListActivity messagelistactivity = this.activity;
        if (menuItem.getItemId() == R.id.delete) {
            DialogManager dialogManager = DialogManager.getInstance();
            BaseActivity baseActivity = messagelistactivity.context;
            ClearMessagesDialogListener listener = new ClearMessagesDialogListener(messagelistactivity);
            DialogManager.showAlert(baseActivity, listener, "提示", "是否清空所有会话？", "取消", "清空", "", true);
        }
        // Returns true for every item, including ones other than delete, so the toolbar treats
        // every menu click as handled.
        return true;
    }
}
