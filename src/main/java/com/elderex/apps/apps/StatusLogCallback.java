/*
 * Prints the response body to standard output and reports nothing back. A body read error prints
 * its stack trace, and a transport failure is ignored.
 */
package com.elderex.apps.apps;

import java.io.IOException;

import okhttp3.Response;
import network.RequestHelper;

// 点踩请求回调 - 打印返回的状态
public final class StatusLogCallback implements RequestHelper.ResponseCallback {

    @Override
    public final void onResponse(Response response) {
        try {
            System.out.println("点踩返回的状态 = " + response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // 静默处理失败
    }
}
