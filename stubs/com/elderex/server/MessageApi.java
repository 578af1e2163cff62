package com.elderex.server;

// Stand-in for the app's server: notifications (replies, likes, follows, mentions, system),
// private messages and conversations, complaints and appeals, and the saved pictures (favourite
// emoji) of each user.

import static com.elderex.server.Store.bool;
import static com.elderex.server.Store.fail;
import static com.elderex.server.Store.num;
import static com.elderex.server.Store.ok;
import static com.elderex.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageApi {
    private MessageApi() {
    }

    static void register(Server server) {
        Store s = server.state();
        server.route("/notification/getNotification", r -> notifications(s, r));
        server.route("/notification/readNotification", r -> readNotification(s, r));
        server.route("/notification/clearNotification", r -> clearNotification(s, r));
        server.route("/notification/deleteNotification", r -> deleteNotification(s, r));
        server.route("/notification/deleteOneNotification", r -> deleteOne(s, r));
        server.route("/notification/allIsRead", r -> allIsRead(s, r));
        server.route("/notification/getMessageList", r -> conversations(s, r));
        server.route("/notification/getUserMessageList", r -> dialogue(s, r));
        server.route("/notification/sendMessage", r -> sendMessage(s, r));
        server.route("/notification/readUserMessage", r -> readUserMessage(s, r));
        server.route("/notification/hideUserMessage", r -> hideUserMessage(s, r));
        server.route("/complaint/api/complaint", r -> complaint(s, r));
        server.route("/complaint/api/getComplaintMyList", r -> complaints(s, r, "userId"));
        server.route("/complaint/api/getMyComplaintList", r -> complaints(s, r, "complainantId"));
        server.route("/complaint/api/reComplaint", r -> reComplaint(s, r));
        server.route("/complaint/api/appeal", r -> appeal(s, r));
        server.route("/complaint/api/deleteComplaint", r -> deleteComplaint(s, r));
        server.route("/picture/api/savePicture", r -> savePicture(s, r));
        server.route("/picture/api/getUserPicture", r -> userPictures(s, r));
        server.route("/picture/api/movePicture", r -> movePicture(s, r));
    }

    private static boolean mine(Server.Req r, JsonObject n) {
        return r.userId().equals(str(n, "userId"));
    }

    /** {code, msg, hashmore, data: {list}}: the signed-in user's notifications of one type. */
    private static JsonObject notifications(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject n : s.notifications) {
            if (mine(r, n) && (r.any("type") || r.get("type").equals(str(n, "type")))) {
                list.add(n.deepCopy());
            }
        }
        JsonObject page = Store.page(list, r.page());
        JsonObject data = new JsonObject();
        data.add("list", page.get("data"));
        data.addProperty("unread", s.unreadNotifications(r.userId()));
        page.add("data", data);
        return page;
    }

    private static JsonObject counts(Store s, Server.Req r, String msg) {
        JsonObject data = new JsonObject();
        int chats = s.unreadMessages(r.userId());
        data.addProperty("chatMessage", chats);
        data.addProperty("allMessage", chats + s.unreadNotifications(r.userId()));
        return ok(msg, data);
    }

    private static JsonObject readNotification(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        for (JsonObject n : s.notifications) {
            if (mine(r, n) && r.get("notifyId").equals(str(n, "notifyId"))) {
                n.addProperty("isReaded", true);
                n.addProperty("isNew", false);
            }
        }
        return counts(s, r, "已读成功");
    }

    private static JsonObject clearNotification(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        for (JsonObject n : s.notifications) {
            if (mine(r, n) && (r.any("type") || r.get("type").equals(str(n, "type")))) {
                n.addProperty("isReaded", true);
                n.addProperty("isNew", false);
            }
        }
        return counts(s, r, "已读成功");
    }

    // Deletes every notification of a type; type 私信 clears the conversation list instead.
    private static JsonObject deleteNotification(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        String type = r.get("type");
        if (type.equals("私信")) {
            for (JsonObject m : s.messages) {
                if (r.userId().equals(str(m, "toId"))) {
                    m.addProperty("isReaded", true);
                }
                String other = r.userId().equals(str(m, "fromId")) ? str(m, "toId") : r.userId().equals(str(m, "toId")) ? str(m, "fromId") : null;
                if (other != null) {
                    s.hiddenChats.add(r.userId() + "|" + other);
                }
            }
        } else {
            s.notifications.removeIf(n -> mine(r, n) && type.equals(str(n, "type")));
        }
        return ok("清空成功");
    }

    private static JsonObject deleteOne(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        boolean removed = s.notifications.removeIf(n -> mine(r, n) && r.get("notifyId").equals(str(n, "notifyId")));
        return removed ? ok("删除成功") : fail(404, "通知不存在");
    }

    private static JsonObject allIsRead(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        for (JsonObject n : s.notifications) {
            if (mine(r, n)) {
                n.addProperty("isReaded", true);
                n.addProperty("isNew", false);
            }
        }
        for (JsonObject m : s.messages) {
            if (r.userId().equals(str(m, "toId"))) {
                m.addProperty("isReaded", true);
            }
        }
        return ok("全部已读成功");
    }

    /**
     * One message in the notification entity's fields: userId, myName, myIcon and userVerify are
     * the sender's; target (the name), targetUserId, targetUserIcon and targetUserVerify the
     * receiver's; objectType is text or pic (content then holds the picture JSON).
     */
    private static JsonObject messageView(Store s, JsonObject m, JsonObject me) {
        JsonObject v = new JsonObject();
        String from = str(m, "fromId");
        String to = str(m, "toId");
        JsonObject sender = s.users.get(from);
        JsonObject receiver = s.users.get(to);
        String other = str(me, "userId").equals(from) ? to : from;
        JsonObject o = s.users.get(other);
        v.addProperty("notifyId", str(m, "messageId"));
        v.addProperty("type", "私信");
        v.addProperty("objectType", m.has("picture") ? "pic" : "text");
        v.addProperty("content", m.has("picture") ? Server.GSON.toJson(m.get("picture")) : str(m, "content"));
        v.addProperty("createtime", (long) num(m, "createtime"));
        v.addProperty("isReaded", bool(m, "isReaded") || str(me, "userId").equals(from));
        v.addProperty("userId", from);
        v.addProperty("myName", sender == null ? "" : str(sender, "userName"));
        v.addProperty("myIcon", sender == null ? "" : str(sender, "userIcon"));
        v.addProperty("userVerify", sender == null ? 0 : (int) num(sender, "verify"));
        v.addProperty("target", receiver == null ? "" : str(receiver, "userName"));
        v.addProperty("targetUserId", to);
        v.addProperty("targetUserIcon", receiver == null ? "" : str(receiver, "userIcon"));
        v.addProperty("targetUserVerify", receiver == null ? 0 : (int) num(receiver, "verify"));
        v.addProperty("id_show", other);
        v.addProperty("name_show", o == null ? "" : str(o, "userName"));
        v.addProperty("icon_show", o == null ? "" : str(o, "userIcon"));
        v.addProperty("verify_show", o == null ? 0 : (int) num(o, "verify"));
        return v;
    }

    /** The conversations: the latest message with each other user, newest first. */
    private static JsonObject conversations(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        List<JsonObject> sorted = new ArrayList<>(s.messages);
        sorted.sort(Store.newestFirst());
        for (JsonObject m : sorted) {
            String me = r.userId();
            String other = me.equals(str(m, "fromId")) ? str(m, "toId") : me.equals(str(m, "toId")) ? str(m, "fromId") : null;
            if (other == null || s.hiddenChats.contains(me + "|" + other)) {
                continue;
            }
            latest.putIfAbsent(other, m);
        }
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject m : latest.values()) {
            list.add(messageView(s, m, r.user));
        }
        return Store.page(list, r.page());
    }

    /** The messages between the signed-in user and userID, oldest first. */
    private static JsonObject dialogue(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        String me = r.userId();
        String other = r.get("userID");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : s.messages) {
            if (me.equals(str(m, "fromId")) && other.equals(str(m, "toId")) || other.equals(str(m, "fromId")) && me.equals(str(m, "toId"))) {
                all.add(m);
            }
        }
        all.sort(Store.newestFirst());
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject m : all) {
            list.add(messageView(s, m, r.user));
        }
        return Store.page(list, r.page());
    }

    private static JsonObject sendMessage(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        if (s.isBanned(r.user)) {
            return fail(403, "您已被系统封禁账号");
        }
        String to = r.get("userID");
        if (!s.users.containsKey(to)) {
            return fail(404, "用户不存在");
        }
        if (to.equals(r.userId())) {
            return fail(400, "不能给自己发私信");
        }
        if (s.blacklist.contains(to + "|" + r.userId())) {
            return fail(403, "对方已将你加入黑名单");
        }
        // A picture message (objectType pic) carries the picture JSON in content or picture.
        String content = r.get("content");
        boolean pic = r.get("objectType").equals("pic") || r.get("type").equals("pic") || !r.get("picture").isEmpty();
        String picture = !r.get("picture").isEmpty() ? r.get("picture") : pic ? content : "";
        if (content.trim().isEmpty() && picture.isEmpty()) {
            return fail(400, "消息不能为空");
        }
        JsonObject m = new JsonObject();
        m.addProperty("messageId", s.nextId("m"));
        m.addProperty("fromId", r.userId());
        m.addProperty("toId", to);
        m.addProperty("content", content);
        if (pic) {
            try {
                m.add("picture", JsonParser.parseString(picture));
            } catch (RuntimeException e) {
                return fail(400, "图片格式错误");
            }
        }
        m.addProperty("createtime", System.currentTimeMillis());
        m.addProperty("isReaded", false);
        s.messages.add(m);
        s.hiddenChats.remove(r.userId() + "|" + to);
        s.hiddenChats.remove(to + "|" + r.userId());
        return ok("发送成功", messageView(s, m, r.user));
    }

    private static JsonObject readUserMessage(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        for (JsonObject m : s.messages) {
            if (r.get("userID").equals(str(m, "fromId")) && r.userId().equals(str(m, "toId"))) {
                m.addProperty("isReaded", true);
            }
        }
        return counts(s, r, "已读成功");
    }

    private static JsonObject hideUserMessage(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        s.hiddenChats.add(r.userId() + "|" + r.get("userID"));
        for (JsonObject m : s.messages) {
            if (r.get("userID").equals(str(m, "fromId")) && r.userId().equals(str(m, "toId"))) {
                m.addProperty("isReaded", true);
            }
        }
        return counts(s, r, "删除成功");
    }

    // ---- complaints ----

    private static JsonObject complaint(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        if (r.get("reason").trim().isEmpty() && r.get("type").trim().isEmpty()) {
            return fail(400, "请填写投诉理由");
        }
        JsonObject c = new JsonObject();
        c.addProperty("createtime", System.currentTimeMillis());
        c.addProperty("activetime", System.currentTimeMillis());
        c.addProperty("complainantId", r.userId());
        c.addProperty("complainantName", str(r.user, "userName"));
        c.addProperty("complainantIcon", str(r.user, "userIcon"));
        c.addProperty("userId", r.get("userID"));
        c.addProperty("userName", r.get("userName"));
        c.addProperty("userIcon", r.get("userIcon"));
        c.addProperty("type", r.get("type"));
        c.addProperty("reason", r.get("reason"));
        c.addProperty("objectType", r.get("objectType"));
        c.addProperty("objectName", r.get("objectName"));
        c.addProperty("objectId", r.get("objectID"));
        c.addProperty("objectId2", r.get("objectID2"));
        c.addProperty("objectIcon", r.get("objectIcon"));
        c.add("shortcuts", r.get("shortcuts").isEmpty() ? new JsonArray() : JsonParser.parseString(r.get("shortcuts")));
        c.add("shortcutsAppeal", new JsonArray());
        c.addProperty("status", "0");
        c.addProperty("reasonAudit", "");
        c.addProperty("reasonAppeal", "");
        c.addProperty("auditorReasonAppeal", "");
        s.complaints.add(0, c);
        return ok("投诉成功");
    }

    // getComplaintMyList: the complaints about the user; getMyComplaintList: those the user filed.
    private static JsonObject complaints(Store s, Server.Req r, String field) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject c : s.complaints) {
            if (r.userId().equals(str(c, field))) {
                list.add(Server.encoded(c));
            }
        }
        return Store.page(list, r.page());
    }

    private static JsonObject complaintAt(Store s, Server.Req r) {
        for (JsonObject c : s.complaints) {
            if (String.valueOf((long) num(c, "createtime")).equals(r.get("createtime"))) {
                return c;
            }
        }
        return null;
    }

    // The complainant asks for the decision to be reviewed again.
    private static JsonObject reComplaint(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonObject c = complaintAt(s, r);
        if (c == null || !r.userId().equals(str(c, "complainantId"))) {
            return fail(404, "投诉不存在");
        }
        c.addProperty("reason", r.get("reason"));
        c.addProperty("status", "0");
        c.addProperty("activetime", System.currentTimeMillis());
        return ok("提交复议成功");
    }

    // The user a complaint is about appeals against it.
    private static JsonObject appeal(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonObject c = complaintAt(s, r);
        if (c == null || !r.userId().equals(str(c, "userId"))) {
            return fail(404, "投诉不存在");
        }
        c.addProperty("reasonAppeal", r.get("reason_appeal"));
        c.addProperty("status", "2");
        c.addProperty("activetime", System.currentTimeMillis());
        return ok("提交申诉成功");
    }

    private static JsonObject deleteComplaint(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonObject c = complaintAt(s, r);
        if (c == null || !r.userId().equals(str(c, "complainantId")) && !r.userId().equals(str(c, "userId"))) {
            return fail(404, "投诉不存在");
        }
        s.complaints.remove(c);
        return ok("删除成功");
    }

    // ---- saved pictures ----

    private static JsonObject savePicture(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonArray list;
        try {
            list = JsonParser.parseString(r.get("data")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail(400, "图片数据错误");
        }
        long now = System.currentTimeMillis();
        int added = 0;
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (str(p, "url").isEmpty()) {
                continue;
            }
            boolean known = false;
            for (JsonObject o : s.pictures) {
                known |= r.userId().equals(str(o, "userId")) && str(p, "url").equals(str(o, "url"));
            }
            if (known) {
                continue;
            }
            p.addProperty("userId", r.userId());
            p.addProperty("createtime", now + added);
            s.pictures.add(p);
            added++;
        }
        return added == 0 ? fail(400, "图片已在收藏中") : ok("收藏成功");
    }

    private static JsonObject userPictures(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonArray data = new JsonArray();
        for (JsonObject p : s.pictures) {
            if (r.userId().equals(str(p, "userId"))) {
                JsonObject v = p.deepCopy();
                v.remove("userId");
                data.add(v);
            }
        }
        return ok("获取成功", data);
    }

    // Removes the listed pictures (matched by createtime) from the user's saved pictures.
    private static JsonObject movePicture(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonArray list;
        try {
            list = JsonParser.parseString(r.get("times")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail(400, "图片数据错误");
        }
        int removed = 0;
        for (JsonElement e : list) {
            long t = e.isJsonObject() ? (long) num(e.getAsJsonObject(), "createtime") : e.getAsLong();
            String url = e.isJsonObject() ? str(e.getAsJsonObject(), "url") : "";
            if (s.pictures.removeIf(p -> r.userId().equals(str(p, "userId"))
                    && ((long) num(p, "createtime") == t || !url.isEmpty() && url.equals(str(p, "url"))))) {
                removed++;
            }
        }
        return removed == 0 ? fail(404, "图片不存在") : ok("删除成功");
    }
}
