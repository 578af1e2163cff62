/*
 * After each layout pass, tests whether the soft keyboard covers part of the screen and stores the
 * result on one of six screens, chosen by mode 0–5. Other modes do nothing. Each branch compares
 * the bottom of the visible window frame with the root view's full height. The result goes into a
 * boolean on the owner whose name varies by screen: hasPendingFocus, keyboardShown, loading or
 * sending. Only the DialogueListActivity branch acts on a change, by posting a DialogueUpdateTask
 * after 200 ms.
 */
package com.elderex.apps.search;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.notification.DialogueListActivity;
import com.elderex.apps.post.forum.searchAppsActivity;

import app.notification.callback.DialogueUpdateTask;

public final class SearchLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Object owner;
    public final int mode;

    public SearchLayoutListener(Object obj, int n) {
        this.mode = n;
        this.owner = obj;
    }

    // The soft keyboard counts as shown when it hides more than 15% of the root view's height.
    @Override
    public final void onGlobalLayout() {
        boolean keyboardShown = false;
        Object obj = this.owner;
        switch (this.mode) {
            case 0: {
                int defaultTab = searchActivity.defaultTab;
                searchActivity search = (searchActivity) obj;
                search.getClass();
                Rect rect = new Rect();
                search.binding.rootView.getWindowVisibleDisplayFrame(rect);
                int height = search.binding.rootView.getRootView().getHeight();
                // Example: a root height of 2000 with a visible bottom of 1400 hides 600, above
                // the 300 threshold, so the flag is true; a bottom of 1900 hides 100, so it is
                // false. SearchRunnable reads this flag before calling toggleKeyboard.
                search.hasPendingFocus = height - rect.bottom > height * 0.15;
                return;
            }
            case 1: {
                int defaultType = searchAppSetActivity.DEFAULT_TYPE;
                searchAppSetActivity appSetActivity = (searchAppSetActivity) obj;
                appSetActivity.getClass();
                Rect rect = new Rect();
                appSetActivity.binding.rootView.getWindowVisibleDisplayFrame(rect);
                int height = appSetActivity.binding.rootView.getRootView().getHeight();
                appSetActivity.keyboardShown = height - rect.bottom > height * 0.15;
                return;
            }
            case 2: {
                int defaultType = searchPostActivity.DEFAULT_TYPE;
                searchPostActivity postActivity = (searchPostActivity) obj;
                postActivity.getClass();
                Rect rect = new Rect();
                postActivity.binding.rootView.getWindowVisibleDisplayFrame(rect);
                int height = postActivity.binding.rootView.getRootView().getHeight();
                postActivity.keyboardShown = height - rect.bottom > height * 0.15;
                return;
            }
            case 3: {
                int defaultType = searchTopicActivity.DEFAULT_TYPE;
                searchTopicActivity topicActivity = (searchTopicActivity) obj;
                topicActivity.getClass();
                Rect rect = new Rect();
                topicActivity.binding.rootView.getWindowVisibleDisplayFrame(rect);
                int height = topicActivity.binding.rootView.getRootView().getHeight();
                topicActivity.keyboardShown = height - rect.bottom > height * 0.15;
                return;
            }
            case 4: {
                int defaultValue = DialogueListActivity.DEFAULT_VALUE;
                DialogueListActivity dialogueListActivity = (DialogueListActivity) obj;
                dialogueListActivity.getClass();
                Rect rect = new Rect();
                dialogueListActivity.binding.rootView.getWindowVisibleDisplayFrame(rect);
                int height = dialogueListActivity.binding.rootView.getRootView().getHeight();
                // keyboardShown starts false on each call, so it is true only when this test
                // passes.
                if (height - rect.bottom > height * 0.15) {
                    keyboardShown = true;
                }
                // The task is posted only when the state flips, not on every layout pass. sending
                // is then updated so the next pass compares against the new state.
                if (dialogueListActivity.sending != keyboardShown) {
                    dialogueListActivity.handler.postDelayed(new DialogueUpdateTask(dialogueListActivity, 3), 200L);
                }
                dialogueListActivity.sending = keyboardShown;
                return;
            }
            case 5: {
                int defaultType = searchAppsActivity.REQUEST_CODE;
                searchAppsActivity appsActivity = (searchAppsActivity) obj;
                appsActivity.getClass();
                Rect rect = new Rect();
                appsActivity.binding.rootView.getWindowVisibleDisplayFrame(rect);
                int height = appsActivity.binding.rootView.getRootView().getHeight();
                // Same test, stored in appsActivity.loading.
                appsActivity.loading = height - rect.bottom > height * 0.15;
                return;
            }
        }
    }

}
