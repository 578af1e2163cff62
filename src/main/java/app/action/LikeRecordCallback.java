/*
 * Mirrors like state into local LitePal records. When the reply contains "成功", a liked post gets a
 * userRecord of type "赞", and an unliked post has every record deleted whose createtime equals its
 * ID and whose type is "赞".
 */
package app.action;

import com.elderex.apps.database.userRecord;
import com.elderex.apps.entity.post;

import download.HttpClient;
import http.HttpResponse;

import java.io.IOException;
import java.util.List;

import org.litepal.LitePal;

public final class LikeRecordCallback implements HttpClient.HttpCallback {
    public final post post;

    public LikeRecordCallback(post post) {
        this.post = post;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            //查询结果
            if (response.body.string().contains("成功")) {
                // Uses the like flag as it stands when the reply arrives, so the post must already
                // reflect the requested state.
                if (post.isHasLike()) {
                    userRecord r = new userRecord(post.getPostId(), "赞");
                    r.save();
                } else {
                    //移除数据
                    List<userRecord> rr = LitePal.where("createtime=? and type=?", String.valueOf(post.getPostId()), "赞").find(userRecord.class);
                    for (userRecord r : rr) {
                        r.delete();
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Transport failures and swallowed exceptions both leave local records untouched.
     */
    @Override
    public final void onFailure(IOException e) {

    }
}
