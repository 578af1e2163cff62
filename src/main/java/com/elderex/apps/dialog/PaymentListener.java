/*
 * Handles the buttons of the pay-for-attachment alert. The positive button opens the coin
 * activity. The negative button shows a spinner and sends a GET to the pay URL with the post ID
 * appended. The inner PaymentResultCallback stores the reply on the holder and posts the next step
 * to the holder's Handler: an ActionRunnable in mode 0 that starts the download when the body
 * holds the success text, or otherwise a DialogRetryRunnable with code 3.
 */
package com.elderex.apps.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.elderex.apps.person.coin.coinActivity;

import java.io.IOException;

import app.api.ApiUrls;
import download.HttpClient;
import http.HttpResponse;

public final class PaymentListener implements DialogManager.DialogCallback {
    public final AppListHolder owner;

    public final String postId;

    public final String resource;

    /**
     * Passed to the download as its title.
     */
    public final String channelTitle;

    public final String icon;

    public final String versionName;

    public final String packageId;

    @Override
    public final void onPositive() {

        bottomSheetDialog dialog = this.owner;

        Context context = dialog.context;
        Intent intent = new Intent(context, coinActivity.class);

        dialog.context.startActivity(intent);
    }

    @Override
    public final void onNeutral() {

    }

    @Override
    public final void onNegative() {

        // The spinner stays until a posted task dismisses it; ActionRunnable does this on success.
        DialogManager.getInstance().showSpinner(this.owner.context, "正在支付");

        // Plain string concatenation: the post ID is appended with no separator or encoding.
        String url = ApiUrls.payPostUrl + this.postId;

        HttpClient.getInstance().get(url, new PaymentResultCallback());

    }


    public PaymentListener(AppListHolder owner, String postId, String resource, String channelTitle, String icon, String versionName, String packageId) {
        this.owner = owner;
        this.postId = postId;
        this.resource = resource;
        this.channelTitle = channelTitle;
        this.icon = icon;
        this.versionName = versionName;
        this.packageId = packageId;
    }

    // Starts the download once the pay request reports success
    public final class PaymentResultCallback implements HttpClient.HttpCallback {
        /**
         * Lets the posted ActionRunnable reach the outer listener, and through it the holder's
         * context.
         */
        public final PaymentListener host = PaymentListener.this;

        @Override
        public final void onResponse(HttpResponse response) {

            AppListHolder holder = owner;
            Handler handler;
            Runnable task;

            try {
                // The body is kept in the holder's shared responseBody field and replaces any
                // earlier reply.
                holder.responseBody = response.body.string();

                String data = holder.responseBody;

                String successText = "支付成功";

                // Success is decided by a substring test: any body that contains "支付成功" (payment
                // succeeded) counts, whatever else it holds.
                if (data.contains(successText)) {

                    handler = holder.handler;
                    String resource = PaymentListener.this.resource;

                    String channelTitle = PaymentListener.this.channelTitle;
                    String icon = PaymentListener.this.icon;
                    String versionName = PaymentListener.this.versionName;
                    String packageId = PaymentListener.this.packageId;
                    task = new ActionRunnable(this, resource, channelTitle, icon, versionName, packageId, 0);

                } else {

                    handler = holder.handler;

                    task = new DialogRetryRunnable(holder, 3);

                }

                // UI work goes through the holder's Handler instead of running inside the HTTP
                // callback.
                handler.post(task);


                return;
            } catch (IOException e) {

                e.printStackTrace();

                handler = holder.handler;


                task = new DialogRetryRunnable(holder, 3);
                handler.post(task);

                return;
            }

        }

        @Override
        public final void onFailure(IOException exception) {


            // A network failure also posts code 3, so all three failure paths end the same way.
            Handler handler = owner.handler;
            Runnable task = new DialogRetryRunnable(owner, 3);
            handler.post(task);

        }
    }
}
