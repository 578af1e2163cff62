/*
 * Deferred action chosen by the position given at construction: 0 requests focus on the search
 * input, and any other value sets the input layout's animation duration to 200.
 */
package app.forum.listeners;

import com.elderex.apps.post.forum.postDynamicActivity;

public final class PostFocusRunnable implements Runnable {

    private final postDynamicActivity activity;
    private final int  position;

    public PostFocusRunnable(postDynamicActivity activity, int position) {
        this.position=position ;
        this.activity = activity ;
    }

    @Override
    public void run() {

        switch (position) {
            case 0:
                activity.binding.searchInput.requestFocus();
                break;
            default:
                activity.binding.inputLayout.setAnimDuration(200L);
                break;
        }
    }
}
