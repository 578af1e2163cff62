/*
 * Keeps local LitePal records in step with a collect request. When the reply contains "成功", a
 * collected post gets a new userRecord of type "收藏", and an uncollected post has its matching
 * records deleted.
 */
package app.action;

import com.elderex.apps.database.userRecord;
import com.elderex.apps.entity.post;

import download.HttpClient;
import http.HttpResponse;

import java.io.IOException;
import java.util.List;

import org.litepal.LitePal;

public final class CollectRecordCallback implements HttpClient.HttpCallback {
    public final post post;

    public CollectRecordCallback(post post) {
        this.post = post;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            //查询结果
            if (response.body.string().contains("成功")) {
                // The branch follows the post's collected flag as it stands when the reply
                // arrives, not when the request was sent.
                if (post.isHasCollected()) {
                    userRecord r = new userRecord(post.getPostId(), "收藏");
                    r.save();
                } else {
                    //移除数据
                    List<userRecord> rr = LitePal.where("createtime=? and type=?", String.valueOf(post.getPostId()), "收藏").find(userRecord.class);
                    for (userRecord r : rr) {
                        r.delete();
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Failures, like exceptions above, leave local records unchanged.
     */
    @Override
    public final void onFailure(IOException e) {

    }
}
