/*
 * Handles the HTTP result of a post-list request for hotPostActivity. When the body's code is 200,
 * it decodes each array entry into a post and keeps only type 0 posts, with their dynamic content
 * parsed. On the handler it then replaces or extends activity.posts depending on isLoadMore,
 * followed by UiUpdateTask kind 12. A network failure, any other code, or an exception while
 * parsing posts LoadMoreResultRunnable kind 22 instead.
 */
package app.rank;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.dynamic;
import com.elderex.apps.entity.post;
import com.elderex.apps.main.square.hotPostActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.download.UiUpdateTask;
import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;
import utils.AppUtils;

public final class PostListCallback implements HttpClient.HttpCallback {

    public final boolean isLoadMore;
    public final hotPostActivity activity;

    public PostListCallback(hotPostActivity activity, boolean isLoadMore) {
        this.activity = activity;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public final void onFailure(IOException e) {
        activity.handler.post(new LoadMoreResultRunnable(activity, 22, isLoadMore));
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            // 获取响应信息
            activity.responseData = response.body.string();
            System.out.println("数据 = " + activity.responseData);
            // 获得返回对象
            JSONObject root = new JSONObject(activity.responseData);
            // 校验返回数据
            activity.firstLoad = root.optBoolean("hashmore");
            // A missing code counts as 500 and takes the failure path.
            int cd = root.optInt("code", 500);
            // 分析返回对象
            if (cd == 200) {
                // 解析数据
                JSONArray postArray = root.getJSONArray("data");
                ArrayList<post> postArrayList = new ArrayList<>();

                for (int i = 0; i < postArray.length(); i++) {
                    // Each array element is a string that AppUtils.decodeField turns into the
                    // post's JSON. A null parse result is skipped, as is any post whose type is
                    // not 0.
                    String data = AppUtils.decodeField(postArray.getString(i));
                    post post1 = JsonParser.getInstance().fromJson(post.class, data);
                    if (post1 != null) {
                        if (post1.getType() == 0) {
                            dynamic dynamic = JsonParser.getInstance().fromJson(com.elderex.apps.entity.dynamic.class, post1.getContent());
                            post1.setDynamic(dynamic);
                            post1.init();
                            postArrayList.add(post1);
                        }
                    }
                }
                // The list is changed on the main thread, just before the UI task.
                activity.handler.post(() -> {
                    if (isLoadMore) {
                        activity.posts.addAll(postArrayList);
                    } else {
                        activity.posts.clear();
                        activity.posts.addAll(postArrayList);
                    }
                });

                activity.handler.post(new UiUpdateTask(this, 12));

            } else {
                activity.handler.post(new LoadMoreResultRunnable(activity, 22, isLoadMore));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.post(new LoadMoreResultRunnable(activity, 22, isLoadMore));
        }
    }
}
