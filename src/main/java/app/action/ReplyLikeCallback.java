/*
 * Runs after a like request on a sub-reply and mirrors its result in the local LitePal table of
 * userRecord rows. A body containing "取消" deletes every stored like row for that sub-comment. Any
 * other body saves one new row keyed by the sub-comment id with type "楼中楼赞".
 */
package app.action;

import com.elderex.apps.database.userRecord;
import com.elderex.apps.entity.subReply;

import download.HttpClient;
import http.HttpResponse;

import java.io.IOException;

import org.litepal.LitePal;

public final class ReplyLikeCallback implements HttpClient.HttpCallback {

    public final subReply reply;

    public ReplyLikeCallback(subReply reply) {
        this.reply = reply;
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        try {
            String res = response.body.readString();
            System.out.println("data = ".concat(res));
            // "取消" in the response removes the local like records; otherwise one is stored.
            if (res.contains("取消")) {
                // The query matches the same column pair the save below writes, so any duplicate
                // rows are removed as well.
                for (userRecord record : LitePal.where("createtime=? and type=?", reply.getSubCommentId(), "楼中楼赞").find(userRecord.class)) {
                    record.delete();
                }
            } else {
                new userRecord(reply.getSubCommentId(), "楼中楼赞").save();
            }
        } catch (Exception e) {
        }
    }

    /**
     * On failure the local like records are left as they were.
     */
    @Override
    public final void onFailure(IOException e) {

    }
}
