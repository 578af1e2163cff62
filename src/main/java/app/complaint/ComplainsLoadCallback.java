/*
 * Handles the server reply for one page of the user's complaints for ComplainFragment. On code 200
 * it parses each element of "data" into a complain entity. It then posts two tasks to the
 * fragment's handler: first a lambda that replaces or extends the fragment's list, then a UI
 * update task. Any other code, any exception and any network failure post an error UI task
 * instead. Both posts go to the same handler, so the list is in place before the UI task runs.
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

public final class ComplainsLoadCallback implements HttpClient.HttpCallback {
    /**
     * True means load-more (append) and false means refresh (replace); it is the flag passed in by
     * loadData.
     */
    public final boolean refresh;
    public final ComplainFragment fragment;

    public ComplainsLoadCallback(ComplainFragment fragment, boolean z) {
        this.fragment = fragment;
        this.refresh = z;
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        boolean loadMore = this.refresh;
        ComplainFragment complainFragment = this.fragment;
        try {
            // The body is read once and kept on the fragment; the parsing below works from that
            // stored string.
            complainFragment.responseJson = httpResponse.body.string();
            System.out.println("data = " + complainFragment.responseJson);
            JSONObject obj = new JSONObject(complainFragment.responseJson);
            // This runs before the code check, so even an error reply sets hasMore; a reply
            // without "hashmore" sets it to false.
            complainFragment.hasMore = obj.optBoolean("hashmore");
            // A missing code counts as 500, so it takes the error branch.
            int code = obj.optInt("code", 500);
            Handler handler = complainFragment.handler;

            if (code == 200) {
                JSONArray array = obj.getJSONArray("data");
                complainFragment.hasMore = obj.optBoolean("hashmore");
                // Filled on the callback thread and only handed to the fragment's list inside the
                // posted lambda.
                ArrayList complains = new ArrayList();

                for (int i = 0; i < array.length(); i++) {
                    // Each element is read as a string and passed through AppUtils.processJson
                    // before it is parsed as an object.
                    String item = AppUtils.processJson(array.getString(i));
                    JSONObject jsonObject = new JSONObject(item);
                    JsonParser parser = JsonParser.getInstance();

                    complain parsed = parser.fromJson(complain.class, jsonObject.toString());
                    complains.add(parsed);
                }

                // The list is changed on the main thread, just before the UI task that notifies
                // the adapter.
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
                handler.post(new app.account.tasks.UiUpdateTask(this, 6));
            } else {
                handler.post(new UiUpdateTask(complainFragment, 3, loadMore));
            }
        } catch (Exception e) {
            // Any exception, from reading the body to parsing one element, drops the whole page,
            // and none of the parsed items reach the list.
            e.printStackTrace();
            complainFragment.handler.post(new UiUpdateTask(complainFragment, 3, loadMore));
        }

    }

    @Override
    public final void onFailure(IOException iOException) {
        ComplainFragment complainFragment = this.fragment;
        // A network failure posts the same error task as a bad reply, with the original append
        // flag.
        complainFragment.handler.post(new UiUpdateTask(complainFragment, 3, this.refresh));
    }
}
