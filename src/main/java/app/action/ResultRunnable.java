package app.action;

import com.elderex.apps.entity.post;

import com.elderex.apps.dialog.DialogManager;

import app.ui.helper.ToastUtil;

/**
 * Main-thread result of a post request made from PostAdapter2. Kind 1: deleting the post failed.
 * Kind 2: pinning or unpinning the post succeeded (SuccessCheckCallback).
 */
public final class ResultRunnable implements Runnable {
    public final PostAdapter2 adapter;
    public final int kind;
    /**
     * Set only by the SuccessCheckCallback constructor. Kind 2 reads it, so kind 2 must not be
     * built with the other constructor.
     */
    public post post;

    public ResultRunnable(PostAdapter2 adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    public ResultRunnable(SuccessCheckCallback callback, int kind, post post) {
        this.adapter = callback.adapter;
        this.kind = kind;
        this.post = post;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(adapter.context, "删除帖子失败");
                break;
            case 2:
                // One request toggles pinning, so the local flag flips the same way.
                DialogManager.getInstance().dismissProgress();
                post.setTop(!post.isTop());
                adapter.notifyDataSetChanged();
                // The toast reads the flag after the flip, so it names the new state.
                ToastUtil.show(adapter.context, post.isTop() ? "置顶成功" : "已取消置顶");
                break;
        }
    }
}
