/*
 * Runnable that applies one deferred UI update to the shared articleDetailsActivity, chosen by the
 * action code given at construction; PostActionHandler posts code 2 to the activity's handler.
 * Codes 3 and 5 undo a like or collect the server rejected, flipping the flag back and moving the
 * count by one. Codes 1, 6 and 7 report load, query and payment failures. The remaining codes
 * attach paging, scroll, reset the index bar or reload comments.
 */
package app.article.callbacks;

import android.view.View;
import app.ui.helper.ToastUtil;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.post;

public final class PostUpdateTask implements Runnable {
    public final int action;
    public final articleDetailsActivity activity;

    public PostUpdateTask(articleDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i;
        switch (action) {
            case 0:
                activity.binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener(activity, 14));
                break;
            case 1:
                i = articleDetailsActivity.errorCode;
                activity.showLoading();
                activity.binding.refreshLayout.setRefreshing(false);
                // postMissing separates a deleted post, which also gets a toast, from a general
                // load failure.
                if (activity.postMissing) {
                    activity.binding.toolbar.setTitle("帖子已被删除");
                    ToastUtil.show(activity.context, "该帖子已被删除");
                } else {
                    activity.binding.toolbar.setTitle("加载帖子失败");
                }
                activity.binding.errorView.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Used after a new comment has been inserted at the head of the comment list.
                activity.binding.recyclerView.smoothScrollToPosition(1);
                break;
            case 3:
                // The toast reads the flag before it is reverted: liked still being true means the
                // attempt to like failed.
                ToastUtil.show(activity.context, activity.liked ? "点赞失败" : "取消点赞失败");
                boolean nowLiked = !activity.liked;
                activity.liked = nowLiked;
                activity.post.setHasLike(nowLiked);
                post post = activity.post;
                // The count follows the reverted flag; for example, liked with 5 likes becomes not
                // liked with 4.
                post.setLikeNumber(activity.liked ? post.getLikeNumber() + 1 : activity.post.getLikeNumber() - 1);
                activity.updateActionButtons();
                break;
            case 4:
                activity.headerDynamicBinding.indexBar.setSelectedIndex(0);
                break;
            case 5:
                // The same rollback as code 3, applied to the collect flag and collect count.
                ToastUtil.show(activity.context, activity.collected ? "收藏失败" : "取消收藏失败");
                boolean nowCollected = !activity.collected;
                activity.collected = nowCollected;
                activity.post.setHasCollected(nowCollected);
                post post2 = activity.post;
                post2.setCollectNumber(activity.collected ? post2.getCollectNumber() + 1 : activity.post.getCollectNumber() - 1);
                activity.updateActionButtons();
                break;
            case 6:
                i = articleDetailsActivity.errorCode;
                activity.getClass();
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(activity.context, "查询失败");
                break;
            case 7:
                i = articleDetailsActivity.errorCode;
                activity.getClass();
                DialogManager.getInstance().dismissProgress();
                // The alert can lead to the coin screen through CoinRedirectCallback.
                DialogManager.getInstance().showAlert(activity.context, new CoinRedirectCallback(activity), "提示", "附件支付失败，您的硬币账户不足", "查看账户", "取消", "", true);
                break;
            default:
                // Any code above 7 reloads comments.
                i = articleDetailsActivity.errorCode;
                activity.loadComments(false);
                break;
        }
    }
}
