/*
 * Handles the reply to an emoji-list request by reading the "data" field and parsing it into a
 * list of pictures. A non-empty list replaces the whole local favor_emoji table with one row per
 * picture and then posts EmojiLoadTask with tag 0. An empty list leaves the table untouched and
 * posts tag 1. Parse errors and network failures post EmojiStatusRunnable with tag 0.
 */
package com.elderex.apps.post.forum.emoji;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.database.favor_emoji;
import com.elderex.apps.entity.picture;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import http.HttpResponse;
import json.JsonParser;
import download.HttpClient;

import org.json.JSONObject;
import org.litepal.LitePal;

public final class EmojiListSyncCallback implements HttpClient.HttpCallback {
    public final emojiAdminActivity activity;

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            emojiAdminActivity activity = this.activity;
            activity.response = response.body.string();
            System.out.println("data = " + activity.response);
            String data = new JSONObject(activity.response).optString("data");
            // The anonymous TypeToken subclass keeps the generic type ArrayList<picture>, which
            // type erasure would drop from a plain class literal.
            Type type = new TypeToken<ArrayList<picture>>() {
            }.getType();
            ArrayList<picture> imgList = (ArrayList<picture>) JsonParser.getInstance().fromJson(data, type);
            if (!imgList.isEmpty()) {
                // This is a full replace and not a merge, so rows the server no longer returns are
                // dropped; if a save fails partway, the table is left with only the rows saved
                // before it.
                LitePal.deleteAll(favor_emoji.class);
                for (picture p : imgList) {
                    favor_emoji db = new favor_emoji();
                    // Unescapes JSON-style "\/" sequences so the stored URL uses plain slashes.
                    db.setUrl(p.getUrl().replace("\\/", "/"));
                    db.setWidget(p.getWidget());
                    db.setHeight(p.getHeight());
                    db.setCreatetime(p.getCreatetime());
                    db.save();
                }
                this.activity.handler.post(new EmojiLoadTask(this, 0));
                return;
            }
            this.activity.handler.post(new EmojiLoadTask(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.handler.post(new EmojiStatusRunnable(this.activity, 0));
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        iOException.printStackTrace();
        this.activity.handler.post(new EmojiStatusRunnable(this.activity, 0));
    }

    public EmojiListSyncCallback(emojiAdminActivity this$0) {
        this.activity = this$0;
    }
}
