/*
 * Runs on the UI thread after a payment check to hide the progress indicator and start the
 * download of an attachment. The mode given at construction decides which type the untyped
 * callback is cast to, and so where the Context comes from: mode 0 uses a PaymentListener result
 * callback, mode 1 a PayAttachmentCallback, and any other value an ArticlePayAction. Every
 * download detail is held in a field, so the task can be posted to a Handler and run later.
 */
package com.elderex.apps.dialog;

import com.elderex.apps.article.ArticlePayAction;

import java.io.PrintStream;

import app.action.PayAttachmentCallback;
import base.BaseActivity;
import download.HttpClient;
import app.apk.DownloadHelper;

public final class ActionRunnable implements Runnable {
    public final int mode;

    /**
     * Cast in run() according to mode, so a callback whose type does not match the mode throws
     * ClassCastException.
     */
    public final Object callback;

    public final String resource;

    public final String title;

    public final String icon;

    public final String versionName;

    public final String packageId;

    public ActionRunnable(Object callback, String resource, String title,
                          String icon, String versionName, String packageId, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.resource = resource;
        this.title = title;
        this.icon = icon;
        this.versionName = versionName;
        this.packageId = packageId;
    }

    @Override
    public final void run() {

        // Every branch dismisses the progress indicator before it starts the download, so the
        // spinner left by the payment request does not stay on screen.
        switch (this.mode) {
            case 0: {
                PaymentListener.PaymentResultCallback paymentCallback = (PaymentListener.PaymentResultCallback) this.callback;

                DialogManager.getInstance().dismissProgress();
                DownloadHelper.startDownload(
                    paymentCallback.host.owner.context, this.title, this.resource, this.icon,
                    this.versionName, this.packageId
                );
                return;
            }
            // Here the Context is reached through the holder of the attachment callback.
            case 1: {
                PayAttachmentCallback actionCallback = (PayAttachmentCallback) this.callback;

                DialogManager.getInstance().dismissProgress();

                DownloadHelper.startDownload(
                        actionCallback.holder.context, this.resource, this.title, this.icon,
                        this.versionName, this.packageId
                );
                return;
            }
            // Every mode other than 0 or 1 lands here and prints the resource to standard output
            // before the download starts.
            default: {
                ArticlePayAction articleCallback = (ArticlePayAction) this.callback;

                DialogManager.getInstance().dismissProgress();
                PrintStream out = System.out;

                String content = this.resource;
                out.println("content = " + content);
                BaseActivity activity = articleCallback.activity;

                DownloadHelper.startDownload(
                    activity, this.title, content, this.icon,
                    this.versionName, this.packageId
                );
                return;
            }
        }
    }
}
