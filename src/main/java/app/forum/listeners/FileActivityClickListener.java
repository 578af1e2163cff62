/*
 * Click listener for the file-posting screen whose behaviour is fixed by the action given at
 * construction: action 0 closes the screen, and any other value submits the resource.
 */
package app.forum.listeners;

import android.view.View;

import com.elderex.apps.post.forum.postFileActivity;

public final class FileActivityClickListener implements View.OnClickListener {

    private final int action;
    private final postFileActivity activity;

    public FileActivityClickListener(postFileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                activity.submitResource();
                break;
        }
    }
}
