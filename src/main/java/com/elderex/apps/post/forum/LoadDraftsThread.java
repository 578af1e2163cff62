/*
 * Runs on this thread a query for all drafts that have a time set, newest first. It replaces the
 * activity's drafts list with the result, initialises each draft, then posts UI update task 17 to
 * the activity's handler.
 */
package com.elderex.apps.post.forum;

import com.elderex.apps.database.myDraft;

import java.util.List;

import org.litepal.LitePal;

import app.account.tasks.UiUpdateTask;

public final class LoadDraftsThread extends Thread {
    public final myDraftActivity activity;

    public LoadDraftsThread(myDraftActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        super.run();
        List list = LitePal.where("time is not null").order("time desc").find(myDraft.class);
        myDraftActivity mydraftactivity = this.activity;
        mydraftactivity.drafts = list;
        for (myDraft myDraft2 : mydraftactivity.drafts) {
            myDraft2.init();
        }
        // The refresh is posted so that it runs on the handler's thread after the list is ready.
        mydraftactivity.handler.post(new UiUpdateTask(this,17));
    }
}
