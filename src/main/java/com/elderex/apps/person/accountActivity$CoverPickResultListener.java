/*
 * When the gallery returns a picked image, starts a crop of it into the activity's
 * croppedImagePath. The crop uses a 1:1.2 aspect ratio and is capped at 1000×1000 pixels, and its
 * result is routed through the crop launcher with code 10. An empty result or a cancel does
 * nothing.
 */
package com.elderex.apps.person;

import android.annotation.SuppressLint;
import android.net.Uri;

import app.dispatch.CallbackRouter;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

public final class accountActivity$CoverPickResultListener implements OnResultCallbackListener<LocalMedia> {
    public final accountActivity activity;
    public accountActivity$CoverPickResultListener(accountActivity activity) { this.activity = activity; }
    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (!result.isEmpty()) {
            // Only the first item is used; the picker that creates this listener is limited to a
            // single image.
            Uri srcUri = Uri.fromFile(new File(result.get(0)
                    .getRealPath()));
            File file = new File(activity.croppedImagePath);
            // The previous crop output is removed, so UCrop writes to a fresh file instead of over
            // the earlier result.
            if (file.exists()) file.delete();

            Uri dstUri = Uri.fromFile(file);
            android.content.Intent result1 = UCrop.of(srcUri, dstUri).withAspectRatio(1.0f, 1.2f).withMaxResultSize(1000, 1000).getIntent(activity.context);
            activity.cropLauncher.launch(result1, new CallbackRouter(this,10));
        }
    }
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onCancel() {}
}
