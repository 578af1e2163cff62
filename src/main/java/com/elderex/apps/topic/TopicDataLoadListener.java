/*
 * Turns the topic detail HTTP reply into activity state and posts the outcome to the activity's
 * handler. On success it posts a TopicUiTask in mode 0 with this listener as target; on any
 * failure it posts mode 5 with the activity. It fills responseData, topic, isFollowing and links
 * on the activity before posting, so the posted task finds them already set.
 */
package com.elderex.apps.topic;

import com.elderex.apps.entity.link;
import com.elderex.apps.entity.topic;

import java.io.IOException;

import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;
import utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopicDataLoadListener implements HttpClient.HttpCallback {
    public final topicActivity activity;

    public TopicDataLoadListener(topicActivity topicActivity) {
        this.activity = topicActivity;
    }

    @Override
    public final void onFailure(IOException e) {
        this.activity.handler.post(new TopicUiTask(this.activity, 5));
    }

    @Override
    public final void onResponse(HttpResponse response) {
        topicActivity topicActivity = this.activity;
        try {
            topicActivity.responseData = response.body.string();
            // A body without "creatorIcon" is treated as a failed load and is never parsed.
            if (!topicActivity.responseData.contains("creatorIcon")) {
                topicActivity.handler.post(new TopicUiTask(topicActivity, 5));
                return;
            }
            System.out.println("话题数据 = " + topicActivity.responseData);
            JSONObject jSONObject = new JSONObject(topicActivity.responseData);
            // The "data" field is decoded before parsing. It is read again below as an object for
            // relateList, so a data value that is not a JSON object throws and ends in mode 5.
            topicActivity.topic = JsonParser.getInstance().parse(topic.class, AppUtils.decode(jSONObject.optString("data", "")));
            topicActivity.isFollowing = topicActivity.topic.isHasFollow();
            topicActivity.topic.init();
            JSONArray optJSONArray = jSONObject.getJSONObject("data").optJSONArray("relateList");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    topicActivity.links.add(JsonParser.getInstance().parse(link.class, optJSONArray.optString(i, "")));
                    topicActivity.links.get(topicActivity.links.size() - 1).init(topicActivity.topic.getTopicId());
                }
            }
            if (topicActivity.topic == null) {
                topicActivity.handler.post(new TopicUiTask(topicActivity, 5));
            } else {
                topicActivity.handler.post(new TopicUiTask(this, 0));
            }
        } catch (Exception e) {
            topicActivity.handler.post(new TopicUiTask(topicActivity, 5));
        }
    }
}
