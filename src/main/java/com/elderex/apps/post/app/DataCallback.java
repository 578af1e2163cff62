/*
 * Receives the HTTP reply for a package lookup, keeps the raw body on the fragment in
 * pkgNameCache, and parses it into a list of packetage. That list goes to BaseInfoRunnable2 kind 1
 * on the fragment's handler. A body without "title", a parse error and a network IOException all
 * post BaseInfoRunnable kind 3 instead.
 */
package com.elderex.apps.post.app;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.packetage;

import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public final class DataCallback implements HttpClient.HttpCallback {
    public final baseInfoFragment fragment;

    public DataCallback(baseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            fragment.pkgNameCache = response.body.string();
            System.out.println("data = " + fragment.pkgNameCache);
            // A body is parsed only if it contains the text "title", and its data field must hold
            // a JSON array of packetage.
            if (fragment.pkgNameCache.contains("title")) {
                JSONObject jsonObject = new JSONObject(fragment.pkgNameCache);
                String data = jsonObject.getString("data");
                Type type = new TypeToken<ArrayList<packetage>>() {
                }.getType();
                ArrayList<packetage> packages = JsonParser.getGson().fromJson(data, type);
                // The target is this callback and not the fragment, because kind 1 reads the
                // fragment from it and also wraps it in a CallbackDispatcher.
                fragment.handler.post(new BaseInfoRunnable2(this, packages, 1));
            } else {
                fragment.handler.post(new BaseInfoRunnable(fragment, 3));
            }
        } catch (Exception e) {
            // A missing data key or malformed JSON ends up here and falls back to the same kind 3
            // post.
            e.printStackTrace();
            fragment.handler.post(new BaseInfoRunnable(fragment, 3));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        e.printStackTrace();
        fragment.handler.post(new BaseInfoRunnable(fragment, 3));
    }
}
