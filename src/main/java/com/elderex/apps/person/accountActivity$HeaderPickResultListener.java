/*
 * Takes the image returned by the gallery and starts a square crop of it, capped at 500×500 pixels
 * and routed with code 9. The output goes to croppedImagePath, the same file the cover flow uses,
 * so any leftover file is deleted before each crop. Empty results and cancel are ignored.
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

public final class accountActivity$HeaderPickResultListener implements OnResultCallbackListener<LocalMedia> {
    public final accountActivity activity;
    public accountActivity$HeaderPickResultListener(accountActivity activity) { this.activity = activity; }
    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (!result.isEmpty()) {
            Uri srcUri = Uri.fromFile(new File(result.get(0)
                    .getRealPath()));
            File file = new File(activity.croppedImagePath);
            if (file.exists()) file.delete();
            Uri dstUri = Uri.fromFile(file);
                android.content.Intent result1 = UCrop.of(srcUri, dstUri).withAspectRatio(1.0f, 1.0f)
                        .withMaxResultSize(500, 500).getIntent(activity.context);
                activity.cropLauncher.launch(result1, new CallbackRouter(this,9));
        }
    }
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onCancel() {}
}
