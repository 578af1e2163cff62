/*
 * Receives the images chosen in the picker and rejects a batch that would exceed the emoji limit.
 * Otherwise it queues each file as a picture on the activity and starts uploading with a progress
 * dialog.
 */
package com.elderex.apps.post.forum.emoji;

import android.annotation.SuppressLint;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.picture;

import java.util.ArrayList;

/**
 * 选择图片后的上传回调
 */
public final class EmojiUploadCallback2 implements OnResultCallbackListener<LocalMedia> {
    public final emojiAdminActivity activity;

    public EmojiUploadCallback2(emojiAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> result) {
        // 检查数量是否超过限制
        int uploadedCount = activity.emojis.size();
        // A combined total above 501 shows the alert and uploads nothing. For example, 480 stored
        // plus 30 picked is 510, so it stops here.
        if (result.size() + uploadedCount > 501) {
            DialogManager.getInstance().showAlert(activity.context, new UploadLimitDialogListener(), "提示", "非会员用户最多只能添加500个表情，会员用户无限添加\n\n非会员用户尝试可以删除一些表情再添加哦！", "开通会员", "取消", "", true);
            return;
        }
        System.out.println("result.size() = " + result.size());
        // Both lists are emptied first so that items from an earlier batch are not carried into
        // this one.
        activity.uploadList.clear();
        activity.uploadedList.clear();
        for (LocalMedia file : result) {
            picture temp = new picture(file.getRealPath(), file.getHeight(), file.getWidth());
            activity.uploadList.add(temp);
        }
        // 开始上传
        activity.uploadTotal = activity.uploadList.size();
        // The counters are reset before uploadNext is handed the activity that holds them.
        activity.uploadedCount = 0;
        DialogManager.getInstance().showProgress(activity.context, "上传图片（0/" + activity.uploadTotal + "）");
        emojiAdminActivity.uploadNext(activity);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onCancel() {

    }
}
