/*
 * Parses a user JSON response from the server, updates the shared update-dialog flag, and tells
 * the personal page about the sign state through a broadcast. It caches any non-empty cookies and
 * phone number in the default MMKV store, then passes the raw response to UserSession.saveUserInfo
 * and broadcasts a refresh to four pages. Logout removes the QQ and WeChat identity keys and
 * notifies the login screen. Every notification is a broadcast whose intent action names the
 * target page and whose integer "action" extra says what to do.
 */
package app.session;

import android.content.Context;
import android.content.Intent;

import base.BaseActivity;
import app.config.AppConfig;
import json.JsonParser;
import com.elderex.apps.entity.user;
import com.tencent.mmkv.MMKV;

public final class UserBroadcaster {

    public static void handleUserResponse(BaseActivity context, String response) {
        System.out.println("json = " + response);
        user user_from_net = JsonParser.getInstance().fromJson(user.class,response);
        // A response that fails to parse stops here, so nothing is cached, saved or broadcast.
        if (user_from_net == null) {
            return;
        }
        System.out.println("user_from_net.getSignDays() = " + user_from_net.getSignDays());
        Intent intent;
        // Sign days of -1 or 0 clear the flag and always send action 21. Otherwise action 21 is
        // sent only when hasSign is true, and an unsigned user leaves the flag as it was.
        if (user_from_net.getSignDays() == -1 || user_from_net.getSignDays() == 0) {
            intent = new Intent();
            AppConfig.showUpdateDialog = false;
            intent.putExtra("action", 21);
            intent.setAction("personFragment");
            context.sendBroadcast(intent);
        } else {
            boolean sign = user_from_net.hasSign();
            if (sign) {
                AppConfig.showUpdateDialog = true;

                intent = new Intent();
                intent.putExtra("action", 21);
                intent.setAction("personFragment");
                context.sendBroadcast(intent);
            }
        }

        //缓存蓝奏云cookie
        if (user_from_net.getCookie_lanzouyun() != null && !user_from_net.getCookie_lanzouyun().isEmpty()) {
            MMKV.defaultMMKV().encode("cookie_lanzouyun", user_from_net.getCookie_lanzouyun());
        }
        //缓存123cookie
        if (user_from_net.getCookie_123() != null && !user_from_net.getCookie_123().isEmpty()) {
            MMKV.defaultMMKV().encode("cookie_123", user_from_net.getCookie_123());
        }

        //保存手机号
        System.out.println("user_from_net.getPhoneNumber() = " + user_from_net.getPhoneNumber());
        if (user_from_net.getPhoneNumber() != null && !user_from_net.getPhoneNumber().isEmpty()) {
            MMKV.defaultMMKV().encode("phoneNumber", user_from_net.getPhoneNumber());
        }
        // Passing an empty token makes saveUserInfo keep the stored token; it also stores the raw
        // JSON and replaces UserSession.currentUser.
        UserSession.saveUserInfo(response,"");
        broadcastPageRefresh(context);
    }

    /**
     * Sends four separate action-0 broadcasts, one per receiving page name.
     */
    public static void broadcastPageRefresh(Context context) {
        //向各页面发送广播
        Intent intent = new Intent();
        intent.putExtra("action", 0);
        intent.setAction("personFragment");
        context.sendBroadcast(intent);

        Intent intent2 = new Intent();
        intent2.putExtra("action", 0);
        intent2.setAction("HomeFragment");
        context.sendBroadcast(intent2);

        Intent intent3 = new Intent();
        intent3.putExtra("action", 0);
        intent3.setAction("personActivity");
        context.sendBroadcast(intent3);

        Intent intent4 = new Intent();
        intent4.putExtra("action", 0);
        intent4.setAction("settingActivity");
        context.sendBroadcast(intent4);
    }

    public static void logoutAndNotify(BaseActivity activity) {
        // Only the QQ and WeChat entries are removed here; the token and stored user JSON stay
        // until UserSession.clearUserData runs.
        MMKV.defaultMMKV().remove("uid_qq");
        MMKV.defaultMMKV().remove("nickname_qq");
        MMKV.defaultMMKV().remove("icon_qq");

        MMKV.defaultMMKV().remove("uid_wechat");
        MMKV.defaultMMKV().remove("nickname_wechat");
        MMKV.defaultMMKV().remove("icon_wechat");

        Intent intent = new Intent();
        intent.putExtra("action", 1);
        intent.setAction("loginActivity");
        activity.sendBroadcast(intent);
    }
}
