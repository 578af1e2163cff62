/*
 * Posted to the UI thread once the payment-status check for a post returns. Mode 0, for an already
 * paid post, dismisses the spinner and starts the download at once. Any other mode dismisses it
 * and shows the pay alert. That alert's PaymentListener carries the post ID and the download
 * details, so a later successful payment can start the same download.
 */
package com.elderex.apps.dialog;

import android.content.Context;

import com.elderex.apps.entity.post;

import app.apk.DownloadHelper;

public final class PostActionRunnable implements Runnable {
    public final int mode;

    public final PostStatusCallback owner;

    public final post post;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                PostStatusCallback callback = this.owner;

                DialogManager.getInstance().dismissProgress();
                // The holder is reached through the status callback's page host, and the title
                // comes from the current category.
                AppListHolder holder = callback.holder.host;
                DownloadHelper.startDownload(holder.context,
                        holder.category.getTitle(),
                        post.getFileInfo().getResource(),
                        post.getPackageIcon(),
                        post.getPackageVersionName(),
                        post.getPackageId()
                );

                return;
            }
            default: {
                AppListHolder.PostPageHost pageHost = this.owner.holder;

                AppListHolder holder = pageHost.host;

                post item = this.post;
                String postId = item.getPostId();

                String channel = pageHost.host.category.getChannel();

                // The title for a paid download; for example, channel "tools" and version "1.2"
                // give "tools 1.2". This differs from the category title that mode 0 uses.
                String channelTitle = channel + " " + item.getPackageVersionName();
                String resource = item.getFileInfo().getResource();

                String icon = item.getPackageIcon();

                String versionName = item.getPackageVersionName();
                String packageId = item.getPackageId();
                DialogManager.getInstance().dismissProgress();
                DialogManager dialogManager = DialogManager.getInstance();

                PaymentListener listener = new PaymentListener(holder, postId, resource, channelTitle, icon, versionName, packageId);

                Context context = holder.context;

                // The message says the attachment costs 2 coins to view; the buttons read pay,
                // cancel and my account.
                dialogManager.showAlert(context, listener,
                        "提示", "该附件需要支付2硬币才能浏览",
                        "支付", "取消", "我的账户", true
                );
                return;
            }
        }
    }

    public PostActionRunnable(PostStatusCallback owner, post post, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.post = post;
    }
}
