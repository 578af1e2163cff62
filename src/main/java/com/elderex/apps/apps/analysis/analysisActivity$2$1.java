/*
 * Gson type token for an ArrayList of appVersion, so the generic element type is kept when JSON is
 * parsed into a list.
 */
package com.elderex.apps.apps.analysis;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.appVersion;

import java.util.ArrayList;

class analysisActivity$2$1 extends TypeToken<ArrayList<appVersion>> {
  final AnalysisDataCallback this$1;
  
  public analysisActivity$2$1(AnalysisDataCallback paramAnalysisDataCallback) {
    this$1 = paramAnalysisDataCallback;
  }
}
