/*
 * Declares the generic type ArrayList<rule> as a Gson TypeToken, so JSON can be parsed into a rule
 * list.
 */
package com.elderex.apps.topic;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.rule;

import java.util.ArrayList;

class RuleListTypeToken extends TypeToken<ArrayList<rule>> {
    final topicActivity activity;

    public RuleListTypeToken(topicActivity activity) {
        this.activity = activity;
    }
}
