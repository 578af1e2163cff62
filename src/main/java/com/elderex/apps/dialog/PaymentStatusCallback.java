/*
 * Receives the reply to the pay request sent after a download, stores the body on the page's
 * holder and prints it. No UI work follows, and a failure is ignored.
 */
package com.elderex.apps.dialog;

import java.io.IOException;

import download.HttpClient;
import http.HttpResponse;

public final class PaymentStatusCallback implements HttpClient.HttpCallback {
    public final AppListHolder.PostPageHost holder;

    @Override
    public final void onResponse(HttpResponse response) {

        AppListHolder.PostPageHost pageHost = this.holder;
        try {
            AppListHolder owner = pageHost.host;
            // This overwrites the holder's shared responseBody, which other callbacks on the same
            // holder also write.
            owner.responseBody = response.body.string();
            System.out.println("支付状态 = " + pageHost.host.responseBody);
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(IOException exception) {

    }

    public PaymentStatusCallback(AppListHolder.PostPageHost holder) {
        this.holder = holder;
    }
}
