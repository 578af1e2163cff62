/*
 * Handles a click on the complaint screen. Type 0 closes the activity. Any other type checks the
 * activity's selected media: exactly one entry submits the complaint straight away. Any other
 * count rebuilds the activity's shared picture lists and counters from the selection and then
 * starts the upload. The lists and counters belong to the activity, so they are reset here before
 * the loop refills them.
 */
package app.complain.listeners;

import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.apps.complain.postComplaintActivity;
import com.elderex.apps.entity.picture;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 点击事件监听器
 */
public final class ComplainClickListener implements View.OnClickListener {
    public final postComplaintActivity activity;
    @Override
    public final void onClick(View v) {
        // Only type 0 finishes the screen; every nonzero type takes the submit-or-upload path.
        if (type != 0) {
            ArrayList<LocalMedia> selectedMedia = activity.selectedMedia;
            if (selectedMedia.size() != 1) {
                ArrayList<picture> shortcutPictures = activity.shortcutPictures;
                // The lists and counters are cleared first because each click rebuilds them from
                // selectedMedia. Without this, entries from an earlier click would stay and be
                // counted again.
                shortcutPictures.clear();
                activity.totalPictures = 0;
                activity.uploadedCount = 0;
                ArrayList<picture> pendingPictures = activity.pendingPictures;
                pendingPictures.clear();
                for (LocalMedia media : selectedMedia) {
                    // Entries whose getNum() equals 10000 are skipped entirely and land in neither
                    // list.
                    if (media.getNum() != 10000) {
                        if (media.getRealPath().startsWith("host")) {
                            shortcutPictures.add(new picture(media.getRealPath(), media.getHeight(), media.getWidth()));
                        } else {
                            HashMap<String, picture> pictureMap = activity.pictureMap;
                            // A local path not yet in pictureMap raises totalPictures and is
                            // queued in pendingPictures. The continue then skips the shortcut add
                            // below.
                            if (!pictureMap.containsKey(media.getRealPath())) {
                                activity.totalPictures++;
                                pendingPictures.add(new picture(media.getRealPath(), media.getHeight(), media.getWidth()));
                                continue;
                            }
                            // A path already in pictureMap reuses the stored url, height and
                            // getWidget value, so it is not queued.
                            picture pic = pictureMap.get(media.getRealPath());
                            shortcutPictures.add(new picture(pic.getUrl(), pic.getHeight(), pic.getWidget()));
                        }
                    }
                }
                // Called even when pendingPictures ended up empty.
                activity.uploadPictures();
            } else {
                activity.submitComplaint();
            }
        } else {
            activity.finish();
        }
    }

    public final int type;

    public ComplainClickListener(postComplaintActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
