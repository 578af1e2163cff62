/*
 * Reads the current user's state on a post from an HTTP response: like, collect, follow, coin
 * flags and the view count, all stored in fields of the details activity. After storing them it
 * posts ActionRunnable mode 20 to the activity's handler. It then syncs local LitePal userRecord
 * rows keyed by post id and a type string. When a flag is true, one row is inserted if none
 * exists; when it is false, all matching rows are deleted. Early-return text checks and a
 * catch-all skip the rest on bad responses.
 */
package app.article.callbacks;

import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.database.userRecord;
import com.elderex.apps.post.forum.emoji.ActionRunnable;

import download.HttpClient;

import java.io.IOException;
import java.util.Iterator;

import http.HttpResponse;

import org.json.JSONObject;
import org.litepal.LitePal;

public final class LikeCollectCallback implements HttpClient.HttpCallback {
    public final articleDetailsActivity activity;

    public LikeCollectCallback(articleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {}

    @Override
    public final void onResponse(HttpResponse response) {
        articleDetailsActivity detailsActivity = activity;
        try {
            detailsActivity.responseText = response.body.string();
            System.out.println("帖子点赞情况 = " + detailsActivity.responseText);
            // Plain text checks on the raw body: a body without "200", or one containing the
            // not-found text, stops before any flag changes. Only responseText has been updated by
            // then.
            if (!detailsActivity.responseText.contains("200"))
                return;
            if (detailsActivity.responseText.contains("没找到"))
                return;
            // optJSONObject yields null if data is absent or not an object; the following call
            // then throws and lands in the catch below.
            Object obj = (new JSONObject(detailsActivity.responseText)).optJSONObject("data");
            detailsActivity.isLike = ((JSONObject) (obj)).optBoolean("isLike", false);
            detailsActivity.isCollected = ((JSONObject) (obj)).optBoolean("isCollected", false);
            detailsActivity.isFollow = ((JSONObject) (obj)).optBoolean("isFollow", false);
            detailsActivity.hasCoin = ((JSONObject) (obj)).optBoolean("hasCoin", false);
            detailsActivity.viewCount = ((JSONObject) (obj)).optInt("views", 0);
            // The UI runnable is posted before the database sync, so it sees the flags just set.
            // The record writes below run on the thread that called onResponse.
            detailsActivity.handler.post(new ActionRunnable(this, 20));
            if (detailsActivity.isLike) {
                // The createtime column is matched against the post id; the type string keeps like
                // rows apart from collect rows.
                obj = LitePal.where("createtime=? and type=?", detailsActivity.post.getPostId(), "\u8D5E").findFirst(userRecord.class);
                if (obj == null)
                    (new userRecord(detailsActivity.post.getPostId(), "\u8D5E")).save();
            } else {
                // Every matching row is deleted, so duplicate rows are cleared as well.
                for (Iterator iterator = LitePal.where("createtime=? and type=?", detailsActivity.post.getPostId(), "\u8D5E").find(userRecord.class).iterator(); iterator.hasNext(); ((userRecord)iterator.next()).delete());
            }
            if (detailsActivity.isCollected) {
                obj = LitePal.where("createtime=? and type=?", detailsActivity.post.getPostId(), "\u6536\u85CF").findFirst(userRecord.class);
                if (obj == null)
                    (new userRecord(detailsActivity.post.getPostId(), "\u6536\u85CF")).save();
            } else {
                for (Iterator iterator1 = LitePal.where("createtime=? and type=?", detailsActivity.post.getPostId(), "\u6536\u85CF").find(userRecord.class).iterator(); iterator1.hasNext(); ((userRecord)iterator1.next()).delete());
            }
            return;
        }
        catch (Exception exception) {}
    }
}
