/*
 * Handles the ranking request sent by RankFragment2.loadPage and updates that fragment's shared
 * state. A successful response with code 200 is parsed into users, which either replace or extend
 * the fragment's list depending on append. On page 1 the top three are removed and posted to the
 * header. Any other code, any thrown exception and any network failure all post a
 * LoadMoreResultRunnable so the UI can finish the load.
 */
package app.rank;

import android.os.Handler;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.dialog.MultiTaskRunnable;
import com.elderex.apps.entity.user;

import app.download.UiUpdateTask;
import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RankUserCallback implements HttpClient.HttpCallback {
    public final RankFragment2 fragment;
    /**
     * True when this response is for the next page rather than a fresh load.
     */
    public final boolean append;

    public RankUserCallback(RankFragment2 fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        boolean append = this.append;
        RankFragment2 rankFragment2 = this.fragment;
        try {
            // Reading the body can throw; that case falls into the catch below.
            rankFragment2.responseText = response.body.string();
            System.out.println("data = " + rankFragment2.responseText);
            JSONObject jSONObject = new JSONObject(rankFragment2.responseText);
            // A missing flag leaves hasMore false.
            rankFragment2.hasMore = jSONObject.optBoolean("hashmore", false);
            // A missing code defaults to 500 and is handled as a failed load.
            int codeValue = jSONObject.optInt("code", 500);
            Handler handler = rankFragment2.handler;
            if (codeValue == 200) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList<user> arrayList = new ArrayList<>();
                // Entries are parsed one by one, and those the parser returns as null are skipped,
                // so the list can be shorter than the array.
                for (int i = 0; i < jSONArray.length(); i++) {
                    String json = jSONArray.getString(i);
                    user userVar = JsonParser.getInstance().fromJson(user.class, json);
                    if (userVar != null) {
                        arrayList.add(userVar);
                    }
                }
                ArrayList<user> itListOne;
                if (append) {
                    itListOne = rankFragment2.users;
                } else {
                    rankFragment2.users.clear();
                    itListOne = rankFragment2.users;
                }
                itListOne.addAll(arrayList);
                // On the first page the top three users are moved out of the list into the header
                if (rankFragment2.page == 1) {
                    // With fewer than three users these calls throw, and the catch then posts the
                    // failure runnable instead of the update.
                    user userVar2 = rankFragment2.users.get(0);
                    user userVar3 = rankFragment2.users.get(1);
                    user userVar4 = rankFragment2.users.get(2);
                    // remove(Object) drops the first equal entry, so the three header users leave
                    // the list and list ranks start at 4.
                    rankFragment2.users.remove(userVar2);
                    rankFragment2.users.remove(userVar3);
                    rankFragment2.users.remove(userVar4);
                    handler.post(new MultiTaskRunnable(this, userVar2, userVar3, userVar4, 1));
                }
                // Posted after the list changes, so the UI update sees the final contents of
                // users.
                handler.post(new UiUpdateTask(this, 16));
                return;
            }
            // Non-200 responses change no rows but still end the load with the same append flag.
            handler.post(new LoadMoreResultRunnable(rankFragment2, 25, append));
        } catch (Exception e) {
            e.printStackTrace();
            // Covers JSON errors, body read errors and the short first-page case above.
            rankFragment2.handler.post(new LoadMoreResultRunnable(rankFragment2, 25, append));
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        RankFragment2 rankFragment2 = this.fragment;
        // Network failures end the load the same way as a bad response.
        rankFragment2.handler.post(new LoadMoreResultRunnable(rankFragment2, 25, this.append));
    }
}
