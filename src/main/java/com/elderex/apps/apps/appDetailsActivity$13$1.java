/*
 * Gson TypeToken subclass that captures ArrayList<packetage>, so Gson can deserialize a JSON array
 * into that generic list.
 */
package com.elderex.apps.apps;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.packetage;

import java.util.ArrayList;

class appDetailsActivity$13$1 extends TypeToken<ArrayList<packetage>> {
   final appDetailsActivity$13 outer;

   public appDetailsActivity$13$1(final appDetailsActivity$13 this$1) {
      this.outer = this$1;
   }
}
