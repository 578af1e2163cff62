package app.action;

import com.elderex.apps.dialog.DialogManager;

import app.ui.helper.ToastUtil;

/**
 * Main-thread result of a post request made from PostAdapter2. Kind 1: deleting the post failed.
 */
public final class ResultRunnable implements Runnable {
    public final PostAdapter2 adapter;
    public final int kind;

    public ResultRunnable(PostAdapter2 adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(adapter.context, "删除帖子失败");
                break;
        }
    }
}
