/*
 * Parses a user search reply into user objects for UserListFragment, keeping the raw body in its
 * responseText. On code 200 each element of data goes through JsonParser, the fragment's users
 * list is replaced inside this callback, and an update task is posted to the handler. Other codes,
 * exceptions and network failures post an error task built from the fragment alone.
 */
package app.discover;

import com.elderex.apps.entity.user;

import java.io.IOException;
import java.util.ArrayList;

import download.HttpClient;
import http.HttpResponse;

import json.JsonParser;
import app.notification.callback.UiUpdateTask;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserResponseCallback implements HttpClient.HttpCallback {
    public final UserListFragment fragment;

    public UserResponseCallback(UserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            fragment.responseText = response.body().string();
            System.out.println("数据 = " + fragment.responseText);
            JSONObject jsonObject = new JSONObject(fragment.responseText);
            // A missing code defaults to 500 and takes the failure path.
            int code = jsonObject.optInt("code", 500);
            if (code == 200) {
                // 成功
                JSONArray array1 = jsonObject.getJSONArray("data");
                ArrayList<user> arrayList1 = new ArrayList<>();
                for (int i = 0; i < array1.length(); i++) {
                    String userSet = array1.getString(i);
                    user user1 = JsonParser.getInstance().fromJson(user.class, userSet);
                    // Elements that parse to null are skipped instead of failing the page.
                    if (user1 != null) {
                        arrayList1.add(user1);
                    }
                }
                // No append mode here: each successful reply replaces the whole list.
                fragment.users.clear();
                fragment.users.addAll(arrayList1);
                fragment.handler.post(new app.account.tasks.UiUpdateTask(this, 12));
            } else {
                // 失败
                fragment.handler.post(new UiUpdateTask(fragment));
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.handler.post(new UiUpdateTask(fragment));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        fragment.handler.post(new UiUpdateTask(fragment));
    }
}
