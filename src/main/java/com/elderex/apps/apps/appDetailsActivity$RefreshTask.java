/*
 * Handles an HTTP reply for appDetailsActivity. If the body contains the success text, it posts
 * TaskRunnable id 13 to the activity's handler. A non-success body, an IOException while reading,
 * or a transport failure each call appDetailsActivity.onRequestFailed instead, so every outcome
 * takes exactly one of the two paths.
 */
package com.elderex.apps.apps;

import download.HttpClient;
import http.HttpResponse;
import tasks.TaskRunnable;

import java.io.IOException;

public final class appDetailsActivity$RefreshTask implements HttpClient.HttpCallback {
   public final appDetailsActivity owner;

   public appDetailsActivity$RefreshTask(appDetailsActivity this$0) {
      this.owner = this$0;
   }

   @Override
   public final void onResponse(HttpResponse response) {
      try {
         String data = response.body.readString();
         System.out.println("data = " + data);
         if (data.contains("成功")) {
            owner.handler
               .post(
                  new TaskRunnable(
                     this,
                     13
                  )
               );
         } else {
            appDetailsActivity.onRequestFailed(owner);
         }
      } catch (IOException e) {
         e.printStackTrace();
         appDetailsActivity.onRequestFailed(owner);
      }

   }

   @Override
   public final void onFailure(IOException e) {
      appDetailsActivity.onRequestFailed(owner);
   }
}
