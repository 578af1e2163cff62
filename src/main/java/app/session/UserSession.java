/*
 * Holds the signed-in user in two places: the parsed static currentUser, and the raw JSON plus
 * token in the default MMKV store. The permission checks read currentUser, while isLoggedIn reads
 * only the stored JSON. The two can therefore disagree until saveUserInfo has run. saveUserInfo
 * writes both places, and saveCurrentUser writes local changes to currentUser back to storage.
 */
package app.session;

import app.config.AppConfig;
import json.JsonParser;
import com.elderex.apps.entity.user;
import com.tencent.mmkv.MMKV;

public final class UserSession {

    /**
     * A blank user (no id, no authority) until saveUserInfo parses a user successfully, so that
     * the checks below answer "no" for a visitor who is not signed in.
     */
    public static user currentUser = new user();

    public static String getToken() {
        return MMKV.defaultMMKV().getString("token", "");
    }

    public static String getIxnofenCookie() {
        return MMKV.defaultMMKV().getString("cookie_lanzouyun", "");
    }

    public static boolean isBanned() {
        // Ban time is compared with epoch milliseconds, so only a ban ending in the future counts,
        // and a zero or past value means not banned.
        return currentUser.getBanTime() > System.currentTimeMillis();
    }

    public static boolean isLoggedIn() {
        // "##-##" is the default for a missing key, so any stored user string, even an empty one,
        // counts as logged in.
        return !MMKV.defaultMMKV().decodeString("user", "##-##").equals("##-##");
    }

    public static boolean isAdmin() {
        return currentUser.getAuthority() == 1;
    }

    public static boolean canManageUser(String userId) {
        // True only when logged in and either the ids match or authority equals 1.
        return isLoggedIn() && (currentUser.getUserId().equals(userId) || isAdmin());
    }

    public static boolean isSameUser(String uid) {
        return currentUser.userId.equals(uid);
    }

    public static void clearUserData() {
        MMKV.defaultMMKV().remove("token");
        MMKV.defaultMMKV().remove("user");
    }

    public static void saveUserInfo(String json, String token) {
        if (json == null) {
            return;
        }
        System.out.println("user_json = " + json);
        user user = JsonParser.getInstance().fromJson(user.class,json);
        // A parse failure returns before anything is stored, leaving the previous token, user JSON
        // and currentUser untouched.
        if (user == null) {
            return;
        }
        boolean sign = user.hasSign();
        if (sign) {
            System.out.println("已经签到了");
            AppConfig.showUpdateDialog = true;
        }
        if (user.getPhoneNumber() != null && !user.getPhoneNumber().isEmpty()) {
            MMKV.defaultMMKV().encode("phoneNumber", user.getPhoneNumber());
        }
        // The token must be non-null; an empty token keeps the one already stored.
        if (!token.isEmpty()) {
            MMKV.defaultMMKV().encode("token", token);
        }
        MMKV.defaultMMKV().encode("user", json);
        try {
            // Parses again to replace currentUser; if this throws, currentUser keeps its previous
            // value.
            currentUser = JsonParser.getInstance().fromJson(user.class, json);
        } catch (Exception e) {

        }
    }

    public static void saveCurrentUser() {
        String user_json = JsonParser.getInstance().toJson(currentUser);
        MMKV.defaultMMKV().encode("user", user_json);
    }
}
