package com.elderex.server;

// Stand-in for the app's server: accounts (login, SMS registration, QQ/WeChat uuid login and
// binding, profile edits, password, log-off), follows and fans, user search and rank, the
// messages blacklist, badges and coins.

import static com.elderex.server.Store.bool;
import static com.elderex.server.Store.fail;
import static com.elderex.server.Store.num;
import static com.elderex.server.Store.ok;
import static com.elderex.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class UserApi {
    private UserApi() {
    }

    static void register(Server server) {
        Store s = server.state();
        server.route("/user/login", r -> login(s, r));
        server.route("/user/sendCode", r -> sendCode(s, r));
        server.route("/user/verifyCode", r -> verifyCode(s, r));
        server.route("/user/register", r -> register(s, r));
        server.route("/user/uuidLogin", r -> uuidLogin(s, r));
        server.route("/user/binduuid", r -> bindUuid(s, r));
        server.route("/user/getAppUuid", r -> getAppUuid(s, r));
        server.route("/user/unbind", r -> unbind(s, r));
        server.route("/user/getPersonMessage", r -> getPersonMessage(s, r));
        server.route("/user/changeIcon", r -> change(s, r, "userIcon", "icon", "更换头像成功"));
        server.route("/user/changeHeader", r -> change(s, r, "header", "Header", "更换背景成功"));
        server.route("/user/changeName", r -> changeName(s, r));
        server.route("/user/changeSignature", r -> change(s, r, "signature", "signature", "更改签名成功"));
        server.route("/user/changeSex", r -> changeSex(s, r));
        server.route("/user/changeBirth", r -> change(s, r, "birth", "birth", "更改生日成功"));
        server.route("/user/changeCity", r -> change(s, r, "city", "city", "更改城市成功"));
        server.route("/user/setUserPasswords", r -> setPassword(s, r));
        server.route("/user/logoff", r -> logoff(s, r));
        server.route("/user/setLanzouyunCookie", r -> change(s, r, "cookie_lanzouyun", "cookie", "保存成功"));
        server.route("/user/concernUser", r -> concernUser(s, r));
        server.route("/user/getConcernList", r -> followList(s, r, false));
        server.route("/user/getFansList", r -> followList(s, r, true));
        server.route("/user/searchUser", r -> searchUser(s, r));
        server.route("/user/changeBanRecord", r -> changeBanRecord(s, r));
        server.route("/user/searchBanRecord", r -> searchBanRecord(s, r));
        server.route("/user/getUserBadge", r -> getUserBadge(s, r));
        server.route("/user/refreshBadge", r -> refreshBadge(s, r));
        server.route("/rank/api/userRank", r -> userRank(s, r));
        server.route("/coin/api/giveCoin", r -> giveCoin(s, r));
        server.route("/coin/api/getCoinRecordList", r -> coinRecords(s, r));
    }

    static JsonObject needLogin() {
        return fail(401, "请先登录");
    }

    /** data: {user, token, signDays: {signDays}}; the text 登录成功 marks success. */
    private static JsonObject session(Store s, JsonObject user, String msg) {
        dailySign(s, user);
        String token = s.newToken(str(user, "userId"));
        user.addProperty("token", token);
        user.addProperty("activeTime", System.currentTimeMillis());
        JsonObject data = new JsonObject();
        data.add("user", s.userView(user, str(user, "userId")));
        data.addProperty("token", token);
        JsonObject sign = new JsonObject();
        sign.addProperty("signDays", (int) num(user, "signDays"));
        data.add("signDays", sign);
        return ok(msg, data);
    }

    // The first sign-in of a day counts a sign day and gives one coin.
    private static void dailySign(Store s, JsonObject user) {
        long today = LocalDate.now(ZoneId.systemDefault()).toEpochDay();
        if ((long) num(user, "lastSignDay") != today) {
            user.addProperty("lastSignDay", today);
            user.addProperty("signDays", (int) num(user, "signDays") + 1);
            user.addProperty("hasSign", 1);
            s.addCoins(user, 1, "每日签到", "签到奖励", null, "", "", "");
        }
    }

    private static JsonObject login(Store s, Server.Req r) {
        String phone = r.get("phoneNumber").trim();
        JsonObject user = s.userByPhone(phone);
        if (user == null) {
            return fail(404, "账号不存在");
        }
        if (!s.passwordMatches(str(user, "userId"), r.get("password"))) {
            return fail(400, "密码错误");
        }
        if (s.isBanned(user)) {
            return fail(403, "您已被系统封禁账号");
        }
        return session(s, user, "登录成功");
    }

    private static JsonObject sendCode(Store s, Server.Req r) {
        String phone = r.get("phoneNumber").trim();
        if (!phone.matches("1\\d{10}")) {
            return fail(400, "手机号格式错误");
        }
        String code = s.newSmsCode(phone);
        // No SMS leaves this machine: the code is logged for whoever runs the server.
        System.out.println("短信验证码 " + phone + ": " + code);
        return ok("验证码发送成功");
    }

    private static JsonObject verifyCode(Store s, Server.Req r) {
        String phone = r.get("phoneNumber").trim();
        String code = s.smsCodes.get(phone);
        if (code == null || !code.equals(r.get("code").trim())) {
            return fail(400, "验证码错误");
        }
        s.verifiedPhones.add(phone);
        return ok("验证成功");
    }

    private static JsonObject register(Store s, Server.Req r) {
        String phone = r.get("phoneNumber").trim();
        String code = s.smsCodes.get(phone);
        if (code == null || !code.equals(r.get("code").trim())) {
            return fail(400, "验证码错误");
        }
        if (s.userByPhone(phone) != null) {
            return fail(400, "该手机号已注册");
        }
        // The app URL-encodes the password before posting it as a form value.
        String password = URLDecoder.decode(r.get("password"), StandardCharsets.UTF_8);
        if (password.isEmpty()) {
            return fail(400, "密码不能为空");
        }
        s.smsCodes.remove(phone);
        s.verifiedPhones.remove(phone);
        String id = s.nextId("");
        JsonObject user = s.newUser(id, phone, password, System.currentTimeMillis());
        s.users.put(id, user);
        if (!r.get("uuid").isEmpty() && !r.get("uuid_type").isEmpty()) {
            bind(s, user, r);
        }
        return session(s, user, "注册成功");
    }

    private static void bind(Store s, JsonObject user, Server.Req r) {
        String type = r.get("uuid_type");
        s.uuids.values().removeIf(b -> str(b, "userId").equals(str(user, "userId")) && str(b, "uuid_type").equals(type));
        JsonObject b = new JsonObject();
        b.addProperty("userId", str(user, "userId"));
        b.addProperty("uuid", r.get("uuid"));
        b.addProperty("uuid_type", type);
        b.addProperty("uuid_name", r.get("uuid_name"));
        b.addProperty("uuid_icon", r.get("uuid_icon"));
        s.uuids.put(type + ":" + r.get("uuid"), b);
    }

    private static JsonObject uuidLogin(Store s, Server.Req r) {
        String uuid = r.get("uuid");
        String type = r.get("uuid_type");
        for (JsonObject b : s.uuids.values()) {
            if (str(b, "uuid").equals(uuid) && !uuid.isEmpty() && (type.isEmpty() || type.equals(str(b, "uuid_type")))) {
                JsonObject user = s.users.get(str(b, "userId"));
                if (user == null) {
                    break;
                }
                if (s.isBanned(user)) {
                    return fail(403, "您已被系统封禁账号");
                }
                return session(s, user, "登录成功");
            }
        }
        return fail(404, "该账号未绑定，请先注册或登录后绑定");
    }

    private static JsonObject bindUuid(Store s, Server.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        JsonObject other = s.uuids.get(r.get("uuid_type") + ":" + r.get("uuid"));
        if (other != null && !str(other, "userId").equals(r.userId())) {
            return fail(400, "该第三方账号已绑定其他用户");
        }
        if (r.get("uuid").isEmpty()) {
            return fail(400, "缺少uuid");
        }
        bind(s, r.user, r);
        return ok("绑定成功");
    }

    /** data: {qq_icon, qq_name, qq_uuid, wx_icon, wx_name, wx_uuid}, "" where nothing is bound. */
    private static JsonObject getAppUuid(Store s, Server.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        JsonObject data = new JsonObject();
        for (String k : new String[]{"qq", "wx"}) {
            data.addProperty(k + "_icon", "");
            data.addProperty(k + "_name", "");
            data.addProperty(k + "_uuid", "");
        }
        for (JsonObject b : s.uuids.values()) {
            if (str(b, "userId").equals(r.userId())) {
                String k = str(b, "uuid_type").equals("wechat") ? "wx" : "qq";
                data.addProperty(k + "_icon", str(b, "uuid_icon"));
                data.addProperty(k + "_name", str(b, "uuid_name"));
                data.addProperty(k + "_uuid", str(b, "uuid"));
            }
        }
        return ok("获取成功", data);
    }

    private static JsonObject unbind(Store s, Server.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        String type = r.get("uuid_type");
        boolean removed = s.uuids.values().removeIf(b -> str(b, "userId").equals(r.userId()) && str(b, "uuid_type").equals(type));
        return removed ? ok("解绑成功") : fail(400, "未绑定该账号");
    }

    /** data: {user, isFollow}; the ban texts are what the app looks for. */
    private static JsonObject getPersonMessage(Store s, Server.Req r) {
        String id = r.get("userID");
        JsonObject target = s.users.get(id);
        String viewer = r.user != null ? r.userId() : r.get("myUserID");
        if (target == null) {
            return fail(404, "用户不存在");
        }
        if (id.equals(viewer) && s.isBanned(target)) {
            return fail(403, "您已被系统封禁账号");
        }
        if (id.equals(viewer)) {
            target.addProperty("activeTime", System.currentTimeMillis());
        }
        JsonObject data = new JsonObject();
        data.add("user", s.userView(target, viewer));
        data.addProperty("isFollow", s.follows.contains(viewer + ">" + id));
        if (s.isBanned(target)) {
            JsonObject o = fail(403, "该用户已被应用乐园系统封禁");
            o.add("data", data);
            return o;
        }
        return ok("获取成功", data);
    }

    private static JsonObject change(Store s, Server.Req r, String field, String param, String msg) {
        if (r.user == null) {
            return needLogin();
        }
        r.user.addProperty(field, r.get(param));
        JsonObject o = ok(msg);
        o.add("data", s.userView(r.user, r.userId()));
        return o;
    }

    private static JsonObject changeName(Store s, Server.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        String name = r.get("newName").trim();
        if (name.isEmpty() || name.length() > 16) {
            return fail(400, "昵称长度应为1-16个字符");
        }
        for (JsonObject u : s.users.values()) {
            if (u != r.user && name.equals(str(u, "userName"))) {
                return fail(400, "该昵称已被使用");
            }
        }
        r.user.addProperty("userName", name);
        return ok("更改昵称成功");
    }

    private static JsonObject changeSex(Store s, Server.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        r.user.addProperty("sex", r.getInt("sex", -1));
        return ok("更改性别成功");
    }

    private static JsonObject setPassword(Store s, Server.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        String password = r.get("newPassword");
        if (password.length() < 6) {
            return fail(400, "密码长度不能少于6位");
        }
        s.setPassword(r.userId(), password);
        return ok("设置密码成功");
    }

    // Log-off removes the account, its sign-in tokens and bindings.
    private static JsonObject logoff(Store s, Server.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        String id = r.userId();
        s.users.remove(id);
        s.tokens.values().removeIf(id::equals);
        s.uuids.values().removeIf(b -> str(b, "userId").equals(id));
        s.follows.removeIf(f -> f.startsWith(id + ">") || f.endsWith(">" + id));
        return ok("注销成功");
    }

    // Toggles following; the answer says which way it went.
    private static JsonObject concernUser(Store s, Server.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        String id = r.get("userID");
        JsonObject target = s.users.get(id);
        if (target == null) {
            return fail(404, "用户不存在");
        }
        if (id.equals(r.userId())) {
            return fail(400, "不能关注自己");
        }
        String key = r.userId() + ">" + id;
        if (s.follows.remove(key)) {
            JsonObject o = ok("取消关注成功");
            o.addProperty("data", false);
            return o;
        }
        s.follows.add(key);
        s.notify(id, r.user, "关注", "关注了你", "用户", r.userId(), str(r.user, "userName"), str(r.user, "userIcon"), "", "");
        JsonObject o = ok("关注成功");
        o.addProperty("data", true);
        return o;
    }

    private static JsonObject followList(Store s, Server.Req r, boolean fans) {
        String id = r.get("userID");
        List<JsonElement> out = new ArrayList<>();
        for (String f : s.follows) {
            String[] pair = f.split(">", 2);
            String other = fans ? (pair[1].equals(id) ? pair[0] : null) : (pair[0].equals(id) ? pair[1] : null);
            JsonObject u = other == null ? null : s.users.get(other);
            if (u != null) {
                out.add(s.userView(u, r.userId()));
            }
        }
        return Store.page(out, r.page());
    }

    private static JsonObject searchUser(Store s, Server.Req r) {
        String keyword = r.get("keyword").trim().toLowerCase();
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject u : s.users.values()) {
            if (!keyword.isEmpty() && (str(u, "userName").toLowerCase().contains(keyword) || str(u, "userId").equals(keyword))) {
                out.add(s.userView(u, r.userId()));
            }
        }
        return Store.page(out, r.page());
    }

    // The messages blacklist: toggles whether the signed-in user blocks userId.
    private static JsonObject changeBanRecord(Store s, Server.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        String key = r.userId() + "|" + r.get("userId");
        JsonObject o;
        if (s.blacklist.remove(key)) {
            o = ok("已移出黑名单");
            o.addProperty("data", false);
        } else {
            s.blacklist.add(key);
            o = ok("已加入黑名单");
            o.addProperty("data", true);
        }
        return o;
    }

    private static JsonObject searchBanRecord(Store s, Server.Req r) {
        JsonObject o = ok("获取成功");
        o.addProperty("data", s.blacklist.contains(r.userId() + "|" + r.get("userId")));
        return o;
    }

    private static JsonObject getUserBadge(Store s, Server.Req r) {
        String id = r.get("userID");
        JsonArray data = new JsonArray();
        for (JsonObject b : s.badges) {
            if (id.equals(str(b, "userId"))) {
                data.add(b.deepCopy());
            }
        }
        return ok("获取成功", data);
    }

    // Awards the badges whose rules the user now meets; data is the number of new badges.
    private static JsonObject refreshBadge(Store s, Server.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        String id = r.userId();
        JsonObject view = s.userView(r.user, id);
        int comments = 0;
        for (JsonObject c : s.comments.values()) {
            if (id.equals(str(c, "posterId")) && !bool(c, "isDelete")) {
                comments++;
            }
        }
        int before = s.badges.size();
        // the rules the app's badge details describe
        award(s, id, "b_comment", "评易近人", comments >= 30);
        award(s, id, "b_sign", "签到选手", num(r.user, "signDays") >= 10);
        award(s, id, "b_apk", "初出茅庐", num(view, "apkNumber") >= 10);
        award(s, id, "b_apk90", "小有名气", num(view, "apkNumber") >= 90);
        JsonObject o = ok("刷新成功");
        // The app reads data as the number of newly awarded badges.
        o.addProperty("data", s.badges.size() - before);
        return o;
    }

    private static void award(Store s, String userId, String badgeId, String name, boolean earned) {
        if (!earned) {
            return;
        }
        for (JsonObject b : s.badges) {
            if (userId.equals(str(b, "userId")) && badgeId.equals(str(b, "badgeId"))) {
                return;
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("userId", userId);
        b.addProperty("badgeId", badgeId);
        b.addProperty("badgeName", name);
        b.addProperty("createtime", System.currentTimeMillis());
        s.badges.add(b);
    }

    private static JsonObject userRank(Store s, Server.Req r) {
        String type = r.get("type");
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject u : s.users.values()) {
            views.add(s.userView(u, r.userId()));
        }
        // type: apps (uploads), apps_day (uploads today), fans, coin
        String key = type.equals("apps") ? "apkNumber" : type.equals("apps_day") ? "apkNumberDays" : type.equals("fans") ? "fansNumber" : "coinNumber";
        views.sort(Comparator.comparingDouble((JsonObject u) -> num(u, key)).reversed());
        return Store.page(new ArrayList<>(views), r.page());
    }

    // Tips coins to a post's author (postID, or objectId as CoinDialog sends it) or to a user (userID).
    private static JsonObject giveCoin(Store s, Server.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        int coin = r.getInt("coin", 0);
        if (coin <= 0) {
            return fail(400, "硬币数量错误");
        }
        // type is the object's kind as the coin history shows it: 帖子 (a post), 应用投币 (an upload of
        // an app, by its package id), else a user.
        String kind = r.get("type").isEmpty() ? "帖子" : r.get("type");
        JsonObject app = kind.startsWith("应用") ? s.apps.get(r.get("objectId")) : null;
        JsonObject post = app != null ? null : s.posts.get(r.get("postID").isEmpty() ? r.get("objectId") : r.get("postID"));
        JsonObject to = app != null ? s.users.get(str(app, "userId"))
                : post != null ? s.users.get(str(post, "posterId")) : s.users.get(r.get("userID"));
        if (to == null) {
            return fail(404, "对象不存在");
        }
        if (to == r.user) {
            return fail(400, "不能给自己投币");
        }
        if (s.coins(r.user) < coin) {
            return fail(400, "硬币不足");
        }
        String objectId = app != null ? str(app, "packageId") : post == null ? str(to, "userId") : str(post, "postId");
        String objectName = app != null ? str(app, "title") : post == null ? str(to, "userName") : str(post, "title");
        if (post == null && app == null) {
            kind = "用户";
        }
        s.addCoins(r.user, -coin, "投币", "投币给" + str(to, "userName"), to, objectId, objectName, "");
        s.coinRecords.get(0).addProperty("type", kind);
        s.addCoins(to, coin, "收到投币", str(r.user, "userName") + "投币", r.user, objectId, objectName, "");
        s.coinRecords.get(0).addProperty("type", kind);
        if (post != null) {
            post.addProperty("coinNumber", (int) num(post, "coinNumber") + coin);
            s.postCoins.add(r.userId() + "|" + objectId);
        }
        // the app's system row reads 应用投币 / 帖子 with the amount in coin
        s.notify(str(to, "userId"), r.user, "系统", "给你投了" + coin + "枚硬币", app != null ? "应用投币" : kind, objectId, objectName, "", "", "");
        s.notifications.get(0).addProperty("coin", coin);
        return ok("投币成功");
    }

    private static JsonObject coinRecords(Store s, Server.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : s.coinRecords) {
            if (r.userId().equals(str(c, "userId"))) {
                out.add(c.deepCopy());
            }
        }
        return Store.page(out, r.page());
    }
}
