package app.action;

import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.dialog.DialogManager;

import app.ui.helper.ToastUtil;

/**
 * UI step of the post screen posted from a network callback; kind 4 reports that deleting the
 * post failed.
 */
public final class ActivityRunnable implements Runnable {
    public final articleDetailsActivity activity;
    public final int kind;

    public ActivityRunnable(articleDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Whatever the kind, this dismisses the progress dialog and shows the same failure toast. It
     * must run on the main thread.
     */
    @Override
    public void run() {
        DialogManager.getInstance().dismissProgress();
        ToastUtil.show(activity.context, "删除帖子失败");
    }
}
