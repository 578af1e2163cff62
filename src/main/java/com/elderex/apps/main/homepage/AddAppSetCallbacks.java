/*
 * Serves the app-set editing activity as both its scroll listener and the receiver of the app
 * search result. Scrolling toggles the floating action button. A returned package is checked
 * against the set's kind and against appSets. Only a new, matching package is wrapped into an
 * app_set and posted to the main looper as a MultiTaskRunnable that carries a ListenerDispatcher
 * for the activity.
 */
package com.elderex.apps.main.homepage;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.apps.apps.ListenerDispatcher;
import com.elderex.apps.dialog.MultiTaskRunnable;
import com.elderex.apps.entity.app_set;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;
import paging.PagingHelper.ActivityResult;
import paging.PagingHelper.ActivityResultListener;
import app.ui.helper.ToastUtil;

import java.util.Iterator;

public final class AddAppSetCallbacks implements XiaYiYeNestedScrollView.ScrollListener, ActivityResultListener {
    public final addApplicationSetActivity activity;

    public AddAppSetCallbacks(addApplicationSetActivity addapplicationsetactivity) {
        this.activity = addapplicationsetactivity;
    }

    @Override // com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView.ScrollListener
    public void onScroll(int i, int i2, int i3, int i4) {
        addApplicationSetActivity addapplicationsetactivity = this.activity;
        boolean isShown = addapplicationsetactivity.binding.fab.isShown();
        // Hide the button while scrolling down, show it again otherwise
        if (i4 - i2 < 0) {
            if (isShown) {
                addapplicationsetactivity.binding.fab.hide();
                return;
            }
            return;
        }
        // hide and show are called only when the visibility would actually change.
        if (isShown) {
            return;
        }
        addapplicationsetactivity.binding.fab.show();
    }

    @Override // helper.ActivityResultListener
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int i = addApplicationSetActivity.DEFAULT_CODE;
        addApplicationSetActivity addapplicationsetactivity = this.activity;
        addapplicationsetactivity.getClass();
        Intent intent = activityResult.data;
        // A cancelled search, or one without the packetage extra, adds nothing and shows no
        // message.
        if (intent == null) {
            return;
        }
        packetage packetageR = (packetage) intent.getSerializableExtra("packetage");
        if (packetageR == null) {
            return;
        }
        // isApp() must agree with isGame: an app offered to a game set, or a game offered to an
        // app set, is refused with a toast.
        if (packetageR.isApp() && addapplicationsetactivity.isGame) {
            ToastUtil.show(addapplicationsetactivity.context, "请勿在游戏集添加软件");
            return;
        }
        if (!packetageR.isApp() && !addapplicationsetactivity.isGame) {
            ToastUtil.show(addapplicationsetactivity.context, "请勿在应用集添加游戏");
            return;
        }
        Iterator<app_set> it = addapplicationsetactivity.appSets.iterator();
        while (it.hasNext()) {
            // Duplicates are found by comparing each entry's id with the package id, and the first
            // match stops the add.
            if (it.next().getId().equals(packetageR.getPackageId())) {
                ToastUtil.show(addapplicationsetactivity.context, "该应用已存在");
                return;
            }
        }
        // The introduction starts as an empty string and is passed on unchanged to the runnable
        // below.
        app_set appSet = new app_set(packetageR.getTitle(), packetageR.getPackageName(), packetageR.getIcon(), "", packetageR.getPackageId());
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(addapplicationsetactivity.context, appSet.getTitle(), appSet.getIntroduce(), new ListenerDispatcher(addapplicationsetactivity, 3, appSet), 0));
    }
}
