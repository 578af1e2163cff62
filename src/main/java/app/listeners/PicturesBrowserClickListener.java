/*
 * Handles the picture browser's buttons: action 0 closes the activity, and any other value
 * prepares the album folder and asks how many pictures to save, with the answer handled by a
 * PictureSaveListener.
 */
package app.listeners;

import android.view.View;

import com.elderex.apps.browse.PictureSaveListener;
import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.dialog.DialogManager;

import java.io.File;

/**
 * 图片浏览器点击监听器
 * 用于处理返回和保存按钮
 */
public final class PicturesBrowserClickListener implements View.OnClickListener {
    public final picturesBrowserActivity activity;
    public final int action;

    public PicturesBrowserClickListener(picturesBrowserActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: // 返回
                activity.finish();
                break;
            default: // 保存按钮
                // The folder and any missing parents are created before the dialog opens, so it
                // exists whichever save option is picked.
                if (!new File("/storage/emulated/0/Pictures/应用乐园/").exists()) {
                    new File("/storage/emulated/0/Pictures/应用乐园/").mkdirs();
                }
                // The choices are all originals or only the current picture; the third button
                // label is empty.
                DialogManager.getInstance().showAlert(activity.baseActivity, new PictureSaveListener(activity), "提示",
                        "请问您要保存多少张图片到相册？", "全部原图", "当前这张", "", true);
                break;
        }
    }
}
