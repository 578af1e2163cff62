/*
 * Starts a fresh post search when the search field's keyboard action fires: it hides the keyboard,
 * drops the field's focus and calls loadPosts(false) so results replace the current list.
 */
package com.elderex.apps.topic;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import utils.AppUtils;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final searchPostFromTopicActivity activity;

    public SearchEditorActionListener(searchPostFromTopicActivity searchpostfromtopicactivity) {
        this.activity = searchpostfromtopicactivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean z;
        int i2 = searchPostFromTopicActivity.defaultPage;
        searchPostFromTopicActivity searchpostfromtopicactivity = this.activity;
        // Action ids 6 and 5 are the IME done and next actions. Otherwise only an Enter key (code
        // 66) on its down action counts, so the matching up event does not search a second time.
        if (i == 6 || i == 5 || (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 0)) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            AppUtils.hideKeyboard(searchpostfromtopicactivity.context);
            searchpostfromtopicactivity.binding.searchEdit.clearFocus();
            searchpostfromtopicactivity.loadPosts(false);
        }
        // Returning true consumes the event, and any other action falls through to default
        // handling.
        return z;
    }
}
