/*
 * Gson TypeToken subclass that captures ArrayList<post>, so Gson can deserialize a JSON array into
 * that generic list.
 */
package com.elderex.apps.apps;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.post;

import java.util.ArrayList;

class appDetailsActivity$13$2 extends TypeToken<ArrayList<post>> {
   final appDetailsActivity$13 outer;

   public appDetailsActivity$13$2(final appDetailsActivity$13 this$1) {
      this.outer = this$1;
   }
}
