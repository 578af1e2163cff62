/*
 * Runs one of two actions for a post's paid attachment, chosen by mode and reading the post
 * through the activity held by the PayResultCallback owner. Mode 0 dismisses the current dialog
 * and opens the attached resource with DownloadHelper, passing the content, resource, icon,
 * version name and package id. Any other mode dismisses the dialog and shows a confirmation dialog
 * whose action is an ArticlePayAction. That action is built from the post id and the file
 * resource.
 */
package app.article.callbacks;

import com.elderex.apps.article.ArticlePayAction;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.article.PayResultCallback;
import com.elderex.apps.dialog.DialogManager;

import app.apk.DownloadHelper;
import base.BaseActivity;

public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run: 0 opens the resource, and every other value shows the payment
     * confirmation.
     */
    public final int mode;
    public final PayResultCallback owner;

    public ActionTask(PayResultCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    PayResultCallback callback = owner;
                    // The dialog is dismissed first; the post fields are then read from the
                    // activity held by the callback.
                    DialogManager.getInstance().dismiss();
                    articleDetailsActivity activity = callback.activity;
                    DownloadHelper.openResource(activity.context, activity.post.getContentShow(),
                            activity.post.getFileInfo().getResource(), activity.post.getPackageIcon(),
                            activity.post.getPackageVersionName(), activity.post.getPackageId());
                    return;
                }
            default:
                {
                    articleDetailsActivity activity = owner.activity;
                    String postId = activity.post.getPostId();
                    String resource = activity.post.getFileInfo().getResource();
                    // The same resource value is read five times and fills the five string slots
                    // after postId in ArticlePayAction.
                    String resource1 = activity.post.getFileInfo().getResource();
                    String resource2 = activity.post.getFileInfo().getResource();
                    String resource3 = activity.post.getFileInfo().getResource();
                    String resource4 = activity.post.getFileInfo().getResource();
                    // Any open dialog is dismissed before the confirmation is shown, so the two
                    // are not stacked.
                    DialogManager.getInstance().dismiss();
                    DialogManager dialogManager = DialogManager.getInstance();
                    BaseActivity context = activity.context;
                    ArticlePayAction payAction = new ArticlePayAction(activity,
                            postId, resource, resource1, resource2, resource3, resource4);
                    // The dialog takes the activity's BaseActivity context, the pay action, a
                    // title, a message stating the two-coin cost, three button labels and a true
                    // flag.
                    dialogManager.showConfirmDialog(context, payAction, "提示",
                            "该附件需要支付2硬币才能浏览",
                            "支付", "取消", "我的账户", true);
                    return;
                }
        }
    }
}
