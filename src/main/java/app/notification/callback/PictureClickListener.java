/*
 * Opens the picture browser for the picture in one message of the dialogue list. The click wraps
 * that single picture in a new list and passes it as the "data" extra, with an "offset" of 0. It
 * then starts the browser from the activity's context. Every action value runs the same steps.
 */
package app.notification.callback;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.entity.notification;
import com.elderex.apps.notification.DialogueListActivity;

import base.BaseActivity;

import java.util.ArrayList;

public final class PictureClickListener implements View.OnClickListener {
    public final int action;
    public final DialogueListActivity.NotificationAdapter parent;
    public final notification item;

    public PictureClickListener(DialogueListActivity.NotificationAdapter notificationAdapter, notification notification, int action) {
        this.action = action;
        this.parent = notificationAdapter;
        this.item = notification;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DialogueListActivity.NotificationAdapter notificationAdapter = this.parent;
                // A fresh one-item list is built for each click, so the browser receives only this
                // message's picture and offset 0 points at it. Other pictures in the conversation
                // are not included.
                ArrayList arrayList = new ArrayList();
                arrayList.add(this.item.getPicture());
                BaseActivity baseActivity = notificationAdapter.activity;
                Intent intent = new Intent(baseActivity.context, picturesBrowserActivity.class);
                // The list goes into the intent as a Serializable extra, so its elements must be
                // serializable for the launch to succeed.
                intent.putExtra("data", arrayList);
                intent.putExtra("offset", 0);
                baseActivity.context.startActivity(intent);
                break;
            default:
                DialogueListActivity.NotificationAdapter notificationAdapter2 = this.parent;
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(this.item.getPicture());
                BaseActivity baseActivity2 = notificationAdapter2.activity;
                Intent intent2 = new Intent(baseActivity2.context, picturesBrowserActivity.class);
                intent2.putExtra("data", arrayList2);
                intent2.putExtra("offset", 0);
                baseActivity2.context.startActivity(intent2);
                break;
        }
    }
}
