/*
 * Lists the members of a topic or circle page by page. onCreate reads the launch extras, puts a
 * UserAdapter over users, and attaches a back handler, a load-more scroll listener and a refresh
 * handler, each given this activity. It then shows the progress bar and loads page 1. loadData
 * chooses the endpoint from type, adds objectId and page, and passes the reply to
 * CircleUserListCallback with the append flag. That callback is what fills users for the adapter.
 */
package com.elderex.apps.topic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elderex.apps.R;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.circleUser;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

import app.api.ApiUrls;
import app.binding.CircleUserListBinding;
import base.BaseActivity;
import download.HttpClient;

/**
 * Members of a topic or circle, paged. Launched with objectID, type ("话题" for a topic) and
 * creatorID, so the creator can be marked.
 */
public class circleUserListActivity extends BaseActivity {
    public static final int NO_VALUE = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CircleUserListBinding binding;
    public UserAdapter adapter;
    /**
     * Final and read by UserAdapter on every bind, so members have to be added to this list rather
     * than a new one.
     */
    public final ArrayList<circleUser> users = new ArrayList<>();
    public String objectId = "";
    public String type = "";
    public String creatorId = "";
    public String responseText;
    /**
     * 0 before the first request; loadData sets it to 1 for a fresh load and adds 1 for each
     * append.
     */
    public int page = 0;
    // Whether the server has more pages ("hashmore").
    public boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CircleUserListBinding.bind(getLayoutInflater().inflate(R.layout.activity_circle_user_list, null, false));
        setContentView(binding.root);
        // getStringExtra returns null when an extra is missing, so these three fields can end up
        // null instead of keeping their empty defaults.
        objectId = getIntent().getStringExtra("objectID");
        type = getIntent().getStringExtra("type");
        creatorId = getIntent().getStringExtra("creatorID");
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 2));
        adapter = new UserAdapter(this);
        LinearLayoutManager layoutManager = new baseLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, 12));
        binding.refreshLayout.setOnRefreshListener(new TopicDialogCallback(this, 1));
        // The progress bar is shown before the first request so the screen is not blank while page
        // 1 loads.
        binding.progressBar.setVisibility(View.VISIBLE);
        loadData(false);
    }

    // append false asks for page 1 and replaces the list; true asks for the next page.
    public final void loadData(boolean append) {
        if (append) {
            // Raised before the URL is built, so the first append after the initial load asks for
            // page 2.
            page++;
        } else {
            page = 1;
        }
        // The literal is on the left of equals, so a null type picks the circle endpoint instead
        // of throwing. Only an exact "话题" picks topic members.
        String base = "话题".equals(type) ? ApiUrls.getTopicMembersListUrl : ApiUrls.getCircleMembersListUrl;
        // objectId is appended as is, without encoding, followed by &page, for example &page=1.
        String url = base + objectId + "&page=" + page;
        System.out.println("url = " + url);
        HttpClient.getInstance().get(url, new CircleUserListCallback(this, append));
    }
}
