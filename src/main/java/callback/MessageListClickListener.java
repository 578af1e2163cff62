package callback;

import android.view.View;

import com.elderex.apps.notification.messageListActivity;

/** Clicks of the message list screen; kind 0 is the toolbar's back arrow, which closes it. */
public final class MessageListClickListener implements View.OnClickListener {
    public final messageListActivity activity;
    public final int kind;

    public MessageListClickListener(messageListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind does nothing; a new kind needs its own branch here.
        if (kind == 0) {
            activity.finish();
        }
    }
}
