/*
 * Opens a picker screen from the comment editor of postCommentActivity: onConfirm starts
 * insertTopicActivity, and onCancel starts searchUserActivity. Each goes through the activity's
 * launcher with a TopicResultCallback that inserts the pick, and the keyboard is hidden first if
 * it is shown.
 */
package app.forum.listeners;

import android.content.Intent;

import callback.ActionCallback;
import utils.AppUtils;
import com.elderex.apps.myViews.layout.RSoftInputLayout2;
import com.elderex.apps.post.forum.insertTopicActivity;
import com.elderex.apps.post.forum.postCommentActivity;
import com.elderex.apps.post.forum.searchUserActivity;

public final class TopicAndUserPicker implements ActionCallback {
    public final postCommentActivity activity;

    @Override
    public final void onConfirm() {
        if (((RSoftInputLayout2) this.activity.binding.group).isKeyboardShown()) {
            AppUtils.hideKeyboard(this.activity.context);
        }
        Intent intent = new Intent(this.activity.context, insertTopicActivity.class);
        // Index 0 makes the callback read a topic, while the 1 passed by onCancel makes it read a
        // user.
        this.activity.activityLauncher.launch(intent, new TopicResultCallback(this, 0));
    }

    @Override
    public final void onCancel() {
        if (((RSoftInputLayout2) this.activity.binding.group).isKeyboardShown()) {
            AppUtils.hideKeyboard(this.activity.context);
        }
        Intent intent = new Intent(this.activity.context, searchUserActivity.class);
        this.activity.activityLauncher.launch(intent, new TopicResultCallback(this, 1));
    }

    public TopicAndUserPicker(postCommentActivity activity) {
        this.activity = activity;
    }
}
