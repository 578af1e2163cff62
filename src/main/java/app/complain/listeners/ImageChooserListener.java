/*
 * Forwards the picture adapter's add action to the complaint activity's image chooser, passing
 * null as the view. The delete and preview actions do nothing here.
 */
package app.complain.listeners;

import app.action.PictureAdapter;
import com.elderex.apps.complain.postComplaintActivity;

/**
 * 图片选择监听器
 */
public final class ImageChooserListener implements PictureAdapter.PictureActionListener {
    public final postComplaintActivity activity;
    @Override
    public final void onAddClick() {
        activity.chooseImageView(null);
    }

    @Override
    public final void onDeleteClick() {
    }

    @Override
    public final void onPreviewClick() {
    }

    public ImageChooserListener(postComplaintActivity activity) {
        this.activity = activity;
    }
}
