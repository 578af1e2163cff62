/*
 * Handles taps on a post row: action 0 opens the poster's profile, and any other action downloads
 * the post's attachment. The download runs at once when the post costs no coins or belongs to the
 * current user. In that case, the first download of a post is recorded locally through LitePal and
 * reported to the server. Otherwise a spinner is shown and a paid-status query is sent, with
 * PaidCheckCallback receiving the response.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.api.ApiUrls;
import app.apk.DownloadHelper;
import app.session.UserSession;

import com.elderex.apps.database.downloadRecord;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.post;
import com.elderex.apps.person.personSpace.personActivity;

import download.HttpClient;

import org.litepal.LitePal;

// 点击监听器类
public final class PostClickListener implements View.OnClickListener {
    public final PostAdapter2 owner;
    public final post post;
    /**
     * 0 opens the poster's profile; every other value takes the download path.
     */
    public final int actionType;
    
    public PostClickListener(PostAdapter2 owner, post post, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.post = post;
    }
    
    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                // 跳转到发帖人主页
                if (true) {
                    Context context = owner.context;
                    Intent intent = new Intent(context, personActivity.class);
                    
                    System.out.println("点击的用户ID = " + post.getPosterId());
                    intent.putExtra("userID", post.getPosterId());
                    
                    context.startActivity(intent);
                }
                break;

            default:
                // 下载帖子附件
                if (true) {
                    PostAdapter2 adapter = owner;
                    post currentPost = post;
                    
                    // 检查是否需要付费
                    if (currentPost.getCoin() == 0 || UserSession.isSameUser(currentPost.getPosterId())) {
                        // 不需要付费或为本人帖子，直接下载
                        DownloadHelper.download(
                                adapter.context,
                                currentPost.getContentShow(),
                                currentPost.getFileInfo().getResource(),
                                currentPost.getPackageIcon(),
                                currentPost.getPackageVersionName(),
                                currentPost.getPackageId()
                        );

                        // 首次下载时记录并上报
                        downloadRecord doc = LitePal.where("postID = ?", currentPost.getPostId()).findFirst(downloadRecord.class);
                        // A missing local record means this post has not been downloaded from this
                        // device before. Saving the record before the request means the report is
                        // sent at most once per post, whatever the request's outcome; later
                        // downloads skip it.
                        if (doc == null) {
                            downloadRecord downloadRecord = new downloadRecord();
                            downloadRecord.setPostID(currentPost.getPostId());
                            downloadRecord.save();
                            // The post ID is appended directly to the pay URL; PayStatusCallback
                            // is given the adapter to handle the reply.
                            HttpClient.getInstance().get(ApiUrls.payPostUrl + currentPost.getPostId(), new PayStatusCallback(adapter));
                        }
                    } else {
                        // 检查是否已付费
                        DialogManager.getInstance().showSpinner(adapter.context, "正在查询");
                        // The check URL is the post ID appended to checkPostPayUrl.
                        // PaidCheckCallback receives both the adapter and this post, so the
                        // response can be tied back to the post that was tapped.
                        HttpClient.getInstance().get(
                                ApiUrls.checkPostPayUrl + currentPost.getPostId(),
                                new PaidCheckCallback(adapter, currentPost)
                        );
                    }
                }
                break;
        }
    }
}
