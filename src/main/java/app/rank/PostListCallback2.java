/*
 * Handles the reply to one square post-list request and queues every list change and UI update on
 * the fragment's handler. Type 0 posts are parsed with their dynamic content and either replace or
 * extend the post list. On the first page, when showMyTopics is set, the user's topics are sorted
 * and split between topics and extraTopics. Non-200 codes, parse errors and network failures all
 * post the same load-result runnable with the refresh flag.
 */
package app.rank;

import utils.AppUtils;
import android.os.Handler;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.dynamic;
import com.elderex.apps.entity.post;
import com.elderex.apps.entity.topic;

import download.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostListCallback2 implements HttpClient.HttpCallback {
    public final SquareFragment fragment;
    /**
     * True when this request fetched a following page, false for a first-page load; failure
     * runnables receive it unchanged.
     */
    public final boolean isRefresh;

    // 主构造函数
    public PostListCallback2(SquareFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void onResponse(http.HttpResponse httpResponse) {
        boolean z = this.isRefresh;
        SquareFragment squareFragment = this.fragment;
        try {
            // 读取响应内容并打印
            squareFragment.responseJson = httpResponse.body.readString();
            System.out.println("数据 = " + squareFragment.responseJson);
            JSONObject j = new JSONObject(squareFragment.responseJson);
            // Read before the code is checked, so hasMore changes even on an error reply; a
            // missing key gives false.
            squareFragment.hasMore = j.optBoolean("hashmore");
            int i = j.optInt("code", 500);
            Handler handler = squareFragment.handler;
            if (i == 200) {
                JSONObject jSONObject2 = j.optJSONObject("data");
                // If "data" is absent, jSONObject2 is null and this call throws, which the catch
                // below sends down the failure path.
                JSONArray jSONArray = jSONObject2.getJSONArray("list");
                ArrayList arrayList = new ArrayList();
                for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                    String b = AppUtils.unwrap(jSONArray.getString(i2));
                    post m = json.JsonParser.getInstance().fromJson(post.class, b);
                    // A null parse result or any type other than 0 is skipped, so the list can
                    // hold fewer posts than the server sent.
                    if (m != null && m.getType() == 0) {
                        m.setDynamic(json.JsonParser.getInstance().fromJson(dynamic.class, m.getContent()));
                        m.init();
                        arrayList.add(m);
                    }
                }
                ArrayList<post> arrayList2 = squareFragment.posts;
                // The flag is true when loading the next page, so results are appended; a
                // first-page load clears the list before adding.
                // The lists change on the handler's thread, each just before its UI task.
                handler.post(() -> {
                    if (z) {
                        arrayList2.addAll(arrayList);
                    } else {
                        arrayList2.clear();
                        arrayList2.addAll(arrayList);
                    }
                });
                // Topics are loaded only with the first page and only when showMyTopics is set;
                // later pages leave topics and extraTopics untouched.
                if (squareFragment.page == 1) {
                    boolean z2 = squareFragment.showMyTopics;
                    if (z2) {
                        JSONArray jSONArray2 = jSONObject2.getJSONArray("myTopicList");
                        ArrayList asList = new ArrayList();
                        for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                            String b2 = AppUtils.unwrap(jSONArray2.getString(i3));
                            topic m2 = json.JsonParser.getInstance().fromJson(topic.class, b2);
                            asList.add(m2);
                        }
                        Collections.sort(asList, new app.compare.FileSortComparator(4));
                        // The clear is posted rather than run here, so it runs on the handler
                        // before the fill task posted after it.
                        handler.post(() -> {
                            squareFragment.topics.clear();
                            squareFragment.extraTopics.clear();
                        });
                        // Example: 9 topics put the first 6 in topics and 3 in extraTopics, then
                        // post task 0; 4 topics all go to topics, extraTopics stays empty, and
                        // task 1 is posted.
                        if (asList.size() > 6) {
                            handler.post(() -> {
                                squareFragment.topics.addAll(asList.subList(0, 6));
                                squareFragment.extraTopics.addAll(asList.subList(6, asList.size()));
                            });
                            handler.post(new HotPostUiTask(this, 0));
                        } else {
                            handler.post(() -> squareFragment.topics.addAll(asList));
                            handler.post(new HotPostUiTask(this, 1));
                        }
                        handler.post(new HotPostUiTask(this, 2));
                    }
                }
                // Posted last for every 200 reply, so it runs after all list tasks queued above.
                handler.post(new HotPostUiTask(this, 3));
            } else {
                // The catch and onFailure post this same runnable, so every failure ends the same
                // way.
                handler.post(new LoadMoreResultRunnable(squareFragment, 23, z));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Handler handler2 = squareFragment.handler;
            handler2.post(new LoadMoreResultRunnable(squareFragment, 23, z));
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        SquareFragment squareFragment = this.fragment;
        squareFragment.handler.post(new LoadMoreResultRunnable(squareFragment, 23, this.isRefresh));
    }
}
