/*
 * Parses a page of sub-replies, merges them into the activity's list and schedules UI follow-ups
 * on its handler. Each reply is decoded, parsed, deduplicated by id through loadedPages and given
 * its parsed body; the batch is then appended or replaces the list. LoadFinishedTask is posted
 * first and any scroll task 100 ms later, so a scroll runs after the adapter is refreshed. A
 * non-200 code, any exception or a network failure posts LoadMoreResultRunnable with action 20
 * instead.
 */
package app.article.callbacks;

import android.os.Handler;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.entity.commentBody;
import com.elderex.apps.entity.subReply;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;
import utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 子回复加载回调
 */
public  final class SubReplyLoadCallback implements HttpClient.HttpCallback {
    public final boolean append;
    public final commentDetailsActivity activity;
    public final boolean highlightReply;

    public SubReplyLoadCallback(commentDetailsActivity activity, boolean highlightReply, boolean append) {
        this.activity = activity;
        this.highlightReply = highlightReply;
        this.append = append;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            activity.responseData = response.body.string();
            System.out.println("data = " + activity.responseData);
            JSONObject jsonObject = new JSONObject(activity.responseData);
            // The "hashmore" flag, false when absent, is stored in isRefreshing.
            activity.isRefreshing = jsonObject.optBoolean("hashmore", false);
            int status = jsonObject.optInt("code", 500);

            Handler handler = activity.handler;

            if (status != 200) {
                handler.post(new LoadMoreResultRunnable(activity, 20, append));
                return;
            }

            JSONArray responseData = jsonObject.getJSONArray("data");
            List<subReply> replies = new ArrayList<>();

            for (int i = 0; i < responseData.length(); i++) {
                String data = AppUtils.decode(responseData.getString(i));
                subReply s = activity.jsonParser.
                        parse(subReply.class, data);
                // loadedPages works as a set of seen ids: null parses and already seen ids are
                // dropped, so a page overlapping an earlier one adds each reply once.
                if (s != null && !activity.loadedPages.containsKey(s.getSubCommentId())) {
                    activity.loadedPages.put(s.getSubCommentId(), "");
                    if (highlightReply && s.getSubCommentId().equals(activity.subCommentId)) {
                        // Marks the target reply as found; LoadFinishedTask reads this to decide
                        // on its deleted-reply toast.
                        activity.isRequesting = true;
                    }
                    s.init(false);
                    s.setCommentBody(JsonParser.getInstance()
                            .parse(commentBody.class, s.getContent()));
                    s.init(false);
                    replies.add(s);
                }
            }

            if (append) {
                activity.subReplies.addAll(replies);
            } else {
                activity.subReplies.clear();
                activity.subReplies.addAll(replies);
            }
            handler.post(new LoadFinishedTask(this, append, highlightReply));
            // A pending target id takes priority over showComment; showComment is cleared so the
            // first scroll past the comment happens only once.
            if (!activity.subCommentId.isEmpty()) {
                handler.postDelayed(new CommentScrollTask(activity,0), 100);
            } else {
                if (activity.showComment) {
                    activity.showComment = false;
                    handler.postDelayed(new CommentScrollTask(activity,1), 100);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.post(new LoadMoreResultRunnable(activity, 20, append));
        }
    }

    @Override
    public void onFailure(IOException e) {
        activity.handler.post(new LoadMoreResultRunnable(activity, 20, append));
    }
}
