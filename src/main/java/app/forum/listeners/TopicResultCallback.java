/*
 * Inserts the topic or user chosen in a picker screen into the comment editor of the
 * TopicAndUserPicker's activity, first deleting one character before the cursor. Index 0 reads the
 * "topic" extra, and any other index reads "user".
 */
package app.forum.listeners;

import android.content.Intent;
import android.view.KeyEvent;

import paging.PagingHelper.ActivityResult;
import paging.PagingHelper.ActivityResultListener;
import com.elderex.apps.entity.TopicModel;
import com.elderex.apps.entity.UserModel;
import com.elderex.apps.entity.topic;
import com.elderex.apps.entity.user;
import com.elderex.apps.myViews.text.textutillib.RichEditText;
import com.elderex.apps.post.forum.postCommentActivity;

public final class TopicResultCallback
        implements ActivityResultListener {
    public final int index;
    public final TopicAndUserPicker owner;

    @Override
    public final void onActivityResult(Object result) {
        int n = this.index;
        TopicAndUserPicker topicAndUserPicker = this.owner;
        ActivityResult activityResult = (ActivityResult) result;
        // Only index 0 falls through the empty case to the topic code after the switch; every
        // other index runs the default branch and returns.
        switch (n) {
            default: {
                Intent intent = activityResult.data;
                // Nothing is deleted or inserted when the Intent or its extra is null.
                if (intent != null) {
                    user selectedUser = (user) intent.getSerializableExtra("user");
                    if (selectedUser != null) {
                        // Action 0 with key code 67 is ACTION_DOWN with KEYCODE_DEL, and the event
                        // is passed straight to onKeyDown with no focus check.
                        KeyEvent event = new KeyEvent(0, 67);
                        postCommentActivity activity = topicAndUserPicker.activity;
                        // delete the character before the cursor
                        ((RichEditText) activity.binding.pos).onKeyDown(67, event);
                        ((RichEditText) activity.binding.pos)
                                .insertUser(new UserModel(selectedUser.getUserName(),
                                selectedUser.getUserId()));
                    }
                }
                return;
            }
            case 0:
        }
        Intent intent = activityResult.data;
        if (intent != null) {
            topic selectedTopic = (topic) intent.getSerializableExtra("topic");
            if (selectedTopic != null) {
                KeyEvent event = new KeyEvent(0, 67);
                postCommentActivity activity = topicAndUserPicker.activity;
                // delete the character before the cursor
                ((RichEditText) activity.binding.pos).onKeyDown(67, event);
                ((RichEditText) activity.binding.pos)
                        .insertTopic(new TopicModel(selectedTopic.getTopicName(),
                        selectedTopic.getTopicId(), selectedTopic.getTopicIcon()));
            }
        }
    }

    public TopicResultCallback(TopicAndUserPicker topicAndUserPicker, int n) {
        this.index = n;
        this.owner = topicAndUserPicker;
    }
}
