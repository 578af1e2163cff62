/*
 * Handles the two buttons on the badge page, choosing what to do from the action code fixed at
 * construction. Action 0 closes the activity. Any other value shows a spinner and requests a badge
 * refresh, whose result BadgeCodeCallback handles.
 */
package app.badge.click;

import android.view.View;
import app.api.ApiUrls;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.badge.badgeActivity;
import download.HttpClient;

/**
 * 徽章点击监听器
 * 处理徽章页面的按钮点击事件
 */
public final class BadgeClickListener implements View.OnClickListener {

    public final badgeActivity activity;
    /**
     * Only 0 is checked explicitly, so every other value, negative ones included, means refresh.
     */
    public final int action;

    /**
     * 构造函数
     * 
     * @param activity 徽章页面Activity
     * @param action   操作类型 (0=返回, 其他=刷新徽章)
     */
    public BadgeClickListener(badgeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // 返回按钮
                activity.finish();
                break;
            default:
                // 刷新徽章按钮
                // 显示Spinner动画
                DialogManager.getInstance().showSpinner(activity.context,"刷新徽章中");
                HttpClient.getInstance().get(ApiUrls.refreshBadgeUrl, new BadgeCodeCallback(activity));
                break;
        }
    }
}
