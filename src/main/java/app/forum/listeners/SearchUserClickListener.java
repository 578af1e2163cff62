/*
 * Click listener for the user-search screen; the mode 0 branch and the default branch both finish
 * the activity, so every click closes the screen whatever mode is given.
 */
package app.forum.listeners;

import android.view.View;

import com.elderex.apps.post.forum.searchUserActivity;

public final class SearchUserClickListener implements View.OnClickListener {

    private final int mode;
    private final searchUserActivity activity;

    public SearchUserClickListener(searchUserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
