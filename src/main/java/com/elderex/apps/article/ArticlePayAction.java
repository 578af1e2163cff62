package com.elderex.apps.article;

import android.content.Intent;

import app.api.ApiUrls;

import com.elderex.apps.dialog.ActionRunnable;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.coin.coinActivity;

import java.io.IOException;

import download.HttpClient;

import http.HttpResponse;

import app.article.callbacks.PostUpdateTask;

public final class ArticlePayAction implements DialogManager.DialogCallback {
    public final articleDetailsActivity activity;
    public final String payUrl;
    public final String title;
    public final String author;
    public final String packageName;
    public final String versionName;
    public final String coverUrl;

    @Override
    public final void onNegative() {
        DialogManager.getInstance().showSpinner(this.activity.context, "正在支付");
        // Every outcome goes through activity.handler, so any follow-up work runs on the handler's
        // thread and not inside the HTTP callback.
        HttpClient.getInstance().request(ApiUrls.payPostUrl + this.payUrl, new HttpClient.HttpCallback() {
            /**
             * 响应处理
             *
             * @param result  响应内容
             */
            @Override
            public final void onResponse(HttpResponse result) {
                try {
                    // payData is shared with the other pay callbacks, so the response that arrives
                    // last overwrites it.
                    ArticlePayAction.this.activity.payData = result.body.string();
                    System.out.println("data = " + ArticlePayAction.this.activity.payData);
                    // Success is a plain substring match on the body. Any other body takes the
                    // code-7 path.
                    if (ArticlePayAction.this.activity.payData.contains("支付成功")) {
                        ArticlePayAction.this.activity.handler.post(new ActionRunnable(ArticlePayAction.this, title, author, packageName, versionName, coverUrl, 2));
                    } else {
                        ArticlePayAction.this.activity.handler.post(new PostUpdateTask(ArticlePayAction.this.activity, 7));
                    }
                } catch (IOException e) {
                    // A failure to read the body is treated the same as an unsuccessful payment.
                    e.printStackTrace();
                    ArticlePayAction.this.activity.handler.post(new PostUpdateTask(ArticlePayAction.this.activity, 7));
                }

            }

            /**
             * 失败处理
             *
             * @param e 异常信息
             */
            @Override
            public final void onFailure(IOException e) {
                // A network failure also ends in the code-7 task, so all three failure routes lead
                // to the same follow-up.
                ArticlePayAction.this.activity.handler.post(new PostUpdateTask(ArticlePayAction.this.activity, 7));
            }
        });
    }

    @Override
    public final void onPositive() {
        articleDetailsActivity activity = this.activity;
        activity.context.startActivity(new Intent(activity.context, coinActivity.class));
    }

    @Override
    public final void onNeutral() {

    }

    /**
     * title, author, packageName, versionName and coverUrl are only passed on to the success
     * ActionRunnable.
     */
    public ArticlePayAction(articleDetailsActivity activity, String payUrl, String title, String author, String packageName, String versionName, String coverUrl) {
        this.activity = activity;
        this.payUrl = payUrl;
        this.title = title;
        this.author = author;
        this.packageName = packageName;
        this.versionName = versionName;
        this.coverUrl = coverUrl;
    }
}
