/*
 * Shows the outcome of saving one original picture as a toast, reaching the activity through the
 * save callback's owner: action 0 reports success and any other value reports failure.
 */
package app.listeners;

import com.elderex.apps.browse.PictureSaveListener;

import app.ui.helper.ToastUtil;

/**
 * 保存相关Runnable
 * 用于显示保存结果Toast
 */
public final class SaveToastRunnable implements Runnable {
    public final int action;
    public final PictureSaveListener.SaveCallback callback;

    public SaveToastRunnable(PictureSaveListener.SaveCallback callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: // 保存成功
                // The toast needs a Context, reached through callback.owner.activity.baseActivity.
                ToastUtil.showToast(callback.owner.activity.baseActivity, "原图已保存到相册");
                break;
            default: // 保存失败
                ToastUtil.showToast(callback.owner.activity.baseActivity, "保存原图失败，请重试");
                break;
        }
    }
}
