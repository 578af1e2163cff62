/*
 * Handles a post's two toggles: action 0 flips the collect state and any other action flips the
 * like state. Each path requires a logged-in user. It updates the post model and the view holder's
 * count and icon immediately, then sends the request to the matching endpoint with a record
 * callback, so the screen changes before the server answers.
 */
package app.action;

import android.view.View;
import android.widget.TextView;

import app.api.ApiUrls;
import app.session.UserSession;
import utils.AppUtils;
import com.elderex.apps.R;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.entity.post;
import download.HttpClient;

/**
 * 切换状态监听器（点赞、收藏）
 */
public final class PostToggleClickListener implements View.OnClickListener {
    public final int action;

    public final PostAdapter2 holder;
    public final post post;
    public final PostAdapter2.PostViewHolder viewHolder;

    public PostToggleClickListener(PostAdapter2 holder, post post,
                                   PostAdapter2.PostViewHolder viewHolder, int action) {
        this.holder = holder;
        this.post = post;
        this.viewHolder = viewHolder;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                // A user who is not logged in gets the login prompt, and nothing on the post or
                // view changes.
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(holder.context);
                    return;
                }
                // The flag is flipped first, and the count then moves from the new state. For
                // example, collected false with 4 collects becomes true with 5, and clicking again
                // goes back to false with 4.
                post.setHasCollected(!post.isHasCollected());
                post.setCollectNumber(post.isHasCollected() ?
                        post.getCollectNumber() + 1 : post.getCollectNumber() - 1);
                post.refreshText();
                // A count of zero hides the label rather than showing 0. Any other count is shown
                // as formatted by AppUtils.formatCount.
                if (post.getCollectNumber() == 0) {
                    viewHolder.binding.collectCount.setVisibility(View.GONE);
                } else {
                    viewHolder.binding.collectCount.setVisibility(View.VISIBLE);
                    viewHolder.binding.collectCount.setText(String.valueOf(
                            AppUtils.formatCount(post.getCollectNumber())));
                }
                viewHolder.binding.collectIcon.setImageResource(post.isHasCollected() ?
                        R.drawable.ic_collect_button_filled : R.drawable.icon_button_favor);
                viewHolder.binding.collectCount.setText(String.valueOf(
                        AppUtils.formatCount(post.getCollectNumber())));

                // The request carries only the post id and the callback receives the post. This
                // method does not undo the local change if the request fails.
                HttpClient.getInstance().request(
                        ApiUrls.collectPostUrl + post.getPostId(),
                        new CollectRecordCallback(post));
                return;

            default:
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(holder.context);
                    return;
                }
                // Same pattern as collect: the like flag flips, then the like count moves by one
                // in the direction of the new flag.
                post.setHasLike(!post.isHasLike());
                post.setLikeNumber(post.isHasLike() ?
                        post.getLikeNumber() + 1 : post.getLikeNumber() - 1);
                if (post.getLikeNumber() == 0) {
                    viewHolder.binding.likeCount.setVisibility(View.GONE);
                } else {
                    viewHolder.binding.likeCount.setVisibility(View.VISIBLE);
                    viewHolder.binding.likeCount.setText(String.valueOf(
                            AppUtils.formatCount(post.getLikeNumber())));
                }
                viewHolder.binding.likeCount.setText(String.valueOf(
                        AppUtils.formatCount(post.getLikeNumber())));
                viewHolder.binding.likeIcon.setImageResource(post.isHasLike() ?
                        R.drawable.ic_like_button_filled : R.drawable.ic_like_button);

                HttpClient.getInstance().request(
                        ApiUrls.likePostUrl + post.getPostId(),
                        new LikeRecordCallback(post));
                return;
        }
    }
}
