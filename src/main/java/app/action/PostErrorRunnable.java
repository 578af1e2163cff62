/*
 * Reports a failed request for a post adapter. Each branch first dismisses the progress dialog and
 * then gives feedback chosen by actionType: 0 shows a query-failure toast, 1 opens an alert about
 * insufficient coins with CoinDialogCallback as its callback, and any other value shows a generic
 * failure toast.
 */
package app.action;

import app.ui.helper.ToastUtil;

import com.elderex.apps.dialog.DialogManager;

// 请求失败后关闭进度框并给出提示
public final class PostErrorRunnable implements Runnable {
    public final PostAdapter2 owner;
    /**
     * Fixed at construction; it chooses only which message follows the dismissal, never whether
     * the dismissal happens.
     */
    public final int actionType;
    
    public PostErrorRunnable(PostAdapter2 owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        switch (actionType) {
            case 0:
                // 查询失败
                if (true) {
                    PostAdapter2 adapter = owner;
                    DialogManager.getInstance().dismissProgress();
                    ToastUtil.show(adapter.context, "查询失败");
                }
                break;

            case 1:
                // 付费失败
                if (true) {
                    PostAdapter2 adapter = owner;
                    DialogManager.getInstance().dismissProgress();
                    
                    // The alert's two buttons are a view-account action and a cancel action. The
                    // empty string and the trailing true are passed through to showAlert
                    // unchanged.
                    DialogManager.getInstance().showAlert(
                            adapter.context,
                            new CoinDialogCallback(adapter),
                            "提示",
                            "附件支付失败，您的硬币账户不足", "查看账户", "取消",
                            "", 
                            true
                    );
                }
                break;

            default:
                // 操作失败
                if (true) {
                    PostAdapter2 adapter = owner;
                    DialogManager.getInstance().dismissProgress();
                    ToastUtil.show(adapter.context, "操作失败");
                }
                break;
        }
    }
}
