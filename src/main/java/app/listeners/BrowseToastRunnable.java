/*
 * Shows a toast in the picture browser's activity about the result of saving the original picture:
 * action 0 shows the success message, and any other value shows the failure message.
 */
package app.listeners;

import com.elderex.apps.browse.PictureSaveListener;

import app.ui.helper.ToastUtil;

/**
 * Shows the result of saving the current picture of the picture browser.
 */
public final class BrowseToastRunnable implements Runnable {
    /**
     * Its activity's baseActivity is the context the toast is shown in.
     */
    public final PictureSaveListener owner;
    public final int action;

    public BrowseToastRunnable(PictureSaveListener owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: // 保存成功
                ToastUtil.showToast(owner.activity.baseActivity, "原图已保存到相册");
                break;
            default: // 保存失败
                ToastUtil.showToast(owner.activity.baseActivity, "保存原图失败，请重试");
                break;
        }
    }
}
