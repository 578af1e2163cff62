/*
 * Mirrors a server like toggle on a sub-comment reply into LitePal userRecord rows keyed by the
 * reply's sub-comment id and a fixed type. A body containing the cancel text deletes the matching
 * rows. Any other body saves one new row.
 */
package app.action;

import http.HttpResponse;

import com.elderex.apps.database.userRecord;
import com.elderex.apps.entity.subReply;
import download.HttpClient;

import java.io.IOException;

import org.litepal.LitePal;

/**
 * Handles the server response to toggling a like on a sub-comment reply and
 * mirrors the result in the local like records.
 */
public final class LikeSubCommentCallback implements HttpClient.HttpCallback {
    private final subReply reply;

    public LikeSubCommentCallback(subReply reply) {
        this.reply = reply;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            String data = response.body.string();
            System.out.println("data = " + data);
            // The match is a substring test, so the cancel text anywhere in the body counts as an
            // un-like.
            final boolean cancelled = data.contains("取消");
            // 更新数据库
            if (cancelled) {

                // Every matching row is deleted, so duplicate records for the same reply are all
                // cleared.
                for (userRecord record : LitePal.where("createtime = ? and type='楼中楼赞'", reply.getSubCommentId()).find(userRecord.class)) {
                    record.delete();
                }
            } else {

                // 添加点赞记录
                userRecord record = new userRecord(reply.getSubCommentId(), "楼中楼赞");
                // Each response without the cancel text saves a new row.
                record.save();
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(IOException e) {

    }
}
