/*
 * Handles picture-list actions on the post screen. Add opens the image chooser with a null
 * argument, delete always enables the secondary button, and preview enables it only in edit mode.
 */
package app.forum.listeners;

import com.elderex.apps.post.forum.postDynamicActivity;

import app.action.PictureAdapter;

public final class PostMediaCallback implements PictureAdapter.PictureActionListener {

    private final postDynamicActivity activity;

    public PostMediaCallback(postDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        activity.chooseImageView(null);
    }

    @Override
    public void onPreviewClick() {
        if (activity.isEditMode) activity.binding.secondaryButton.setEnabled(true);
    }

    @Override
    public void onDeleteClick() {
        activity.binding.secondaryButton.setEnabled(true);
    }
}
