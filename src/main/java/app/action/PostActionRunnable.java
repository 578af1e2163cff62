/*
 * Finishes an attachment check on whatever thread runs it. It dismisses the progress dialog, then
 * either starts a download of the post's resource (action 0) or, for any other action, shows a
 * confirm dialog asking the user to pay coins, wired to a new PayAttachmentCallback. Context is
 * read from menu.adapter, so menu and its adapter must be non-null.
 */
package app.action;

import android.content.Context;

import app.apk.DownloadHelper;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.post;

/**
 * 附件操作任务：直接下载，或弹出付费浏览提示
 */
public final class PostActionRunnable implements Runnable {
    public final int action;
    public final PaidCheckCallback menu;
    public final post post;

    public PostActionRunnable(PaidCheckCallback menu, post post, int action) {
        this.action = action;
        this.menu = menu;
        this.post = post;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0: {
                DialogManager.getInstance().dismissProgress();
                Context context = menu.adapter.context;
                // Arguments come straight from the post in this order: display content, resource,
                // icon, version name and package id. post.getFileInfo() must be non-null here and
                // in the default branch.
                DownloadHelper.startDownload(
                        context,
                        post.getContentShow(),
                        post.getFileInfo().getResource(),
                        post.getPackageIcon(),
                        post.getPackageVersionName(),
                        post.getPackageId()
                );
                return;
            }

            default: {
                String postId = post.getPostId();
                String fileUrl = post.getFileInfo().getResource();
                String fileName = post.getFileInfo().getResource();
                String fileSize = post.getFileInfo().getResource();
                String fileType = post.getFileInfo().getResource();
                String fileId = post.getFileInfo().getResource();
                PostAdapter2 holder = menu.adapter;
                DialogManager.getInstance().dismissProgress();
                DialogManager dialogManager = DialogManager.getInstance();
                // Every non-zero action lands here. The callback captures the holder and the file
                // values so that the dialog's buttons can later start the payment or open the coin
                // activity.
                PayAttachmentCallback callback = new PayAttachmentCallback(holder, postId,
                        fileName, fileUrl, fileSize, fileType, fileId);
                Context context = holder.context;
                dialogManager.showConfirmDialog(context, callback, "提示",
                        "该附件需要支付2硬币才能浏览",
                        "支付", "取消", "我的账户", true);
                return;
            }
        }
    }
}
