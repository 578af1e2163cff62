/*
 * Handles the server reply for one page of the complaint list shown by ComplainFragment2. It reads
 * the body and sets hasMore from "hashmore". On code 200 it parses each element of "data" into a
 * complain entity. It then posts the list change and a UI update task to the fragment's handler,
 * in that order. Any other code, any exception and any network failure post the error UI task for
 * this fragment instead, with the same append flag.
 */
package app.complaint;

import android.os.Handler;

import com.elderex.apps.entity.complain;

import java.io.IOException;
import java.util.ArrayList;

import json.JsonParser;
import app.notification.callback.UiUpdateTask;
import utils.AppUtils;

import http.HttpResponse;

import download.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OtherComplainsLoadCallback implements HttpClient.HttpCallback {
    /**
     * True means append the page (load-more), and false means clear the list first (refresh).
     */
    public final boolean refresh;
    public final ComplainFragment2 fragment;

    public OtherComplainsLoadCallback(ComplainFragment2 fragment, boolean z) {
        this.fragment = fragment;
        this.refresh = z;
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        boolean loadMore = this.refresh;
        ComplainFragment2 complainFragment = this.fragment;
        try {
            complainFragment.responseJson = httpResponse.body.string();
            System.out.println("data = " + complainFragment.responseJson);
            JSONObject obj = new JSONObject(complainFragment.responseJson);
            // This is set before the code is checked, so an error reply without "hashmore" also
            // sets hasMore to false.
            complainFragment.hasMore = obj.optBoolean("hashmore");
            // A missing code defaults to 500 and is treated as an error.
            int code = obj.optInt("code", 500);
            Handler handler = complainFragment.handler;

            if (code == 200) {
                JSONArray array = obj.getJSONArray("data");
                complainFragment.hasMore = obj.optBoolean("hashmore");
                // Filled off the main thread; the fragment's list sees these items only through
                // the posted lambda.
                ArrayList complains = new ArrayList();

                for (int i = 0; i < array.length(); i++) {
                    // Each element is read as a string, passed through AppUtils.processJson, then
                    // parsed and serialized again for JsonParser.
                    String item = AppUtils.processJson(array.getString(i));
                    JSONObject jsonObject = new JSONObject(item);
                    JsonParser parser = JsonParser.getInstance();

                    complain parsed = parser.fromJson(complain.class, jsonObject.toString());
                    complains.add(parsed);
                }

                // A refresh replaces the list. Load-more appends to it. Both happen on the main
                // thread, just before the UI task.
                handler.post(() -> {
                    ArrayList<complain> list;
                    if (loadMore) {
                        list = complainFragment.complains;
                    } else {
                        complainFragment.complains.clear();
                        list = complainFragment.complains;
                    }
                    list.addAll(complains);
                });
                // Posted after the list update on the same handler, so the UI task runs once the
                // new rows are already in complains.
                handler.post(new app.account.tasks.UiUpdateTask(this, 7));
            } else {
                handler.post(new UiUpdateTask(complainFragment, 4, loadMore));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception drops the whole page, and the list is left as it was.
            complainFragment.handler.post(new UiUpdateTask(complainFragment, 4, loadMore));
        }

    }

    @Override
    public final void onFailure(IOException iOException) {
        ComplainFragment2 complainFragment = this.fragment;
        // Network failures report through the same error task as a bad reply.
        complainFragment.handler.post(new UiUpdateTask(complainFragment, 4, this.refresh));
    }
}
