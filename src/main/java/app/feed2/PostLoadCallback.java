/*
 * Handles the response to one PostListFragment page request. The body is stored on the fragment
 * and hasMore is read from it. With code 200, each data entry is decoded, parsed as a post, kept
 * only if its type is 0, and given its parsed dynamic content. On the fragment's handler the posts
 * list is then extended or replaced, followed by a UiActionTask. Any other code, a thrown
 * exception or a network failure posts a UiUpdateTask carrying the same flag.
 */
package app.feed2;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.elderex.apps.entity.dynamic;
import com.elderex.apps.entity.post;

import java.io.IOException;
import java.util.ArrayList;

import http.HttpResponse;
import json.JsonParser;
import app.notification.callback.UiUpdateTask;
import app.ui.flow.UiActionTask;
import utils.AppUtils;
import download.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostLoadCallback implements HttpClient.HttpCallback {
    public final PostListFragment fragment;
    /**
     * This is the isLoadMore value from loadData: true appends the parsed page to the list, and
     * false replaces the list's contents.
     */
    public final boolean refresh;

    public PostLoadCallback(PostListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(@NonNull HttpResponse response) {
        try {
            fragment.responseText = response.body.string();
            System.out.println("data = " + fragment.responseText);

            JSONObject jsonObject = new JSONObject(fragment.responseText);
            fragment.hasMore = jsonObject.optBoolean("hashmore", false);
            // When code is absent it defaults to 500, which is handled like any other non-200
            // reply.
            int code = jsonObject.optInt("code", 500);
            Handler handler = fragment.handler;
            if (code == 200) {
                JSONArray data = jsonObject.getJSONArray("data");
                ArrayList<post> tmps = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    String json_decode = AppUtils.decode(data.getString(i));
                    post item = JsonParser.getInstance().fromJson(post.class, json_decode);
                    // Only non-null posts of type 0 are kept. For example, a page of four entries
                    // where one has type 2 yields three posts.
                    if (item != null && item.getType() == 0) {
                        dynamic contentInfo = JsonParser.getInstance().fromJson(dynamic.class, item.getContent());
                        item.setDynamic(contentInfo);
                        item.init();
                        tmps.add(item);
                    }

                }
                // The list change is posted before the UiActionTask on the same Handler, so it is
                // applied first.
                handler.post(() -> {
                    if (refresh) {
                        fragment.posts.addAll(tmps);
                    } else {
                        fragment.posts.clear();
                        fragment.posts.addAll(tmps);
                    }
                });
                // The list is changed and the adapter notified on the handler's thread.
                handler.post(new UiActionTask(this, 16));
            } else {
                handler.post(new UiUpdateTask(fragment, 17, refresh));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure, such as a body that is not a JSON object, ends up here and is
            // reported the same way as a non-200 code.
            fragment.handler.post(new UiUpdateTask(fragment, 17, refresh));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        fragment.handler.post(new UiUpdateTask(fragment, 17, refresh));
    }
}
