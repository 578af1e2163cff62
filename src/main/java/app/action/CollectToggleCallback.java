/*
 * Does the same "收藏" record bookkeeping as a collect reply, but first copies the body into the
 * adapter's shared responseData field and prints it. A reply with "成功" saves a record for a
 * collected post, or deletes rows whose createtime equals the post ID for an uncollected one.
 */
package app.action;

import com.elderex.apps.database.userRecord;
import com.elderex.apps.entity.post;

import download.HttpClient;
import http.HttpResponse;

import java.io.IOException;
import java.util.List;

import org.litepal.LitePal;

public final class CollectToggleCallback implements HttpClient.HttpCallback {
    public final PostAdapter2 adapter;
    public final post post;

    public CollectToggleCallback(PostAdapter2 adapter, post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            // responseData is one field on the adapter, so this overwrites whatever an earlier
            // callback stored there.
            adapter.responseData = response.body.string();
            System.out.println("data = " + adapter.responseData);

            //查询结果
            if (adapter.responseData.contains("成功")) {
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
     * Read, parse and database errors are swallowed and transport failures are ignored, so local
     * records stay as they were.
     */
    @Override
    public final void onFailure(IOException e) {

    }
}
