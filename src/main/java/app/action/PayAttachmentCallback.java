/*
 * Confirm-dialog callback for a paid attachment. One button opens the coin activity, one does
 * nothing, and the negative button sends the payment request. That request's URL is the pay
 * endpoint with postId appended, and its outcome is posted to holder.handler: an ActionRunnable
 * carrying the file fields on success, otherwise a PostErrorRunnable with code 1.
 */
package app.action;

import android.content.Intent;

import app.api.ApiUrls;
import com.elderex.apps.dialog.ActionRunnable;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.coin.coinActivity;
import download.HttpClient;
import http.HttpResponse;

import java.io.IOException;

/**
 * 支付附件回调接口
 */
public final class PayAttachmentCallback implements DialogManager.DialogCallback {
    /**
     * Supplies the context for activities and dialogs, the handler that receives results, and the
     * responseData field where the raw reply is stored.
     */
    public final PostAdapter2 holder;
    public final String postId;
    public final String fileName;
    public final String fileUrl;
    public final String fileSize;
    public final String fileType;
    public final String fileId;

    public PayAttachmentCallback(PostAdapter2 holder, String postId, String fileName,
                                 String fileUrl, String fileSize, String fileType, String fileId) {
        this.holder = holder;
        this.postId = postId;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.fileId = fileId;
    }

    @Override
    public void onPositive() {
        // 打开硬币页面
        holder.context.startActivity(new Intent(holder.context, coinActivity.class));
    }

    @Override
    public void onNeutral() {
        // 取消，不做任何操作
    }

    @Override
    public void onNegative() {
        // 立即支付
        DialogManager.getInstance().showSpinner(holder.context, "正在支付");
        HttpClient.getInstance().request(ApiUrls.payPostUrl + postId, new HttpClient.HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                try {
                    // The body is read once and kept on the holder. Success depends only on
                    // whether the text contains the success marker, so any other reply, a
                    // body-read error or a network failure all post the same error runnable.
                    holder.responseData = response.body.string();
                    if (holder.responseData.contains("支付成功")) {
                        holder.handler.post(new ActionRunnable(PayAttachmentCallback.this, fileName, fileUrl, fileSize, fileType, fileId, 1));
                    } else {
                        holder.handler.post(new PostErrorRunnable(holder, 1));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    holder.handler.post(new PostErrorRunnable(holder, 1));
                }
            }

            @Override
            public void onFailure(IOException e) {
                holder.handler.post(new PostErrorRunnable(holder, 1));
            }
        });
    }
}
