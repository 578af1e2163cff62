/*
 * Turns one HTTP page response into package entries for PackageListFragment. onSuccess stores the
 * body in the fragment, parses it as JSON and copies the hashmore flag into hasMore. For code 200
 * it converts each data element into a packetage, calls init on it and skips nulls. The new items
 * are appended when the flag is true and replace the list when it is false, and then a
 * UiUpdateTask is posted to the fragment's handler. A non-200 code, any exception, or onFailure
 * posts a LoadMoreResultRunnable with the same flag instead.
 */
package app.feed;

import android.os.Handler;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.packetage;

import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;
import app.download.UiUpdateTask;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用版本分页加载回调
 */
public final class PackageLoadCallback implements HttpClient.HttpCallback {
    public final PackageListFragment fragment;
    /**
     * Carries the loadMore argument of loadPackages, so true means a next-page request.
     */
    public final boolean refresh;

    public PackageLoadCallback(PackageListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        boolean refresh = this.refresh;
        PackageListFragment fragment = this.fragment;
        try {
            fragment.responseData = response.body.string();
            System.out.println("data = " + fragment.responseData);
            JSONObject rootObject = new JSONObject(fragment.responseData);
            // Set before the code check, so a non-200 reply still updates hasMore.
            fragment.hasMore = rootObject.optBoolean("hashmore", false);

            // A missing code reads as 500 and takes the failure path.
            int code = rootObject.optInt("code", 500);
            Handler mainHandler = fragment.handler;

            if (code == 200) {
                // Throws if data is absent, which lands in the catch and posts the failure
                // runnable.
                JSONArray dataArray = rootObject.getJSONArray("data");
                ArrayList<packetage> packageList = new ArrayList<>();

                for (int i = 0; i < dataArray.length(); i++) {
                    String json = dataArray.getString(i);
                    packetage pkg = JsonParser.getInstance().fromJson(packetage.class, json);

                    if (pkg != null) {
                        pkg.init();
                        packageList.add(pkg);
                    }
                }

                // 添加数据到列表
                if (refresh) {
                    fragment.packages.addAll(packageList);
                } else {
                    fragment.packages.clear();
                    fragment.packages.addAll(packageList);
                }

                // 刷新UI
                mainHandler.post(new UiUpdateTask(this, 18));
            } else {
                // 请求失败，恢复UI状态
                mainHandler.post(new LoadMoreResultRunnable(fragment, 26, refresh));
            }

        } catch (Exception e) {
            e.printStackTrace();
            fragment.handler.post(new LoadMoreResultRunnable(fragment, 26, refresh));
        }
    }

    @Override
    public final void onFailure(IOException exception) {
        PackageListFragment fragment = this.fragment;
        fragment.handler.post(new LoadMoreResultRunnable(fragment, 26, refresh));
    }
}
