/*
 * Handles the server reply to a post request sent from the app details screen. A failed request, a
 * body without the expected marker text, or a body that cannot be read reports failure to the
 * activity. A body containing the marker posts TaskRunnable task 16 to the activity's handler.
 */
package com.elderex.apps.apps;

import download.HttpClient;
import http.HttpResponse;

import java.io.IOException;

public final class PostSubmitCallback implements HttpClient.HttpCallback {
   public final appDetailsActivity.CommentAdapter detailsHolder;

   public PostSubmitCallback(appDetailsActivity.CommentAdapter commentAdapter) {
      this.detailsHolder = commentAdapter;
   }

   @Override
   public void onFailure(IOException e) {
      appDetailsActivity.onPostFailed(this.detailsHolder.activity);
   }

   @Override
   public void onResponse(HttpResponse response) {
      appDetailsActivity.CommentAdapter commentAdapter = this.detailsHolder;

      // Reading the body can throw, and that case is handled the same way as a rejected reply.
      try {
         String data = response.body.text();
         System.out.println("data = " + data);
         if (data.contains("成功")) {
            commentAdapter.activity.handler.post(new tasks.TaskRunnable(this, 16));
         } else {
            appDetailsActivity.onPostFailed(commentAdapter.activity);

         }
      } catch (IOException e) {
         e.printStackTrace();
         appDetailsActivity.onPostFailed(commentAdapter.activity);
      }

   }
}
