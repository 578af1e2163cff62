/*
 * Shows a delete confirmation for a long-pressed notification. The confirmation is a DialogManager
 * alert whose MarkReadCallback is built from the adapter, the position and the notification held
 * here. A mode is stored, but every branch of the switch, checked case by case, shows the same
 * alert. The long press is reported as not consumed.
 */
package app.action;

import android.view.View;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.notification;

/**
 * A {@link View.OnLongClickListener} that asks whether the long-pressed
 * notification should be deleted.
 */
public final class NotificationLongClickListener implements View.OnLongClickListener {
    private final int position;
    private final notification notification;
    private final int mode;
    private final NotificationAdapter adapter;

    /**
     * This constructor takes the mode explicitly. Its parameter order is adapter, position,
     * notification, mode.
     */
    public NotificationLongClickListener(NotificationAdapter adapter, int position, notification notification, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.notification = notification;
        this.position = position;
    }

    /**
     * This overload fixes mode at 0 and takes the adapter last. Callers must not confuse its
     * argument order with the other constructor's.
     */
    public NotificationLongClickListener(int position, notification notification, NotificationAdapter adapter) {
        mode = 0;
        this.adapter = adapter;
        this.notification = notification;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // Modes 0 to 3 and the default branch all pass identical arguments. A change meant for one
        // mode has to be made in its own branch.
        switch (mode) {
            case 0: {
                // The arguments are title, message, negative label, positive label and an empty
                // third label, followed by a true flag. The callback receives the button choice.
                DialogManager.getInstance().showAlert(adapter.context, new NotificationAdapter.MarkReadCallback(position, notification, adapter), "提示",
                        "是否删除该通知？", "取消", "删除", "", true);
                break;
            }
            case 1: {
                DialogManager.getInstance().showAlert(adapter.context, new NotificationAdapter.MarkReadCallback(position, notification, adapter), "提示",
                        "是否删除该通知？", "取消", "删除", "", true);
                break;
            }
            case 2: {
                DialogManager.getInstance().showAlert(adapter.context, new NotificationAdapter.MarkReadCallback(position, notification, adapter), "提示",
                        "是否删除该通知？", "取消", "删除", "", true);
                break;
            }
            case 3: {
                DialogManager.getInstance().showAlert(adapter.context, new NotificationAdapter.MarkReadCallback(position, notification, adapter), "提示",
                        "是否删除该通知？", "取消", "删除", "", true);
                break;
            }
            // Any mode other than 0 to 3 is handled like the others.
            default: {
                DialogManager.getInstance().showAlert(adapter.context, new NotificationAdapter.MarkReadCallback(position, notification, adapter), "提示",
                        "是否删除该通知？", "取消", "删除", "", true);
            }
        }
        // Returning false leaves the long press unconsumed, so the view's own long-press handling
        // can still run after the dialog is shown.
        return false;
    }
}
