package app.notification.callback;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.notification.messageListActivity;
import com.elderex.apps.notification.notificationActivity;
import com.elderex.apps.notification.notificationListActivity;

/**
 * Clicks of the notification screen: 0 is the toolbar's back arrow, 1 to 5 are the header items
 * (艾特, 关注, 点赞, 私信, 系统), each opening its own list.
 */
public final class NotificationClickListener implements View.OnClickListener {
    public final notificationActivity activity;
    public final int kind;

    public NotificationClickListener(notificationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 to 4 opens the 系统 list, not only 5. Kind 4 opens the private
        // message screen instead of a notification list.
        switch (kind) {
            case 0:
                // Kind 0 only finishes this activity and sets no result.
                activity.finish();
                return;
            case 1:
                openList("艾特");
                return;
            case 2:
                openList("关注");
                return;
            case 3:
                openList("点赞");
                return;
            case 4:
                activity.startActivity(new Intent(activity.context, messageListActivity.class));
                return;
            default:
                openList("系统");
        }
    }

    // The list screen reads its notification type from the "type" extra.
    private void openList(String type) {
        activity.startActivity(new Intent(activity.context, notificationListActivity.class).putExtra("type", type));
    }
}
