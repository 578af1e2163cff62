/*
 * Handles the response to one PostGridFragment page request. The body is kept on the fragment and
 * hasMore is read from it. With code 200, each entry of the data array is decoded, parsed as a
 * post, kept only when its type is 0, and given its parsed dynamic content. The posts list is then
 * appended to or replaced, and a UiActionTask follows. Any other code, a thrown exception or a
 * network failure posts a UiUpdateTask with the same flag.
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

public final class PostGridLoadCallback implements HttpClient.HttpCallback {
    public final PostGridFragment fragment;
    /**
     * Holds the fragment's isLoadMore value: true appends the new page, and false clears the list
     * first.
     */
    public final boolean refresh;

    public PostGridLoadCallback(PostGridFragment fragment, boolean refresh) {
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
            // A missing code reads as 500, so it takes the error branch.
            int code = jsonObject.optInt("code", 500);
            Handler handler = fragment.handler;
            if (code == 200) {
                JSONArray data = jsonObject.getJSONArray("data");
                ArrayList<post> tmps = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    String json_decode = AppUtils.decode(data.getString(i));
                    post item = JsonParser.getInstance().fromJson(post.class, json_decode);
                    // Null parses and entries of any type other than 0 are dropped. For example,
                    // three entries with types 0, 1 and 0 yield two posts.
                    if (item != null && item.getType() == 0) {
                        dynamic contentInfo = JsonParser.getInstance().fromJson(dynamic.class, item.getContent());
                        item.setDynamic(contentInfo);
                        item.init();
                        tmps.add(item);
                    }

                }
                // Both tasks go to the same Handler, whose queue runs them in posting order, so
                // UiActionTask runs after the list has changed.
                handler.post(() -> {
                    if (refresh) {
                        fragment.posts.addAll(tmps);
                    } else {
                        fragment.posts.clear();
                        fragment.posts.addAll(tmps);
                    }
                });
                // List and adapter updates must happen on the handler's thread.
                handler.post(new UiActionTask(this, 18));
            } else {
                handler.post(new UiUpdateTask(fragment, 18, refresh));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception path posts the same UiUpdateTask as a non-200 code, for example when
            // the data key is missing and getJSONArray throws.
            fragment.handler.post(new UiUpdateTask(fragment, 18, refresh));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        fragment.handler.post(new UiUpdateTask(fragment, 18, refresh));
    }
}
