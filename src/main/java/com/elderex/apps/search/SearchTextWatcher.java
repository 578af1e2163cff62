/*
 * Drives searchActivity's live search as the user types. Each change is lower-cased. Empty text
 * hides the list, pager, tabs, empty state and the clear menu item. Non-empty text shows the clear
 * item and, when it differs from activity.keyword, rebuilds three fixed rows, refreshes the
 * recycler and requests words from ApiUrls.getWordUrl. The reply is turned into a list of strings
 * and posted to the handler as a MainThreadTask with code 21.
 */
package com.elderex.apps.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.elderex.apps.R;

import app.api.ApiUrls;
import app.binding.EmptyStateBinding;
import download.HttpClient;
import util.UrlBuilder;

import java.io.IOException;
import java.util.ArrayList;

import http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchTextWatcher implements TextWatcher {
    public final searchActivity activity;

    public SearchTextWatcher(searchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Lower-casing first makes "App" and "app" the same keyword, so the second does not
        // trigger a new request.
        String text = sequence.toString().toLowerCase();
        // Clearing the field hides everything and returns early, leaving activity.keyword at its
        // last value.
        if (text.isEmpty()) {
            activity.binding.recyclerView.setVisibility(View.INVISIBLE);
            activity.binding.viewPager.setVisibility(View.INVISIBLE);
            activity.binding.tabLayout.setVisibility(View.GONE);
            activity.binding.emptyState.rootLayout.setVisibility(View.GONE);
            com.tencent.beacon.event.SharedHelpers.setMenuItemVisible(activity.binding.toolbar, R.id.clear, false);
            return;
        }
        com.tencent.beacon.event.SharedHelpers.setMenuItemVisible(activity.binding.toolbar, R.id.clear, true);
        activity.binding.emptyState.rootLayout.setVisibility(View.GONE);
        activity.binding.viewPager.setVisibility(View.INVISIBLE);
        activity.binding.tabLayout.setVisibility(View.GONE);

        // An unchanged keyword stops here, so repeated events for the same text send no request;
        // the visibility changes above still run.
        if (activity.keyword.equals(text)) {
            return;
        }
        activity.keyword = text;
        // The list is rebuilt with three entries labelled search apps, search users and search
        // topics, each followed by the text.
        activity.keywords.clear();
        activity.keywords.add(0, "搜索应用：" + text);
        activity.keywords.add(1, "搜索用户：" + text);
        activity.keywords.add(2, "搜索话题：" + text);
        // The adapter is refreshed as a whole after the rebuild.
        activity.binding.recyclerView.getAdapter().notifyDataSetChanged();
        activity.binding.recyclerView.setVisibility(View.VISIBLE);
        activity.binding.emptyState.rootLayout.setVisibility(View.GONE);
        activity.binding.viewPager.setVisibility(View.INVISIBLE);
        activity.binding.tabLayout.setVisibility(View.GONE);

        // Requests the word list for the typed keyword
        HttpClient.getInstance().get(UrlBuilder.buildUrl(ApiUrls.getWordUrl, text, new StringBuilder()), new HttpClient.HttpCallback() {
            @Override
            public final void onResponse(HttpResponse response) {
                searchActivity searchactivity;
                try {
                    searchactivity = activity;
                    searchactivity.responseData = response.body.readString();
                    // The JSON is read back from activity.responseData, the shared field just
                    // written; a missing data array throws and is only logged.
                    JSONArray jSONArray = new JSONObject(activity.responseData).getJSONArray("data");
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        arrayList.add(jSONArray.getString(i));
                    }
                    // Unlike SearchSuggestionCallback, the task receives the activity rather than
                    // a callback, and code 21 rather than 20.
                    searchactivity.handler.post(new androidx.emoji2.text.MainThreadTask(searchactivity, arrayList, text, 21));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Failures post nothing, so the rows built above stay as they are.
            @Override
            public final void onFailure(IOException e) {
            }
        });
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
