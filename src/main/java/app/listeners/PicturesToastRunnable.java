/*
 * Runs on the picture browser's handler to show a result toast: action 0 closes the open dialog
 * and confirms a favorite, and any other value reports the outcome of saving originals.
 */
package app.listeners;

import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.dialog.DialogManager;

import app.ui.helper.ToastUtil;

/**
 * 图片浏览器相关Runnable
 * 用于显示Toast消息
 */
public final class PicturesToastRunnable implements Runnable {
    public final picturesBrowserActivity activity;
    public final int action;

    public PicturesToastRunnable(picturesBrowserActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: // 收藏成功
                DialogManager.getInstance().dismiss();
                ToastUtil.showToast(activity.baseActivity, "已经收藏到我的表情包");
                break;
            default: // 保存结果
                // currentIndex is read here as the count of failed saves: 0 shows full success,
                // while 2 shows "有2张原图保存失败".
                if (activity.currentIndex == 0) {
                    ToastUtil.showToast(activity.baseActivity, "全部原图已保存到本地");
                } else {
                    ToastUtil.showToast(activity.baseActivity, "有" + activity.currentIndex + "张原图保存失败");
                }
                break;
        }
    }
}
