/*
 * Handles the buttons of the delete-reply dialog, where only the neutral button acts. It shows a
 * spinner and requests the delete URL with the sub-comment id appended. The raw response body is
 * stored in the adapter's resultMessage. A body containing "成功" posts a UiTaskRunnable through the
 * adapter's handler; any other outcome posts an ActionRunnable.
 */
package app.action;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.subReply;

import app.api.ApiUrls;
import download.HttpClient;
import http.HttpResponse;
import app.runner.UiTaskRunnable;

import java.io.IOException;

public final class DeleteReplyListener implements DialogManager.DialogCallback {
    public final SubReplyAdapter adapter;
    public final subReply reply;
    public final int position;

    public DeleteReplyListener(SubReplyAdapter adapter, subReply reply, int position) {
        this.adapter = adapter;
        this.reply = reply;
        this.position = position;
    }

    @Override
    public final void onNegative() {
    }

    @Override
    public final void onNeutral() {
        DialogManager.getInstance().showSpinner(adapter.context, "正在删除");
        HttpClient.getInstance().request(ApiUrls.deleteSubReplyUrl + reply.getSubCommentId(), new HttpClient.HttpCallback() {
            @Override
            public final void onSuccess(HttpResponse response) {
                // The outer instance is captured once, so every branch below reads the same
                // adapter, position and reply.
                DeleteReplyListener listener = DeleteReplyListener.this;
                try {
                    SubReplyAdapter adapter = listener.adapter;
                    // If reading the body or the contains check throws, the empty catch falls
                    // through to the ActionRunnable path, the same as a body without "成功".
                    adapter.resultMessage = response.body.readString();
                    SubReplyAdapter adapter2 = listener.adapter;
                    if (adapter2.resultMessage.contains("成功")) {
                        // The return keeps the success path from also posting the ActionRunnable
                        // below.
                        adapter2.handler.post(new UiTaskRunnable(listener, listener.position, listener.reply));
                        return;
                    }
                } catch (Exception e) {
                }
                SubReplyAdapter adapter3 = listener.adapter;
                adapter3.handler.post(new ActionRunnable(adapter3));
            }

            @Override
            public final void onFailure(IOException e) {
                // A network failure takes the same ActionRunnable path as a non-success body.
                SubReplyAdapter adapter = DeleteReplyListener.this.adapter;
                adapter.handler.post(new ActionRunnable(adapter));
            }
        });
    }

    @Override
    public final void onPositive() {
    }
}
