package com.elderex.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elderex.apps.admin.appListActivity;
import com.elderex.apps.admin.dealAppActivity;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.post.app.myAppListActivity;
import com.elderex.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import picker.ItemSelectDialog;

/**
 * The upload jobs: the uploader's own list with each app's review status, and an admin's review
 * (the pending list, then passing or rejecting one), each from the screen the app opens, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {

    @Test
    public void myAppsShowTheReviewStatusOfEachUpload() {
        AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        try (ActivityController<myAppListActivity> c = Robolectric.buildActivity(myAppListActivity.class, new Intent()).setup()) {
            myAppListActivity a = c.get();
            AppTestSupport.await(() -> a.packets.size() == 3);
            View row = rowWithTitle(ForumJobsTest.laidOut(a.getWindow().getDecorView()), "待审应用");
            assertNotNull(row);
            assertEquals("待审核", ((TextView) row.findViewById(R.id.status)).getText().toString());
        }
    }

    @Test
    public void anAdminPassesAPendingUpload() {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000001", "admin123");
        Intent next;
        try (ActivityController<appListActivity> c = Robolectric.buildActivity(appListActivity.class, new Intent()).setup()) {
            appListActivity a = c.get();
            AppTestSupport.await(() -> a.appList.size() == 1);
            View row = rowWithTitle(ForumJobsTest.laidOut(a.getWindow().getDecorView()), "待审应用");
            assertEquals("待审核", ((TextView) row.findViewById(R.id.status)).getText().toString());
            row.performClick();
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(dealAppActivity.class.getName(), next.getComponent().getClassName());
        try (ActivityController<dealAppActivity> c = Robolectric.buildActivity(dealAppActivity.class, next).setup()) {
            dealAppActivity d = c.get();
            AppTestSupport.await(() -> true);
            d.findViewById(R.id.button_pass).performClick();
            AppTestSupport.await(() -> server.state().apps.get("a8").get("status").getAsInt() == 1);
        }
        ForumJobsTest.login("13800000002", "123456");
        try (ActivityController<myAppListActivity> c = Robolectric.buildActivity(myAppListActivity.class, new Intent()).setup()) {
            myAppListActivity a = c.get();
            AppTestSupport.await(() -> a.packets.size() == 3);
            View row = rowWithTitle(ForumJobsTest.laidOut(a.getWindow().getDecorView()), "待审应用");
            assertEquals("已收录", ((TextView) row.findViewById(R.id.status)).getText().toString());
        }
    }

    @Test
    public void anAdminRejectsAPendingUploadWithAReason() {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000001", "admin123");
        Intent intent = new Intent().putExtra("packetage", pendingUpload());
        try (ActivityController<dealAppActivity> c = Robolectric.buildActivity(dealAppActivity.class, intent).setup()) {
            dealAppActivity d = c.get();
            d.findViewById(R.id.button_failed).performClick();
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof ItemSelectDialog);
            ListView reasons = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            reasons.performItemClick(null, 3, 3);
            AppTestSupport.await(() -> server.state().apps.get("a8").get("status").getAsInt() == 2);
        }
    }

    /** The pending upload as the admin list hands it on: the list's own entry for it. */
    static packetage pendingUpload() {
        try (ActivityController<appListActivity> c = Robolectric.buildActivity(appListActivity.class, new Intent()).setup()) {
            appListActivity a = c.get();
            AppTestSupport.await(() -> a.appList.size() == 1);
            return a.appList.get(0);
        }
    }

    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = listIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row whose title view shows the given text. */
    static View rowWithTitle(View view, String title) {
        if (view.getId() == R.id.title && view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = rowWithTitle(group.getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
