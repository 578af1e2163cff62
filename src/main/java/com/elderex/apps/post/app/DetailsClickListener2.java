/*
 * Opens the details screen for one listed app when its row is clicked, and routes that screen's
 * result back to the adapter.
 */
package com.elderex.apps.post.app;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.entity.packetage;

public final class DetailsClickListener2 implements View.OnClickListener {

    public final packetage app;
    public final com.elderex.apps.post.app.myAppListActivity.AppAdapter adapter;

    public DetailsClickListener2(com.elderex.apps.post.app.myAppListActivity.AppAdapter adapter, packetage app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public final void onClick(View view) {
        com.elderex.apps.post.app.myAppListActivity.AppAdapter appAdapter = this.adapter;
        appAdapter.getClass();
        myAppListActivity activity = appAdapter.activity;
        Intent intent = new Intent(activity.baseActivity, detailsActivity.class);
        // The app goes in the intent as an extra under "packetage", and isLocal is sent as false.
        intent.putExtra("packetage", this.app);
        intent.putExtra("isLocal", false);
        // The intent is launched through the activity's resultLauncher, so the returned result
        // reaches a CallbackDispatcher bound to this adapter with code 15.
        activity.resultLauncher.launch(intent, new CallbackDispatcher(appAdapter, 15));
    }
}
