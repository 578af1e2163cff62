/*
 * Receives the HTTP reply for HotPostFragment's list load and turns it into posts or app packages.
 * onResponse stores the raw body, reads the "hashmore" flag into loaded and reads the "code"
 * field. On code 200 it parses the "data" array into a local list; the fragment's posts or apps
 * list is changed only inside a runnable posted to the fragment's handler, followed by a
 * UiUpdateTask. Parse errors, non-200 codes and network errors all post a LoadMoreResultRunnable
 * with the same append flag.
 */
package app.rank;

import android.os.Handler;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.dynamic;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.post;

import java.io.IOException;
import java.util.ArrayList;

import app.download.UiUpdateTask;
import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;
import utils.AppUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HotPostFragment 的加载请求回调：接收响应并解析帖子/应用数据（append 控制加载更多）。
 */
public final class LoadCallback implements HttpClient.HttpCallback {
    /**
     * True for a load-more page, which is added after the existing entries; false replaces them.
     */
    public final boolean append;

    public final HotPostFragment owner;

    public LoadCallback(HotPostFragment fragment, boolean isLoadMore) {
        this.owner = fragment;
        this.append = isLoadMore;
    }

    @Override // download.HttpClient.HttpCallback
    public final void onResponse(HttpResponse httpResponse) {
        JSONObject jSONObject;
        int i;
        Handler handler;
        boolean z = this.append;
        HotPostFragment hotPostFragment = this.owner;
        try {
            hotPostFragment.responseData = httpResponse.body.string();
            System.out.println("关注数据 = " + hotPostFragment.responseData);
            jSONObject = new JSONObject(hotPostFragment.responseData);
            hotPostFragment.loaded = jSONObject.optBoolean("hashmore");
            // A missing code defaults to 500, so a reply without it is treated as a failure.
            i = jSONObject.optInt("code", 500);
            handler = hotPostFragment.handler;
        } catch (Exception e) {
            e.printStackTrace();
            hotPostFragment.handler.post(new LoadMoreResultRunnable(hotPostFragment, 21, z));
            return;
        }
        try {
            if (i == 200) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                // contentType picks the parser. Each post entry is a string run through
                // AppUtils.decode before parsing, while package entries are parsed as they are.
                if (hotPostFragment.contentType.equals("帖子")) {
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        String json = AppUtils.decode(jSONArray.getString(i2));
                        post postVar = JsonParser.getInstance().fromJson(post.class, json);
                        // Only non-null posts of type 0 are kept; their content is parsed again as
                        // a dynamic and init() is called. For example, three entries of types 0,
                        // 1, 0 yield two posts.
                        if (postVar != null && postVar.getType() == 0) {
                            postVar.setDynamic(JsonParser.getInstance().fromJson(dynamic.class, postVar.getContent()));
                            postVar.init();
                            arrayList.add(postVar);
                        }
                    }
                } else {
                    for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                        String object = jSONArray.getString(i3);
                        packetage packetageVar = JsonParser.getInstance().fromJson(packetage.class, object);
                        if (packetageVar != null) {
                            packetageVar.init();
                            arrayList2.add(packetageVar);
                        }
                    }
                }
                // Built lists are handed over in a posted runnable, so the shared posts and apps
                // lists change on the handler's thread; contentType is read again here to choose
                // which list.
                handler.post(() -> {
                    if (z) {
                        if (!hotPostFragment.contentType.equals("帖子")) {
                            hotPostFragment.apps.addAll(arrayList2);
                        } else {
                            hotPostFragment.posts.addAll(arrayList);
                        }
                    } else if (!hotPostFragment.contentType.equals("帖子")) {
                        hotPostFragment.apps.clear();
                        hotPostFragment.apps.addAll(arrayList2);
                    } else {
                        hotPostFragment.posts.clear();
                        hotPostFragment.posts.addAll(arrayList);
                    }
                });
                // Posted after the list update on the same handler, so it runs once the new
                // entries are in place.
                handler.post(new UiUpdateTask(this, 10));
                return;
            }
            // Any code other than 200, e.g. 500, leaves the lists as they are.
            handler.post(new LoadMoreResultRunnable(hotPostFragment, 21, z));
        } catch (Exception e2) {
            e2.printStackTrace();
            hotPostFragment.handler.post(new LoadMoreResultRunnable(hotPostFragment, 21, z));
        }
    }

    @Override // download.HttpClient.HttpCallback
    public final void onFailure(IOException iOException) {
        HotPostFragment hotPostFragment = this.owner;
        hotPostFragment.handler.post(new LoadMoreResultRunnable(hotPostFragment, 21, this.append));
    }
}
