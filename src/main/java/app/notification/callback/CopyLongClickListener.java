/*
 * Long-click handler for a message row in the dialogue list. It copies the message's content to
 * the system clipboard as plain text and shows a confirmation toast. Every action value takes the
 * same path, so the stored action does not change the result.
 */
package app.notification.callback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.elderex.apps.entity.notification;
import com.elderex.apps.notification.DialogueListActivity;

import app.ui.helper.ToastUtil;

public final class CopyLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final DialogueListActivity.NotificationAdapter parent;
    public final notification item;

    public CopyLongClickListener(DialogueListActivity.NotificationAdapter notificationAdapter, notification notification, int i) {
        this.action = i;
        this.parent = notificationAdapter;
        this.item = notification;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.action) {
            case 0:
                DialogueListActivity.NotificationAdapter notificationAdapter = this.parent;
                DialogueListActivity dialogueListActivity = notificationAdapter.activity;
                ((ClipboardManager) dialogueListActivity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("标题", this.item.getContent().replace("\\n", "\n")));
                ToastUtil.show(dialogueListActivity.context, "复制成功");
                // Returning false leaves the long click unconsumed, so the view's other long-press
                // handling may still run.
                return false;
            default:
                DialogueListActivity.NotificationAdapter notificationAdapter2 = this.parent;
                DialogueListActivity dialogueListActivity2 = notificationAdapter2.activity;
                ((ClipboardManager) dialogueListActivity2.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("标题", this.item.getContent().replace("\\n", "\n")));
                ToastUtil.show(dialogueListActivity2.context, "复制成功");
                return false;
        }
    }
}
