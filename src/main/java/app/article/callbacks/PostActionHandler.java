/*
 * Handles the article screen's toolbar menu, pull-to-refresh, delete-reason input and the results
 * of screens it launches, all against the shared articleDetailsActivity. Menu items are matched by
 * their title text. The delete and edit items create new handlers with codes 3 and 2, so the
 * dialog text reaches onInput and the editor's result reaches the edit branch of onActivityResult.
 * Any other code in onActivityResult treats the result as a new comment, which is inserted at the
 * head of the list and scrolled to through a posted PostUpdateTask. Only onActivityResult reads
 * the action code.
 */
package app.article.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.action.CommentAdapter;
import paging.PagingHelper.ActivityResult;
import paging.PagingHelper.ActivityResultListener;
import app.api.ApiUrls;
import app.session.UserSession;
import app.ui.helper.ToastUtil;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.complain.postComplaintActivity;
import com.elderex.apps.dialog.BanNoticeDialog;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.dialog.ShareContent;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.dynamic;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.post;
import com.elderex.apps.main.homepage.addApplicationSetActivity;
import com.elderex.apps.post.forum.postDynamicActivity;
import com.elderex.apps.post.rate.postRateActivity;
import download.HttpClient;

import java.util.ArrayList;

public final class PostActionHandler implements DialogManager.InputCallback, SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener, ActivityResultListener {
    /**
     * Chooses the onActivityResult branch: 2 for an edited post, anything else for a new comment.
     */
    public final int action;
    public final articleDetailsActivity activity;

    public PostActionHandler(articleDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onInput(String inputText) {
        int errorCode = articleDetailsActivity.errorCode;
        articleDetailsActivity activity = this.activity;
        activity.getClass();
        DialogManager.getInstance().showSpinner(activity.context, "正在删除");
        HttpClient.getInstance().get(ApiUrls.deletePostUrl + activity.post.getPostId() + "&reason=" + inputText, new ReplySubmitCallback(activity));
    }

    @Override
    public void onRefresh() {
        articleDetailsActivity activity = this.activity;
        // Resets commentId to empty before reloading, so the refresh does not reuse the previously
        // stored comment id.
        activity.commentId = "";
        activity.loadComments(false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int i = articleDetailsActivity.errorCode;
        articleDetailsActivity activity = this.activity;
        activity.getClass();
        String title = menuItem.getTitle().toString();
        title.getClass();
        final Intent intent;
        // Dispatch is by the visible title string, so menu titles must match these literals
        // exactly; an unmatched title does nothing and returns false.
        switch (title) {
            case "删除":
                // The reason field is prefilled with a self-deletion reason when the viewer is the
                // poster and a rule-violation reason otherwise; the new code-3 handler's onInput
                // sends the delete.
                DialogManager.getInstance().showInput(activity.context, "删除帖子", "请写删帖原因", UserSession.isSameUser(activity.post.getPosterId()) ? "自主删除" : "帖子包含违规内容", false, "", new PostActionHandler(activity, 3));
                break;
            case "已收藏":
            // The collected and uncollected titles both route to the same collect call.
            case "收藏":
                activity.collect(null);
                break;
            case "编辑":
                if (UserSession.isBanned()) {
                    BanNoticeDialog.showBanNotice(activity.context);
                } else {
                    int type = activity.post.getType();
                    // Post type picks the editor: types 0, 2 and 10, and any type not listed, go
                    // to the dynamic editor; 3 goes to the rating editor; 23 and 24 go to the
                    // application-set editor, with 24 flagged as a game set.
                    if (type == 0 || type == 10 || type == 2) {
                        intent = new Intent(activity.context, postDynamicActivity.class);
                    } else if (type == 3) {
                        intent = new Intent(activity.context, postRateActivity.class);
                        intent.putExtra("edit", true);
                        // The rating editor receives a packetage rebuilt from the post's package
                        // fields, and the post itself as the rating.
                        packetage packetage = new packetage();
                        packetage.setTitle(activity.post.getPackageTitle());
                        packetage.setPackageName(activity.post.getPackageName());
                        packetage.setVersionCode(activity.post.getPackageVersion());
                        packetage.setVersionName(activity.post.getPackageVersionName());
                        packetage.setIcon(activity.post.getPackageIcon());
                        packetage.setPackageId(activity.post.getPackageId());
                        intent.putExtra("packetage", packetage);
                        intent.putExtra("rating", activity.post);
                    } else {
                        if (type != 23 && type != 24) {
                            intent = new Intent(activity.context, postDynamicActivity.class);
                        } else {
                            intent = new Intent(activity.context, addApplicationSetActivity.class);
                            if (activity.post.getType() == 24) {
                                intent.putExtra("game", true);
                            }
                        }
                    }
                    intent.putExtra("isEdit", true);
                    intent.putExtra("post", activity.post);
                    // Launching with a code-2 handler routes the editor's result to the
                    // edited-post branch of onActivityResult.
                    activity.activityLauncher.launch(intent, new PostActionHandler(activity, 2));
                }
                break;
            case "举报":
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(activity.context);
                    // Only this login-prompt path returns true; every other path, including
                    // handled items, returns false.
                    return true;
                } else {
                    intent = new Intent(activity.context, postComplaintActivity.class);
                    intent.putExtra("objectType", "帖子");
                    intent.putExtra("object", activity.post);
                    activity.startActivity(intent);
                    break;
                }
            case "分享":
                new ShareContent(activity.context, activity.post);
                break;
            case "投币":
                activity.giveCoin();
                break;
            case "复制":
                ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("帖子内容", activity.post.getContent_show().replace("\\n", "\n")));
                ToastUtil.show(activity.context, "复制成功");
                break;
        }
        return false;
    }

    @Override
    public void onActivityResult(Object result) {
        int errorCode;
        ActivityResult activityResult = (ActivityResult) result;
        switch (action) {
            case 2:
                errorCode = articleDetailsActivity.errorCode;
                activity.getClass();
                Intent intent2 = activityResult.data;
                // Nothing changes unless the returned intent carries success set to true.
                if (intent2 != null && intent2.getBooleanExtra("success", false)) {
                    activity.loadPostFromNet = false;
                    activity.post = (post) activityResult.data.getSerializableExtra("post");
                    // If the result carries no post, the post is fetched again through loadPost;
                    // otherwise the returned post is applied locally.
                    if (activity.post == null) {
                        activity.loadPost();
                    } else {
                        int type = activity.post.getType();
                        // For types 0, 1, 2, 10 and 13, a dynamic parsed from the post's content
                        // JSON is attached before init runs.
                        if (type == 0 || type == 1 || type == 2 || type == 10 || type == 13) {
                            activity.post.setDynamic(activity.gson.fromJson(dynamic.class, activity.post.getContent()));
                        }
                        activity.postId = activity.post.getPostId();
                        activity.post.init();
                        // Old comments are cleared before onPostLoaded handles the updated post.
                        activity.comments.clear();
                        activity.onPostLoaded();
                    }
                }
                break;
            default:
                errorCode = articleDetailsActivity.errorCode;
                activity.getClass();
                Intent intent = activityResult.data;
                if (intent != null && intent.getBooleanExtra("success", false)) {
                    ArrayList<comment> comments = activity.comments;
                    // A leading entry with view type 1 or 2 is removed, so the new comment takes
                    // index 0 in its place.
                    if (!comments.isEmpty() && (comments.get(0).getViewtype() == 2 || comments.get(0).getViewtype() == 1)) {
                        comments.remove(0);
                    }
                    comment newComment = (comment) activityResult.data.getSerializableExtra("comment");
                    if (newComment == null) {
                        System.out.println("评论对象为空");
                    } else {
                        comments.add(0, newComment);
                        CommentAdapter adapter = activity.commentAdapter;
                        // The adapter receives the new comment's id and a pending-highlight flag
                        // before the full data refresh.
                        adapter.targetCommentId = newComment.getCommentId();
                        adapter.highlightPending = true;
                        activity.commentAdapter.notifyDataSetChanged();
                        // Scrolling is posted to the handler so it runs after the data change;
                        // PostUpdateTask code 2 scrolls to position 1.
                        activity.handler.post(new PostUpdateTask(activity, 2));
                        // Adds one to the displayed comment count.
                        activity.updateCommentCount(1);
                    }
                }
                break;
        }
    }
}
