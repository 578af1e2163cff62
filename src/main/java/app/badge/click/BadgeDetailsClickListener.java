/*
 * Routes taps on the badge detail screen by action code: 0 closes the screen, 1 handles the badge
 * itself, and any other value handles the action button. A badge tap can open the share page, when
 * the viewer owns the badge, or show a not-owned message. When someone else's badge is viewed, it
 * opens the current user's badge page instead. The action button's route is chosen from the text
 * it currently shows.
 */
package app.badge.click;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.session.UserSession;
import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.person.badge.badgeActivity;
import com.elderex.apps.person.badge.badgeDetailsActivity;
import com.elderex.apps.person.badge.badgeShareActivity;

/**
 * Click Handler for badgeDetailsActivity.
 * Handles Close, Badge Click and Action Button Click.
 */
public final class BadgeDetailsClickListener implements View.OnClickListener {

    static final int TYPE_CLOSE      = 0;
    static final int TYPE_BADGE      = 1;

    public final badgeDetailsActivity activity;
    /**
     * Picks the branch in onClick; all codes other than 0 and 1 go to the action-button handling.
     */
    public final int action;

    public BadgeDetailsClickListener(badgeDetailsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case TYPE_CLOSE:
                activity.finish();
                break;
            case TYPE_BADGE:
                // isMine and currentBadge are read from the activity at tap time, so they must
                // already be set when the badge can be tapped.
                if (activity.isMine) {
                    if (activity.currentBadge.isHasOwn()) {
                        //跳转到徽章分享页面
                        Intent intent = new Intent(activity.baseActivity, badgeShareActivity.class);
                        intent.putExtra("badge", activity.currentBadge);
                        // The share page receives the badge together with the action button's
                        // current label.
                        intent.putExtra("info", ((TextView) activity.binding.actionButton).getText().toString());
                        activity.baseActivity.startActivity(intent);
                    } else {
                        DialogManager.getInstance().showMessage(activity.baseActivity, "抱歉", "还没获得此枚徽章，无法分享给好友哦！");
                    }
                } else {
                    //跳转徽章成就页面
                    Intent intent = new Intent(activity.baseActivity, badgeActivity.class);
                    // Opens the logged-in user's badges, taking id and name from the session, not
                    // from the badge being viewed.
                    intent.putExtra("userID", UserSession.currentUser.getUserId());
                    intent.putExtra("userName", UserSession.currentUser.getUserName());
                    activity.baseActivity.startActivity(intent);
                }
                break;
            default:
                // 处理Action按钮点击
                String buttonText = ((TextView) activity.binding.actionButton).getText().toString();
                // The labels are tested in order for '签到' (check-in), '硬币' (coins) and '评论'
                // (comment), and the first match wins. For example, a label that contains both
                // '签到' and '评论' takes the check-in route.
                if (buttonText.contains("签到")) {
                    // 跳转到签到页面
                    if (UserSession.isLoggedIn()) {
                        Intent intent = new Intent(activity.baseActivity, urlBrowseActivity.class);
                        intent.putExtra("title", "签到");
                        intent.putExtra("url", "https://www.sample-store.example/app/user/sign?token=" + UserSession.getToken());
                        activity.baseActivity.startActivity(intent);
                    } else {
                        LoginPrompt.showLoginPrompt(activity.baseActivity);
                    }
                } else if (buttonText.contains("硬币")) {
                    // 未登录时提示登录
                    if (!UserSession.isLoggedIn()) {
                        LoginPrompt.showLoginPrompt(activity.baseActivity);
                    }
                } else if (buttonText.contains("评论")) {
                    // 提示如何获得评论徽章
                    DialogManager.getInstance().showMessage(activity.baseActivity, "提示", "多多发表友善的评论，将会获得评论徽章！");
                } else {
                    // Labels that match none of the words fall through to the publish prompt. Its
                    // callback opens the user's app list on the positive choice, labelled '去发布'
                    // (go publish).
                    DialogManager.getInstance().showAlert(activity.baseActivity, new BadgeDetailsShareCallback(activity), "提示", "发布优质应用，将会收到大家的认可与点赞！", "取消", "", "去发布", true);
                }
                break;
        }

    }

}
