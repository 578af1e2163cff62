/*
 * Click handler for a post row, where the mode picks the action. Mode 0 downloads the post's file.
 * For a paid post (coin not 0) from another user, it first shows a spinner and asks the server
 * whether the post was paid, and PostStatusCallback then handles the download. Free posts and the
 * user's own posts download at once; the first download of a post is saved as a LitePal
 * downloadRecord and reported with a GET to the pay URL. Any other mode opens the poster's
 * personal page.
 */
package com.elderex.apps.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elderex.apps.database.downloadRecord;
import com.elderex.apps.entity.post;
import com.elderex.apps.person.personSpace.personActivity;

import org.litepal.LitePal;

import app.api.ApiUrls;
import download.HttpClient;
import app.session.UserSession;
import app.apk.DownloadHelper;

public final class PostClickListener implements View.OnClickListener {
    public final int mode;

    public final AppListHolder.PostPageHost holder;

    public final post post;

    @Override
    public final void onClick(View view) {

        switch (this.mode) {
            case 0: {
                AppListHolder.PostPageHost pageHost = this.holder;

                post item = this.post;
                int coin = item.getCoin();
                AppListHolder owner = pageHost.host;

                // Paid posts of other users need a payment check first
                if (coin != 0) {

                    String posterId = item.getPosterId();

                    boolean ownPost = UserSession.isSameUser(posterId);

                    if (!ownPost) {

                        DialogManager.getInstance().showSpinner(owner.context, "正在查询");

                        HttpClient client = HttpClient.getInstance();
                        String url = ApiUrls.checkPostPayUrl;
                        String postId = item.getPostId();
                        url = url + postId;

                        PostStatusCallback callback = new PostStatusCallback(pageHost, item);
                        // Returns right after sending, so none of the code below runs; the
                        // download then depends on the server's reply.
                        client.get(url, callback);

                        return;

                    }


                }

                // The download starts before the record lookup, so a repeated click downloads
                // again even when a record already exists.
                DownloadHelper.startDownload(
                        owner.context,
                        owner.category.getTitle(),
                        item.getFileInfo().getResource(),
                        item.getPackageIcon(),
                        item.getPackageVersionName(),

                        item.getPackageId()
                );

				// The downloadRecord row is keyed on the post ID: only a post with no saved row is
				// recorded and reported, so each post is sent to the pay URL at most once per
				// local database.
				downloadRecord existing = LitePal.where("postID = ?", item.getPostId())
						.findFirst(downloadRecord.class);
				if (existing == null) {
					downloadRecord record = new downloadRecord();
					item = this.post;
					String postId = item.getPostId();
					record.setPostID(postId);
					// The record is saved before the request goes out, so a failed request is not
					// sent again on a later click.
					record.save();
					HttpClient client = HttpClient.getInstance();
					String url = ApiUrls.payPostUrl;
					url = url + postId;
					PaymentStatusCallback callback = new PaymentStatusCallback(pageHost);
					client.get(url, callback);
				}
                return;
            }
            default: {
                AppListHolder.PostPageHost pageHost = this.holder;

                AppListHolder owner = pageHost.host;
                Context context = owner.context;
                Class<?> activityClass = personActivity.class;
                Intent intent = new Intent(context, activityClass);
                post item = this.post;
                String posterId = item.getPosterId();

                intent.putExtra("userID", posterId);
                owner.context.startActivity(intent);
                return;
            }
        }
    }

    public PostClickListener(AppListHolder.PostPageHost holder, post post, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.post = post;
    }
}
