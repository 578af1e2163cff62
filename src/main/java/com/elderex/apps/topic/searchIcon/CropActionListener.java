/*
 * Handles the choices of the dialog shown after an image download. The negative choice returns the
 * downloaded file's path through the fragment's result listener. The neutral choice crops the file
 * with UCrop into a fixed cache file and launches it through the fragment's launcher, passing that
 * output path along.
 */
package com.elderex.apps.topic.searchIcon;

import android.content.Intent;
import android.net.Uri;

import com.elderex.apps.apps.ListenerDispatcher;
import com.elderex.apps.dialog.DialogManager;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import app.dispatch.CallbackRouter;

public final class CropActionListener implements DialogManager.DialogCallback {
    public final SearchIconFragment fragment;
    public final File file;

    public CropActionListener(SearchIconFragment fragment, File imageFile) {
        this.fragment = fragment;
        file = imageFile;
    }

    @Override
    public final void onPositive() {

    }

    @Override
    public final void onNeutral() {
        SearchIconFragment fragment = this.fragment;

        int param1 = 1;
        int param2 = 1;
        // Portrait mode crops at 54:81, which reduces to 2:3; otherwise the crop is square at 1:1.
        if (fragment.portrait) {
            param1 = 54;
            param2 = 81;
        }

        //剪裁
        String saveTo = new File(fragment.activity.getCacheDir(), "croppedImage2.jpg").getAbsolutePath();
        //删除文件
        if (new File(saveTo).exists()) {
            new File(saveTo).delete();
        }
        Uri sourceURI = Uri.fromFile(file);
        File cachedFile = new File(saveTo);
        if (cachedFile.exists()) {
            cachedFile.delete();
        }
        Uri destURI = Uri.fromFile(cachedFile);
        // The result is capped at 1000 by 1000 pixels whatever the source size.
        Intent intent = UCrop.of(sourceURI, destURI)
                .withAspectRatio(param1, param2)
                .withMaxResultSize(1000, 1000)
                .getIntent(fragment.activity);

        // The output path goes with the launch so the result handler can open the cropped file,
        // which was cleared above first.
        fragment.activityLauncher.launch(intent, new ListenerDispatcher(this,14,saveTo));




    }

    @Override
    public final void onNegative() {
        ((CallbackRouter) fragment.resultListener).returnIcon(file.getAbsolutePath());
    }
}
