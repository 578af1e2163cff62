/*
 * Prints the body of the like request's HTTP response to standard output, or prints the stack
 * trace if reading the body fails.
 */
package com.elderex.apps.apps;

import download.HttpClient;
import http.HttpResponse;

import java.io.IOException;

public final class LikeCallback implements HttpClient.HttpCallback {
   @Override
   public final void onResponse(HttpResponse response) {
       try {
           String data = response.body.readString();
           System.out.println("点赞返回的状态 = " + data);
       } catch (IOException e) {
           e.printStackTrace();
       }
   }

    @Override
    public final void onFailure(IOException e) {

    }
}
