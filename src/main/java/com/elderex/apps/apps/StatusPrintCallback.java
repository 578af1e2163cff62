/*
 * Prints a request's response body to standard output and ignores failures; a body read error only
 * prints its stack trace.
 */
package com.elderex.apps.apps;

import download.HttpClient;
import http.HttpResponse;

import java.io.IOException;

public final class StatusPrintCallback implements HttpClient.HttpCallback {
   @Override
   public void onFailure(IOException e) {
   }

   @Override
   public void onResponse(HttpResponse response) {
      try {
         System.out.println("点踩返回的状态 = " + response.body.text());
      } catch (IOException e) {
         e.printStackTrace();
      }

   }
}
