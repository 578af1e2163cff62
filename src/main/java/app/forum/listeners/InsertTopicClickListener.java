/*
 * Closes insertTopicActivity when built with type 0; any other type does nothing on click.
 */
package app.forum.listeners;

import android.view.View;

import com.elderex.apps.post.forum.insertTopicActivity;

public final class InsertTopicClickListener implements View.OnClickListener {
    public final int type;
    public final insertTopicActivity activity;

    public InsertTopicClickListener(insertTopicActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        insertTopicActivity a = activity;
        switch (type) {
            case 0:
                // 点击返回
                a.finish();
                break;
            // Other types are accepted but ignored, so a listener built with them does nothing.
            default:
                break;
        }
    }
}
