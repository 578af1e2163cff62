/*
 * Deletes a sub-comment reply on the server when the dialog's neutral button is pressed; the
 * positive and negative buttons do nothing. The neutral handler shows a spinner on the host
 * adapter's context, requests a URL made from the delete endpoint plus the reply's sub-comment id,
 * and stores the response body in the host's shared lastResponse field. A body containing the
 * success text posts a RequestSuccessTask to the host's handler. Any other outcome shows a message
 * through CommentAdapter.showMessage.
 */
package app.action;

import app.api.ApiUrls;
import http.HttpResponse;
import util.UrlBuilder;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.subReply;
import download.HttpClient;

import java.io.IOException;

/**
 * Dialog callback that deletes a sub-comment reply on the server.
 */
public final class DeleteSubCommentCallback implements DialogManager.DialogCallback {
    private final CommentAdapter host;
    private final subReply reply;

    private final int position;

    public DeleteSubCommentCallback(CommentAdapter host, subReply reply, int position) {
        this.host = host;
        this.reply = reply;
        this.position = position;
    }

    @Override
    public void onPositive() {

    }

    /**
     * 删除楼中楼
     */
    @Override
    public void onNeutral() {
        String url = ApiUrls.deleteSubReplyUrl + reply.getSubCommentId();
        System.out.println("url = " + url);
        DialogManager.getInstance().showSpinner(host.context, "正在删除");
        String url2 = UrlBuilder.build(ApiUrls.deleteSubReplyUrl).append(reply.getSubCommentId()).toString();
        // The request goes to url2, the UrlBuilder form, and the reply's id is appended after the
        // endpoint.
        HttpClient.getInstance().request(url2, new HttpClient.HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                try {
                    System.out.println("data = " + host.lastResponse);
                    // The body is written to the host's field, so the adapter sees the latest
                    // response once this callback has run.
                    host.lastResponse = response.body.string();
                    // 解析返回的数据
                    if (host.lastResponse.contains("成功")) {
                        // 删除成功
                        host.handler.post(new androidx.activity.RequestSuccessTask(host, position, reply, 5));
                    } else {
                        // A body without the success text, such as an error page, ends here.
                        CommentAdapter.showMessage(host, "回复");
                    }
                } catch (Exception e) {
                    // A body that cannot be read, or a null one, takes the same message path as a
                    // rejected delete.
                    CommentAdapter.showMessage(host, "回复");


                }
            }

            @Override
            public void onFailure(IOException e) {
                // A transport failure shows the same message as a rejected delete.
                CommentAdapter.showMessage(host, "回复");
            }
        });
    }

    @Override
    public void onNegative() {

    }
}
