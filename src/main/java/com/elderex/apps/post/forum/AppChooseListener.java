/*
 * Handles the three buttons of a dialog shown for one search result, using the search activity
 * reached through the adapter. The neutral button opens appVersionChooseActivity with the package,
 * through the activity's result launcher. The negative button returns the package as an OK result
 * and closes the search activity. The positive button does nothing.
 */
package com.elderex.apps.post.forum;

import android.app.Activity;
import android.content.Intent;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.packetage;

import app.dispatch.CallbackRouter;

public final class AppChooseListener implements DialogManager.DialogCallback {

    public final com.elderex.apps.post.forum.searchAppsActivity.AppsAdapter adapter;
    public final packetage packageItem;

    @Override
    public void onPositive() {

    }

    @Override
    public void onNeutral() {
        // Context and launcher both come from the adapter's outer activity, so this only works
        // while that activity is alive and its onCreate has built resultLauncher.
        Intent intent = new Intent(adapter.activity.context, appVersionChooseActivity.class);
        intent.putExtra("packetage", packageItem);
        adapter.activity.resultLauncher.launch(intent, new CallbackRouter(this, 21));
    }

    @Override
    public void onNegative() {
        // 创建返回结果的Intent
        Intent resultIntent = new Intent();
        // The extra key "packetage" is the same one the neutral button uses when it opens the
        // version chooser.
        resultIntent.putExtra("packetage", packageItem);
        // 设置结果状态为 RESULT_OK，并附带数据
        adapter.activity.setResult(Activity.RESULT_OK, resultIntent);
        // 关闭当前 Activity
        adapter.activity.finish();
    }

    public AppChooseListener(com.elderex.apps.post.forum.searchAppsActivity.AppsAdapter adapter, packetage packageItem) {
        this.adapter = adapter;
        this.packageItem = packageItem;
    }
}
