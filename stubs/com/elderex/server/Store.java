package com.elderex.server;

// Stand-in for the app's server: its in-memory state (users, apps, posts, comments, topics,
// notifications, messages, coins, badges, complaints, pictures, files), seeded from seed.json, and
// the views of each record in the field names of the app's entity classes.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class Store {
    public static final int PAGE_SIZE = 10;

    public final Map<String, String> config = new HashMap<>();
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** userId -> password. */
    final Map<String, String> passwords = new HashMap<>();
    /** token -> userId. */
    public final Map<String, String> tokens = new HashMap<>();
    /** "type:uuid" -> {userId, uuid, uuid_type, uuid_name, uuid_icon}. */
    public final Map<String, JsonObject> uuids = new HashMap<>();
    /** phone -> the last SMS code sent to it (tests read it here). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** phones whose code was verified and not yet used by a registration. */
    final Set<String> verifiedPhones = new HashSet<>();
    public final Map<String, JsonObject> apps = new LinkedHashMap<>();
    public final Map<String, JsonObject> posts = new LinkedHashMap<>();
    public final Map<String, JsonObject> comments = new LinkedHashMap<>();
    public final Map<String, JsonObject> subReplies = new LinkedHashMap<>();
    public final Map<String, JsonObject> topics = new LinkedHashMap<>();
    public final List<JsonObject> notifications = new ArrayList<>();
    public final List<JsonObject> messages = new ArrayList<>();
    public final List<JsonObject> coinRecords = new ArrayList<>();
    public final List<JsonObject> badges = new ArrayList<>();
    public final List<JsonObject> complaints = new ArrayList<>();
    public final List<JsonObject> pictures = new ArrayList<>();
    public final List<JsonObject> versionReports = new ArrayList<>();
    public final List<JsonObject> banners = new ArrayList<>();
    /** "follower>followed". */
    public final Set<String> follows = new HashSet<>();
    /** "userId|postId" and so on. */
    public final Set<String> postLikes = new HashSet<>();
    public final Set<String> postDislikes = new HashSet<>();
    public final Set<String> postCollects = new HashSet<>();
    public final Set<String> paidPosts = new HashSet<>();
    /** "userId|postId": who gave coins to a post. */
    public final Set<String> postCoins = new HashSet<>();
    public final Set<String> commentLikes = new HashSet<>();
    public final Set<String> subReplyLikes = new HashSet<>();
    public final Set<String> appCollects = new HashSet<>();
    public final Set<String> topicMembers = new HashSet<>();
    /** "userId|blockedUserId": the messages blacklist. */
    public final Set<String> blacklist = new HashSet<>();
    /** "userId|otherId": conversations hidden from userId's list. */
    public final Set<String> hiddenChats = new HashSet<>();
    /** Uploaded files by path (/img/..., /files/...). */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The cloud drive (CloudDriveApi): folders and uploaded files by id, each with its account. */
    public final Map<String, JsonObject> driveFolders = new LinkedHashMap<>();
    public final Map<String, JsonObject> driveFiles = new LinkedHashMap<>();
    /** packetName -> link words. */
    final Map<String, String> linkWords = new HashMap<>();

    /** The server's own address (http://127.0.0.1:port), for file URLs in answers. */
    String address = "";

    private long seq = 1000;
    private final SecureRandom random = new SecureRandom();

    // ---- seed ----

    static Store seeded() {
        Store store = new Store();
        try (Reader reader = openSeed()) {
            store.load(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
        return store;
    }

    private static Reader openSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            Path file = Path.of("stubs/com/elderex/server/seed.json");
            in = Files.newInputStream(file);
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    private void load(JsonObject seed) throws IOException {
        long now = System.currentTimeMillis();
        JsonObject cfg = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : cfg.entrySet()) {
            config.put(e.getKey(), e.getValue().getAsString());
        }
        for (JsonElement e : array(seed, "users")) {
            JsonObject u = e.getAsJsonObject();
            String id = str(u, "userId");
            String password = u.has("password") ? u.remove("password").getAsString() : "123456";
            JsonObject full = newUser(id, str(u, "phoneNumber"), password, now);
            for (Map.Entry<String, JsonElement> f : u.entrySet()) {
                full.add(f.getKey(), f.getValue());
            }
            users.put(id, full);
        }
        for (JsonElement e : array(seed, "uuids")) {
            JsonObject u = e.getAsJsonObject();
            uuids.put(str(u, "uuid_type") + ":" + str(u, "uuid"), u);
        }
        for (JsonElement e : array(seed, "apps")) {
            JsonObject a = e.getAsJsonObject();
            aged(a, now);
            apps.put(str(a, "packageId"), a);
            // Each seeded package's file: a small APK under stubs/.../apk made with aapt from its manifest
            Path apk = Path.of("stubs/com/elderex/server/apk", str(a, "downloadUrl").replaceFirst(".*/", ""));
            if (Files.exists(apk)) {
                files.put(str(a, "downloadUrl").substring(4), Files.readAllBytes(apk));
            }
        }
        for (JsonElement e : array(seed, "topics")) {
            JsonObject t = e.getAsJsonObject();
            aged(t, now);
            topics.put(str(t, "topicId"), t);
        }
        for (JsonElement e : array(seed, "posts")) {
            JsonObject p = e.getAsJsonObject();
            aged(p, now);
            if (p.has("content") && !p.get("content").isJsonPrimitive()) {
                p.addProperty("content", Server.GSON.toJson(p.get("content")));
            }
            if (p.has("contentShow") && !p.get("contentShow").isJsonPrimitive()) {
                p.addProperty("contentShow", Server.GSON.toJson(p.get("contentShow")));
            }
            posts.put(str(p, "postId"), p);
        }
        for (JsonElement e : array(seed, "comments")) {
            JsonObject c = e.getAsJsonObject();
            aged(c, now);
            if (c.has("content") && !c.get("content").isJsonPrimitive()) {
                c.addProperty("content", Server.GSON.toJson(c.get("content")));
            }
            comments.put(str(c, "commentId"), c);
        }
        for (JsonElement e : array(seed, "subReplies")) {
            JsonObject s = e.getAsJsonObject();
            aged(s, now);
            if (s.has("content") && !s.get("content").isJsonPrimitive()) {
                s.addProperty("content", Server.GSON.toJson(s.get("content")));
            }
            subReplies.put(str(s, "subCommentId"), s);
        }
        for (JsonElement e : array(seed, "follows")) {
            JsonArray pair = e.getAsJsonArray();
            follows.add(pair.get(0).getAsString() + ">" + pair.get(1).getAsString());
        }
        for (JsonElement e : array(seed, "topicMembers")) {
            JsonArray pair = e.getAsJsonArray();
            topicMembers.add(pair.get(0).getAsString() + "|" + pair.get(1).getAsString());
        }
        for (JsonElement e : array(seed, "postLikes")) {
            JsonArray pair = e.getAsJsonArray();
            postLikes.add(pair.get(0).getAsString() + "|" + pair.get(1).getAsString());
        }
        for (JsonElement e : array(seed, "notifications")) {
            JsonObject n = e.getAsJsonObject();
            aged(n, now);
            notifications.add(n);
        }
        for (JsonElement e : array(seed, "messages")) {
            JsonObject m = e.getAsJsonObject();
            aged(m, now);
            messages.add(m);
        }
        for (JsonElement e : array(seed, "coinRecords")) {
            JsonObject c = e.getAsJsonObject();
            aged(c, now);
            coinRecords.add(c);
        }
        for (JsonElement e : array(seed, "badges")) {
            JsonObject b = e.getAsJsonObject();
            aged(b, now);
            badges.add(b);
        }
        for (JsonElement e : array(seed, "complaints")) {
            JsonObject c = e.getAsJsonObject();
            aged(c, now);
            complaints.add(c);
        }
        for (JsonElement e : array(seed, "versionReports")) {
            versionReports.add(e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "banners")) {
            banners.add(e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "models")) {
            JsonObject m = e.getAsJsonObject();
            config.put("model:" + str(m, "model"), str(m, "name"));
        }
        for (JsonElement e : array(seed, "pictures")) {
            JsonObject p = e.getAsJsonObject();
            aged(p, now);
            pictures.add(p);
        }
        refreshLatest();
    }

    // Seed times are given as "ageMinutes" before the start, so lists sort as written.
    private static void aged(JsonObject o, long now) {
        if (o.has("ageMinutes")) {
            long t = now - o.remove("ageMinutes").getAsLong() * 60_000L;
            if (!o.has("createtime")) {
                o.addProperty("createtime", t);
            }
            if (!o.has("activetime")) {
                o.addProperty("activetime", t);
            }
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    // ---- ids, tokens, codes ----

    public synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** A fresh six-digit SMS code for the phone; the last one sent is the valid one. */
    String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    public String config(String key, String fallback) {
        return config.getOrDefault(key, fallback);
    }

    JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(str(u, "phoneNumber"))) {
                return u;
            }
        }
        return null;
    }

    boolean passwordMatches(String userId, String password) {
        return password.equals(passwords.get(userId));
    }

    void setPassword(String userId, String password) {
        passwords.put(userId, password);
    }

    JsonObject newUser(String id, String phone, String password, long now) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", id);
        u.addProperty("userName", "用户" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : id));
        u.addProperty("phoneNumber", phone);
        u.addProperty("userIcon", "host/avatar/" + id + ".png");
        u.addProperty("signature", "");
        u.addProperty("header", "");
        u.addProperty("city", "");
        u.addProperty("sex", -1);
        u.addProperty("birth", "");
        u.addProperty("registerTime", now);
        u.addProperty("activeTime", now);
        u.addProperty("createtime", now);
        u.addProperty("level", 1);
        u.addProperty("authority", 0);
        u.addProperty("coinNumber", 10);
        u.addProperty("signDays", 0);
        u.addProperty("hasSign", 0);
        u.addProperty("vipTime", 0);
        u.addProperty("banTime", 0);
        u.addProperty("badgeList", "");
        u.addProperty("device", "未知");
        u.addProperty("address", "未知");
        u.addProperty("verify", 0);
        u.addProperty("verifyName", "");
        passwords.put(id, password);
        return u;
    }

    boolean isBanned(JsonObject user) {
        return user != null && num(user, "banTime") > System.currentTimeMillis();
    }

    static boolean isAdmin(JsonObject user) {
        return user != null && num(user, "authority") == 1;
    }

    // ---- coins ----

    double coins(JsonObject user) {
        return user.has("coinNumber") ? user.get("coinNumber").getAsDouble() : 0;
    }

    void addCoins(JsonObject user, double delta, String title, String content, JsonObject other, String objectId, String objectName, String objectIcon) {
        user.addProperty("coinNumber", coins(user) + delta);
        JsonObject r = new JsonObject();
        r.addProperty("userId", str(user, "userId"));
        r.addProperty("title", title);
        r.addProperty("content", content);
        r.addProperty("content_show", content);
        r.addProperty("createtime", System.currentTimeMillis());
        r.addProperty("coinnum", Math.abs(delta) == Math.floor(Math.abs(delta)) ? String.valueOf((long) Math.abs(delta)) : String.valueOf(Math.abs(delta)));
        r.addProperty("objectId", objectId);
        r.addProperty("objectName", objectName);
        r.addProperty("objectIcon", objectIcon);
        r.addProperty("persionId", other == null ? "" : str(other, "userId"));
        r.addProperty("persionName", other == null ? "" : str(other, "userName"));
        r.addProperty("persionIcon", other == null ? "" : str(other, "userIcon"));
        r.addProperty("type", delta >= 0 ? "收入" : "支出");
        // actionType 1: coins went out (the app adds the sign to coinnum).
        r.addProperty("actionType", delta < 0 ? 1 : 0);
        r.addProperty("isSystem", other == null ? 1 : 0);
        coinRecords.add(0, r);
    }

    // ---- notifications ----

    /** A notification for its owner (userId) about an action of actor (target, targetUser*) on an object. */
    void notify(String targetUserId, JsonObject actor, String type, String title, String objectType, String objectId,
                String objectTitle, String objectIcon, String content, String subObjectId) {
        if (actor != null && targetUserId.equals(str(actor, "userId"))) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("notifyId", nextId("n"));
        n.addProperty("userId", targetUserId);
        n.addProperty("type", type);
        n.addProperty("title", title);
        // the app shows target as the acting user's name and opens targetUserId's space
        n.addProperty("target", actor == null ? "系统通知" : str(actor, "userName"));
        n.addProperty("targetUserId", actor == null ? "" : str(actor, "userId"));
        n.addProperty("targetUserIcon", actor == null ? "" : str(actor, "userIcon"));
        n.addProperty("targetUserVerify", actor == null ? 0 : (int) num(actor, "verify"));
        n.addProperty("name_show", actor == null ? "系统通知" : str(actor, "userName"));
        n.addProperty("icon_show", actor == null ? "" : str(actor, "userIcon"));
        n.addProperty("id_show", actor == null ? "" : str(actor, "userId"));
        n.addProperty("userVerify", actor == null ? 0 : (int) num(actor, "verify"));
        // the entity shows myName and myIcon for a notification someone else caused
        n.addProperty("myName", actor == null ? "系统通知" : str(actor, "userName"));
        n.addProperty("myIcon", actor == null ? "" : str(actor, "userIcon"));
        n.addProperty("objectType", objectType);
        n.addProperty("objectId", objectId);
        n.addProperty("objectTitle", objectTitle);
        n.addProperty("objectIcon", objectIcon);
        n.addProperty("objectContent", objectTitle);
        n.addProperty("subObjectId", subObjectId);
        n.addProperty("content", content);
        n.addProperty("createtime", System.currentTimeMillis());
        n.addProperty("isReaded", false);
        n.addProperty("isNew", true);
        notifications.add(0, n);
    }

    /**
     * An auditor's decision on a complaint (status 1 confirmed, -1 rejected) or on its appeal (3
     * upheld, 4 rejected), with the system notifications that lead to the data center.
     */
    public void auditComplaint(JsonObject c, String status, String reason, JsonObject auditor) {
        boolean appeal = status.equals("3") || status.equals("4");
        c.addProperty("status", status);
        c.addProperty(appeal ? "auditorReasonAppeal" : "reasonAudit", reason);
        c.addProperty("auditorId", str(auditor, "userId"));
        c.addProperty("auditorName", str(auditor, "userName"));
        c.addProperty("auditorIcon", str(auditor, "userIcon"));
        c.addProperty("activetime", System.currentTimeMillis());
        String id = String.valueOf((long) num(c, "createtime"));
        if (appeal) {
            notify(str(c, "userId"), null, "系统", "你的申诉已处理", "申诉处理", id, str(c, "objectName"), str(c, "objectIcon"), reason, "");
            return;
        }
        notify(str(c, "complainantId"), null, "系统", "你的投诉已处理", "投诉处理", id, str(c, "objectName"), str(c, "objectIcon"), reason, "");
        if (status.equals("1")) {
            notify(str(c, "userId"), null, "系统", "你被投诉了", "被投诉", id, str(c, "objectName"), str(c, "objectIcon"), str(c, "type") + "：" + reason, "");
        }
    }

    int unreadNotifications(String userId) {
        int n = 0;
        for (JsonObject o : notifications) {
            if (userId.equals(str(o, "userId")) && !bool(o, "isReaded")) {
                n++;
            }
        }
        return n;
    }

    int unreadMessages(String userId) {
        int n = 0;
        for (JsonObject m : messages) {
            if (userId.equals(str(m, "toId")) && !bool(m, "isReaded")) {
                n++;
            }
        }
        return n;
    }

    // ---- views in the app's entity shapes ----

    /** The user entity, with counts and the viewer's follow state. */
    JsonObject userView(JsonObject u, String viewerId) {
        JsonObject v = u.deepCopy();
        String id = str(u, "userId");
        int fans = 0;
        int following = 0;
        for (String f : follows) {
            if (f.endsWith(">" + id)) {
                fans++;
            }
            if (f.startsWith(id + ">")) {
                following++;
            }
        }
        v.addProperty("fansNumber", fans);
        v.addProperty("followNumber", following);
        v.addProperty("hasFollow", follows.contains(viewerId + ">" + id));
        v.addProperty("hasBan", isBanned(u));
        int apks = 0;
        int apksToday = 0;
        for (JsonObject a : apps.values()) {
            if (id.equals(str(a, "userId")) && num(a, "status") == 1) {
                apks++;
                if (System.currentTimeMillis() - num(a, "createtime") < 86_400_000L) {
                    apksToday++;
                }
            }
        }
        v.addProperty("apkNumber", apks);
        v.addProperty("apkNumberDays", apksToday);
        if (id.equals(viewerId)) {
            v.addProperty("notifyNumber", unreadNotifications(id) + unreadMessages(id));
        } else {
            v.addProperty("notifyNumber", 0);
            v.addProperty("phoneNumber", "");
            v.addProperty("token", "");
        }
        StringBuilder owned = new StringBuilder();
        for (JsonObject b : badges) {
            if (id.equals(str(b, "userId"))) {
                owned.append(owned.length() == 0 ? "" : "-").append(str(b, "badgeName"));
            }
        }
        v.addProperty("badgeList", owned.toString());
        return v;
    }

    /** The packetage entity: one uploaded version of an app. */
    JsonObject appView(JsonObject a) {
        JsonObject v = a.deepCopy();
        JsonObject owner = users.get(str(a, "userId"));
        if (owner != null) {
            v.addProperty("userName", str(owner, "userName"));
            v.addProperty("userIcon", str(owner, "userIcon"));
        }
        int ratings = 0;
        int[] stars = new int[6];
        double sum = 0;
        for (JsonObject p : posts.values()) {
            if (num(p, "type") == 3 && !bool(p, "isDelete") && str(a, "packageName").equals(str(p, "packageName"))) {
                int s = (int) Math.max(1, Math.min(5, num(p, "star")));
                stars[s]++;
                sum += s;
                ratings++;
            }
        }
        v.addProperty("ratingNumber", ratings);
        v.addProperty("oneStar", stars[1]);
        v.addProperty("twoStar", stars[2]);
        v.addProperty("threeStar", stars[3]);
        v.addProperty("fourStar", stars[4]);
        v.addProperty("fiveStar", stars[5]);
        v.addProperty("rating", ratings == 0 ? "0.0" : String.format("%.1f", sum * 2 / ratings));
        v.remove("password");
        // Seeded packages live on this server's /files.
        if (str(a, "downloadUrl").startsWith("host/files/")) {
            v.addProperty("downloadUrl", address + str(a, "downloadUrl").substring(4));
        }
        return v;
    }

    /** The post entity, with counts and the viewer's like, collect and follow state. */
    JsonObject postView(JsonObject p, String viewerId) {
        JsonObject v = p.deepCopy();
        String id = str(p, "postId");
        JsonObject poster = users.get(str(p, "posterId"));
        if (poster != null) {
            v.addProperty("posterName", str(poster, "userName"));
            v.addProperty("posterIcon", str(poster, "userIcon"));
            v.addProperty("verify", (int) num(poster, "verify"));
        }
        v.addProperty("likeNumber", countSuffix(postLikes, "|" + id));
        v.addProperty("collectNumber", countSuffix(postCollects, "|" + id));
        v.addProperty("payMembers", countSuffix(paidPosts, "|" + id));
        int count = 0;
        for (JsonObject c : comments.values()) {
            if (id.equals(str(c, "postId")) && !bool(c, "isDelete")) {
                count++;
            }
        }
        v.addProperty("commentNumber", count);
        v.addProperty("hasLike", postLikes.contains(viewerId + "|" + id));
        v.addProperty("hasCollected", postCollects.contains(viewerId + "|" + id));
        v.addProperty("hasFollow", follows.contains(viewerId + ">" + str(p, "posterId")));
        v.addProperty("isOwn", viewerId.equals(str(p, "posterId")));
        JsonObject topic = topics.get(str(p, "circleId"));
        if (topic != null) {
            v.addProperty("circleCreator", str(topic, "creatorId"));
        }
        return v;
    }

    JsonObject commentView(JsonObject c, String viewerId) {
        JsonObject v = c.deepCopy();
        String id = str(c, "commentId");
        JsonObject poster = users.get(str(c, "posterId"));
        if (poster != null) {
            v.addProperty("posterName", str(poster, "userName"));
            v.addProperty("posterIcon", str(poster, "userIcon"));
            v.addProperty("verify", (int) num(poster, "verify"));
            if (!v.has("address")) {
                v.addProperty("address", str(poster, "address"));
            }
        }
        v.addProperty("likeNumber", countSuffix(commentLikes, "|" + id));
        v.addProperty("hasLike", commentLikes.contains(viewerId + "|" + id));
        JsonArray subs = new JsonArray();
        int n = 0;
        for (JsonObject s : subReplies.values()) {
            if (id.equals(str(s, "commentId"))) {
                n++;
                if (subs.size() < 3) {
                    subs.add(subReplyView(s, viewerId));
                }
            }
        }
        v.addProperty("subCommentNumber", n);
        v.add("subCommentList", subs);
        JsonObject post = posts.get(str(c, "postId"));
        if (post != null) {
            v.addProperty("authorId", str(post, "posterId"));
        }
        return v;
    }

    JsonObject subReplyView(JsonObject s, String viewerId) {
        JsonObject v = s.deepCopy();
        String id = str(s, "subCommentId");
        JsonObject u = users.get(str(s, "userId"));
        if (u != null) {
            v.addProperty("userName", str(u, "userName"));
            v.addProperty("userIcon", str(u, "userIcon"));
            v.addProperty("verify", (int) num(u, "verify"));
            v.addProperty("address", str(u, "address"));
        }
        v.addProperty("likeNumber", countSuffix(subReplyLikes, "|" + id));
        v.addProperty("hasLike", subReplyLikes.contains(viewerId + "|" + id));
        JsonObject post = posts.get(str(s, "postID"));
        if (post != null) {
            v.addProperty("authorId", str(post, "posterId"));
        }
        return v;
    }

    JsonObject topicView(JsonObject t, String viewerId) {
        JsonObject v = t.deepCopy();
        String id = str(t, "topicId");
        int members = countSuffix(topicMembers, "|" + id);
        v.addProperty("membersNumber", members);
        int postsIn = 0;
        for (JsonObject p : posts.values()) {
            if (!bool(p, "isDelete") && (id.equals(str(p, "circleId")) || topicIds(p).contains(id))) {
                postsIn++;
            }
        }
        v.addProperty("postNumbers", postsIn);
        long now = System.currentTimeMillis();
        String[] periods = {"today", "week", "month", "year"};
        long[] spans = {86_400_000L, 7 * 86_400_000L, 30 * 86_400_000L, 365 * 86_400_000L};
        for (int i = 0; i < periods.length; i++) {
            int n = 0;
            for (JsonObject p : posts.values()) {
                if (!bool(p, "isDelete") && now - num(p, "createtime") <= spans[i]
                        && (id.equals(str(p, "circleId")) || topicIds(p).contains(id))) {
                    n++;
                }
            }
            v.addProperty(periods[i] + "_postNumber", n);
            v.addProperty(periods[i] + "_member", members);
            v.addProperty(periods[i] + "_hot", (int) num(t, "hot"));
        }
        v.addProperty("hasFollow", topicMembers.contains(viewerId + "|" + id));
        JsonObject creator = users.get(str(t, "creatorId"));
        if (creator != null) {
            v.addProperty("creatorName", str(creator, "userName"));
            v.addProperty("creatorIcon", str(creator, "userIcon"));
        }
        return v;
    }

    static List<String> topicIds(JsonObject p) {
        List<String> ids = new ArrayList<>();
        if (p.has("topicIdList") && p.get("topicIdList").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("topicIdList")) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    /** Keeps lastestPacketageId and isVersion in step: per package name, the newest accepted upload is current. */
    void refreshLatest() {
        Map<String, JsonObject> latest = new HashMap<>();
        for (JsonObject a : apps.values()) {
            if (num(a, "status") != 1) {
                continue;
            }
            JsonObject cur = latest.get(str(a, "packageName"));
            if (cur == null || num(a, "versionCode") > num(cur, "versionCode")
                    || num(a, "versionCode") == num(cur, "versionCode") && num(a, "createtime") > num(cur, "createtime")) {
                latest.put(str(a, "packageName"), a);
            }
        }
        for (JsonObject a : apps.values()) {
            JsonObject cur = latest.get(str(a, "packageName"));
            a.addProperty("lastestPacketageId", cur == null ? str(a, "packageId") : str(cur, "packageId"));
            a.addProperty("isVersion", cur == null || cur == a ? 0 : 1);
        }
    }

    /** A stored picture's address: "host/..." pictures are this server's images. */
    String imageUrl(String stored) {
        return stored.startsWith("host/") ? address + Server.IMG + stored.substring(4) : stored;
    }

    /** The current accepted upload of each app, filtered. */
    List<JsonObject> currentApps(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : apps.values()) {
            if (num(a, "status") == 1 && num(a, "isVersion") == 0 && filter.test(a)) {
                out.add(a);
            }
        }
        return out;
    }

    // ---- small helpers ----

    static int countSuffix(Set<String> set, String suffix) {
        int n = 0;
        for (String s : set) {
            if (s.endsWith(suffix)) {
                n++;
            }
        }
        return n;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : Server.GSON.toJson(e);
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return false;
        }
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsString().equals("1") || e.getAsString().equals("true");
    }

    static Comparator<JsonObject> newestFirst() {
        return Comparator.comparingDouble((JsonObject o) -> num(o, "createtime")).reversed();
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** One page of a list: {code, msg, data: [...], hashmore}. */
    static JsonObject page(List<JsonElement> all, int page) {
        JsonArray data = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            data.add(all.get(i));
        }
        JsonObject o = ok("获取成功", data);
        o.addProperty("hashmore", from + PAGE_SIZE < all.size());
        return o;
    }

    /** A generated picture for an image path that was never uploaded. */
    static byte[] placeholderPng(String key) {
        try {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((key.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
