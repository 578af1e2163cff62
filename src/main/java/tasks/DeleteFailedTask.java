package tasks;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.topic.topicActivity;

import app.ui.helper.ToastUtil;

/**
 * Runs on the main thread when deleting a topic failed: closes the spinner and tells the user.
 */
public final class DeleteFailedTask implements Runnable {
    public final topicActivity activity;

    public DeleteFailedTask(topicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DialogManager.getInstance().dismissProgress();
        ToastUtil.showToast(activity.context, "删除话题失败");
    }
}
