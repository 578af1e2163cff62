/*
 * Dialog callback in which only the neutral choice acts: it replaces the activity's attachment
 * with a new file object and resets the attachment icon, status text and label to their default
 * attachment state. Positive and negative do nothing.
 */
package app.forum.listeners;

import com.elderex.apps.R;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.file;
import com.elderex.apps.post.forum.postDynamicActivity;

public final class PostFileAttachCallback implements DialogManager.DialogCallback {

    private final postDynamicActivity activity;

    public PostFileAttachCallback(postDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onNeutral() {
        activity.attachment = new file();
        activity.binding.icon11.setImageResource(R.drawable.ic_file);
        activity.binding.statusText.setText("帖子附件");
        activity.binding.label.setText("可添加附件");
    }
}
