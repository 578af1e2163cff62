/*
 * Handles an upload response: on success it stores the body text in the datas field of the
 * thread's activity and prints the parameter map, and on failure it does nothing.
 */
package com.elderex.apps.setting;

import java.io.IOException;
import java.util.Map;

import download.HttpClient;

import http.HttpResponse;

public final class UploadCallback implements HttpClient.HttpCallback {
    public final AppUploadThread thread;
    public final Map params;

    @Override
    public final void onSuccess(HttpResponse response) {
        try {
            //处理返回的数据
            thread.activity.datas = response.body.string();
            System.out.println("datas = " + params);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(IOException e) {

    }

    public UploadCallback(AppUploadThread thread, Map map) {
        this.thread = thread;
        this.params = map;
    }
}
