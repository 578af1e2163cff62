/*
 * Shows an alert telling the current user they are banned from posting, with a message that counts
 * down the time left in the ban. showBanNotice builds the text with createBanMessage and hands it,
 * with three button labels, to the shared DialogManager. Only the neutral button has behaviour: it
 * opens the community rules page in the in-app browser.
 */
package com.elderex.apps.dialog;

import android.content.Context;
import android.content.Intent;

import com.elderex.apps.browse.urlBrowseActivity;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import app.session.UserSession;
import app.util.date.DateUtils;

public final class BanNoticeDialog {

    public static void showBanNotice(Context context) {
        DialogManager dialogManager = DialogManager.getInstance();
        String banMessage = createBanMessage();
        
        // The positive and negative callbacks are empty, so those buttons do nothing beyond
        // DialogManager's own handling; the empty string fills the negative-button label.
        dialogManager.showAlert(context, new DialogManager.DialogCallback() {

            @Override
            public void onPositive() {
            }

            @Override
            public void onNeutral() {
                // The browse activity reads its page title and address from these extras, and the
                // captured context is used to start it.
                Intent intent = new Intent(context, urlBrowseActivity.class);
                intent.putExtra("title", "社区守则");
                intent.putExtra("url", "https://www.community.example/doc/rules");
                context.startActivity(intent);
            }

            @Override
            public void onNegative() {
            }
        }, "提示", banMessage, "知道了", "社区守则", "", true);
    }

    private static String createBanMessage() {
        StringBuilder message = new StringBuilder();
        message.append("您已被移进小黑屋，暂时不能发言哦，请遵守奇妙的社区守则，一起维护良好社区生态\n\n");
        message.append("禁言剩余：");
        
        // 计算剩余时间
        long banTimeMillis = UserSession.currentUser.getBanTime();
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat format = DateUtils.chineseDateTimeFormat;
        // Math.abs keeps the difference non-negative, so the day, hour, minute and second values
        // below are never negative.
        long diff = Math.abs(banTimeMillis - currentTimeMillis);
        
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        // The modulo removes whatever the larger units already hold. For example, 90061000 ms
        // gives 1 day, 1 hour, 1 minute and 1 second, which becomes "1天1小时1分钟1秒".
        long hours = TimeUnit.MILLISECONDS.toHours(diff) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(diff) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(diff) % 60;

        StringBuilder timeBanStr = new StringBuilder();
        // Each zero unit is dropped on its own, so 1 day, 0 hours and 5 minutes reads "1天5分钟…秒".
        // Seconds are always appended, so the text is never empty and a zero difference shows
        // "0秒".
        if (days > 0) {
            timeBanStr.append(days).append("天");
        }
        if (hours > 0) {
            timeBanStr.append(hours).append("小时");
        }
        if (minutes > 0) {
            timeBanStr.append(minutes).append("分钟");
        }
        timeBanStr.append(seconds).append("秒");
        
        message.append(timeBanStr.toString());
        return message.toString();
    }
}
