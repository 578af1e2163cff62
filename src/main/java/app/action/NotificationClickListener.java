/*
 * Routes a tap on a notification row to a matching screen. The branch is picked by the actionType
 * fixed at construction, and inside several branches by the notification's object type label and
 * content. Each branch builds an Intent against the owning adapter's context and starts it. The
 * targets are a user profile (by target user ID), a post or comment view (by object and sub-object
 * IDs), an app detail page (by object ID), or one of the current user's own pages. All fields are
 * final, so a listener always performs the same routing for its notification.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.session.UserSession;

import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.entity.notification;
import com.elderex.apps.person.badge.badgeActivity;
import com.elderex.apps.person.coin.coinActivity;
import com.elderex.apps.person.dataCenter.dataCenterActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.post.app.myAppListActivity;

// 点击监听器类
public final class NotificationClickListener implements View.OnClickListener {
    public final NotificationAdapter owner;
    public final notification notification;
    /**
     * Branch selector: 0 routes by object type; 1, 2, 4, 5 and 6 open the target user's profile; 3
     * and 7 open posts or comments; 8 opens the profile only for a non-empty target ID; 9 opens
     * posts only; 10 and any other value open app details.
     */
    public final int actionType;
    
    /**
     * Argument order differs from the other listeners in this package (actionType first, adapter
     * last), so callers must pass them in this order.
     */
    public NotificationClickListener(int actionType, notification notification, NotificationAdapter owner) {
        this.actionType = actionType;
        this.owner = owner;
        this.notification = notification;
    }
    
    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                // 按通知对象类型跳转
                if (true) {
                    notification item = this.notification;
                    Context context = owner.context;
                    // Stays null when the object type matches no case, so the check after the
                    // switch skips the launch for unknown types.
                    Intent intent = null;
                    // A switch on a String throws NullPointerException if getObjectType() returns
                    // null.
                    switch (item.getObjectType()) {
                        case "应用":
                            // An app notification opens that app's detail page, loaded from the
                            // network, only when its content contains either marker phrase.
                            // Otherwise it opens the current user's app list, e.g. content
                            // containing "已收录" opens details for getObjectId().
                            if (item.getContent().contains("已收录") || item.getContent().contains("审核人员：")) {
                                intent = new Intent(context, appDetailsActivity.class);
                                intent.putExtra("appID", item.getObjectId());
                                intent.putExtra("loadFromNet", true);
                            } else {
                                intent = new Intent(context, myAppListActivity.class);
                            }
                            break;
                        case "认证":
                            // 跳转到个人空间页面
                            intent = new Intent(context, personActivity.class);
                            break;
                        case "徽章":
                            // 跳转到徽章页面
                            intent = new Intent(context, badgeActivity.class);
                            // The badge page gets the logged-in user's ID and name from
                            // UserSession, not from the notification. currentUser being null would
                            // throw here.
                            intent.putExtra("userID", UserSession.currentUser.getUserId());
                            intent.putExtra("userName", UserSession.currentUser.getUserName());
                            break;
                        case "投币":
                            // 跳转到硬币页面
                            intent = new Intent(context, coinActivity.class);
                            break;
                        case "被投诉":
                        case "投诉处理":
                        case "申诉处理":
                            // 跳转到数据中心
                            intent = new Intent(context, dataCenterActivity.class);
                            break;
                    }
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
                break;

            case 1:
                // 跳转到目标用户主页
                if (true) {
                    Context context = owner.context;
                    Intent intent = new Intent(context, personActivity.class);

                    intent.putExtra("userID", notification.getTargetUserId());

                    context.startActivity(intent);
                }
                break;

            case 2:
                // 跳转到目标用户主页
                if (true) {
                    Context context = owner.context;
                    Intent intent = new Intent(context, personActivity.class);

                    intent.putExtra("userID", notification.getTargetUserId());

                    context.startActivity(intent);
                }
                break;

            case 3:
                // 跳转到评论内容
                if (true) {
                    notification item = notification;
                    Context context = owner.context;
                    Intent intent = null;
                    // 仅动态和文章直接打开帖子
                    boolean match = false;
                    switch (item.getObjectType()) {
                        case "动态":
                        case "文章":
                            match = true;
                            break;
                        case "评论":
                            // For a comment, objectId is sent as the post ID and subObjectId as
                            // the comment ID, with flags to load the post from the network and
                            // show the comment.
                            intent = new Intent(context, articleDetailsActivity.class);
                            intent.putExtra("commentID", item.getSubObjectId());
                            intent.putExtra("postID", item.getObjectId());
                            intent.putExtra("loadPostFromNet", true);
                            intent.putExtra("showComment", true);
                            context.startActivity(intent);
                            System.out.println("notification.getSubObjectId() = " + item.getSubObjectId());
                            System.out.println("notification.getObjectId() = " + item.getObjectId());
                            break;
                        case "楼中楼":
                            // For a nested reply, objectId is sent as the parent comment ID and
                            // subObjectId as the reply ID to the comment-details screen.
                            intent = new Intent(context, commentDetailsActivity.class);
                            intent.putExtra("isLoadCommentDetails", true);
                            intent.putExtra("commentID", item.getObjectId());
                            intent.putExtra("subCommentID", item.getSubObjectId());
                            System.out.println("notification.getSubObjectId() = " + item.getSubObjectId());
                            System.out.println("notification.getObjectId() = " + item.getObjectId());
                            context.startActivity(intent);
                            break;
                    }
                    // Any other object type leaves match false and intent unused, so nothing
                    // opens.
                    if (match) {
                        intent = new Intent(context, articleDetailsActivity.class);
                        intent.putExtra("postID", item.getObjectId());
                        intent.putExtra("loadPostFromNet", true);
                        context.startActivity(intent);
                    }
                }
                break;

            case 4:
                // 跳转到目标用户主页
                if (true) {
                    Context context = owner.context;
                    Intent intent = new Intent(context, personActivity.class);

                    intent.putExtra("userID", notification.getTargetUserId());

                    context.startActivity(intent);
                }
                break;

            case 5:
                if (true) {
                    Context context = owner.context;
                    Intent intent = new Intent(context, personActivity.class);

                    intent.putExtra("userID", notification.getTargetUserId());

                    context.startActivity(intent);
                }
                break;

            case 6:
                if (true) {
                    Context context = owner.context;
                    Intent intent = new Intent(context, personActivity.class);

                    intent.putExtra("userID", notification.getTargetUserId());

                    context.startActivity(intent);
                }
                break;

            case 7:
                // 按对象类型打开帖子或评论
                if (true) {
                    notification item = notification;
                    Context context = owner.context;
                    // Assigned on every path of the if/else chain below, so it can be started
                    // without a null check.
                    Intent intent;

                    if (item.getObjectType().equals("帖子")) {
                        intent = new Intent(context, articleDetailsActivity.class);
                        intent.putExtra("postID", item.getObjectId());
                        intent.putExtra("loadPostFromNet", true);
                    } else if (item.getObjectType().equals("评论")) {
                        intent = new Intent(context, articleDetailsActivity.class);
                        intent.putExtra("postID", item.getObjectId());
                        intent.putExtra("commentID", item.getSubObjectId());
                        intent.putExtra("loadPostFromNet", true);
                        intent.putExtra("showComment", true);
                    } else {
                        // Every object type other than the post and comment labels, including
                        // unexpected ones, lands on the comment-details screen.
                        intent = new Intent(context, commentDetailsActivity.class);
                        intent.putExtra("isLoadCommentDetails", true);
                        intent.putExtra("commentID", item.getObjectId());
                        intent.putExtra("subCommentID", item.getSubObjectId());
                    }

                    context.startActivity(intent);
                }
                break;

            case 8:
                // 目标用户不为空时跳转到其主页
                if (true) {
                    notification item = notification;
                    // Skips navigation for an empty target user ID. A null ID would throw on
                    // isEmpty.
                    if (!item.getTargetUserId().isEmpty()) {
                        Context context = owner.context;
                        Intent intent = new Intent(context, personActivity.class);

                        intent.putExtra("userID", item.getTargetUserId());

                        context.startActivity(intent);
                    }
                }
                break;

            case 9:
                // 处理帖子点击事件
                if (true) {
                    notification item = notification;
                    Context context = owner.context;

                    // Only the post label acts; any other object type is ignored without feedback.
                    switch (item.getObjectType()) {
                        case "帖子":
                            Intent intent = new Intent(context, articleDetailsActivity.class);
                            intent.putExtra("postID", item.getObjectId());
                            intent.putExtra("loadPostFromNet", true);
                            context.startActivity(intent);
                            break;
                    }
                }
                break;

            case 10:
                // 打开应用详情页
                if (true) {
                    Context context = owner.context;
                    Intent intent = new Intent(context, appDetailsActivity.class);

                    // Case 10 and the default branch are identical, so unrecognised action types
                    // also open app details.
                    intent.putExtra("appID", notification.getObjectId());
                    intent.putExtra("loadFromNet", true);

                    context.startActivity(intent);
                }
                break;

            default:
                // 打开应用详情页
                if (true) {
                    Context context = owner.context;
                    Intent intent = new Intent(context, appDetailsActivity.class);

                    intent.putExtra("appID", notification.getObjectId());
                    intent.putExtra("loadFromNet", true);

                    context.startActivity(intent);
                }
                break;
        }
    }
}
