/*
 * Click listener shared by a rating-list row's views, where action chooses the behaviour. Action 0
 * opens the post's detail screen for a result, 1 and 2 toggle like and dislike locally before
 * sending the request, and any other value shows a one-item popup menu. The like and dislike
 * branches change the shared post object and refresh only its row through the adapter, so the UI
 * changes before the server answers.
 */
package app.feed;

import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import popup.PopupMenuWrapper;
import app.rank.ActivityResultHandler;
import app.session.UserSession;

import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionHandler;
import com.elderex.apps.apps.ListenerDispatcher;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.entity.post;

import download.HttpClient;

/**
 * 帖子详情/赞/踩/更多菜单 点击监听器
 */
public final class PostActionClickListener implements View.OnClickListener {

    public final int action;
    public final RatingListFragment.PostAdapter holder;
    public final post post;
    public final int position;

    public PostActionClickListener(RatingListFragment.PostAdapter holder, post p, int position, int action) {
        this.action = action;
        this.holder = holder;
        this.post = p;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                RatingListFragment.PostAdapter h = holder;
                Intent intent = new Intent(h.fragment.context, articleDetailsActivity.class);
                intent.putExtra("post", post);
                // The screen is launched through the fragment's loader so that an
                // ActivityResultHandler holding this position, kind 5 and the adapter receives the
                // result.
                h.fragment.loader.launch(intent, new ActivityResultHandler(position, 5, h));
                break;
            }
            case 1: {
                RecyclerView.Adapter<?> a = holder;
                // Pressing like again undoes it: status becomes 0 and likes drop by one, for
                // example 5 becomes 4. Otherwise an existing dislike loses one from its count,
                // status becomes 1 and likes rise by one, so 10 likes and 3 dislikes become 11 and
                // 2.
                if (post.isLike()) {
                    post.setLikeStatus(0);
                    post.setLikeNumber(post.getLikeNumber() - 1);
                } else {
                    if (post.isUnLike()) {
                        post.setUnlikeNumber(post.getUnlikeNumber() - 1);
                    }
                    post.setLikeStatus(1);
                    post.setLikeNumber(post.getLikeNumber() + 1);
                }
                a.notifyItemChanged(position);
                // The server call follows the local change, and its callback is
                // LikeCallbackLogger.
                HttpClient.getInstance().get(ApiUrls.likePostUrl + post.getPostId(),
                        new LikeCallbackLogger());
                break;
            }
            case 2: {
                RecyclerView.Adapter<?> a = holder;
                // This mirrors the like branch: a second dislike resets status to 0 and removes
                // one dislike. Otherwise an existing like loses one, status becomes -1 and
                // dislikes rise by one.
                if (post.isUnLike()) {
                    post.setLikeStatus(0);
                    post.setUnlikeNumber(post.getUnlikeNumber() - 1);
                } else {
                    if (post.isLike()) {
                        post.setLikeNumber(post.getLikeNumber() - 1);
                    }
                    post.setLikeStatus(-1);
                    post.setUnlikeNumber(post.getUnlikeNumber() + 1);
                }
                a.notifyItemChanged(position);
                HttpClient.getInstance().get(ApiUrls.unlikePostUrl + post.getPostId(),
                        new DislikeCallbackLogger());
                break;
            }
            default: {
                RatingListFragment.PostAdapter h = holder;
                PopupMenuWrapper popupMenuBuilder;
                PopupMenuWrapper.ReplyMenuListener replyMenuListener;
                // A user who is neither the poster nor an admin gets only a spam-flag item,
                // handled by ListenerDispatcher kind 8. The poster or an admin gets a delete item,
                // handled by AppActionHandler kind 5 with the row position.
                if (!UserSession.isSameUser(post.getPosterId()) && !UserSession.isAdmin()) {
                    ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(h.fragment.context, R.style.popupMenuStyle);
                    popupMenuBuilder = new PopupMenuWrapper(contextThemeWrapper, view);
                    popupMenuBuilder.menu.add(0, 0, 0, "标记为垃圾内容");
                    replyMenuListener = new ListenerDispatcher(h, 8, post);
                } else {
                    ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(h.fragment.context, R.style.popupMenuStyle);
                    popupMenuBuilder = new PopupMenuWrapper(contextThemeWrapper, view);
                    popupMenuBuilder.menu.add(0, 0, 0, "删除评价");
                    replyMenuListener = new AppActionHandler(h, post, position, 5);
                }
                popupMenuBuilder.listener = replyMenuListener;
                popupMenuBuilder.show();
            }
            break;
        }
    }
}
