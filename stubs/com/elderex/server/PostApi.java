package com.elderex.server;

// Stand-in for the app's server: posts of each type (posts, votes, ratings, file posts, app sets),
// their likes, collects, pins, deletion and payment; comments and replies; topics (circles) with
// members and rules; the post lists and rankings of the square, home, games and person pages.

import static com.elderex.server.Store.bool;
import static com.elderex.server.Store.fail;
import static com.elderex.server.Store.num;
import static com.elderex.server.Store.ok;
import static com.elderex.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class PostApi {
    private PostApi() {
    }

    static final int NORMAL = 0;
    static final int RATING = 3;
    static final int APP_SET = 23;
    static final int GAME_SET = 24;

    static void register(Server server) {
        Store s = server.state();
        // lists the app passes through AppUtils.decode get encoded items (Server.encoded)
        // app and game sets: the app decodes their fields one by one (post.init), so they go plain
        server.route("/posts/getPostByType", r -> posts(s, r, p -> type(p) == APP_SET, setSortKey(r), false));
        server.route("/posts/getGameSetList", r -> posts(s, r, p -> type(p) == GAME_SET, setSortKey(r), false));
        server.route("/rank/api/postRank", r -> posts(s, r, p -> type(p) == NORMAL && within(p, r.get("sort")),
                r.get("type").equals("coin") ? "coinNumber" : r.get("type").equals("comment") ? "commentNumber" : "likeNumber", true));
        server.route("/posts/getConcernMessage", r -> concernMessage(s, r));
        server.route("/posts/getPostByCircleType", r -> circlePosts(s, r));
        server.route("/posts/getPostList", r -> posts(s, r, p -> inTopic(p, r.get("topicID")), sortKey(r), true));
        server.route("/posts/getTopicPostList", r -> posts(s, r, p -> inTopic(p, r.get("topicID")) && hasText(p, r.get("keyword")), "createtime", true));
        server.route("/posts/searchPost", r -> posts(s, r, p -> type(p) == NORMAL && hasText(p, r.get("keyword")), sortKey(r), true));
        server.route("/posts/searchAppSet", r -> posts(s, r, p -> (type(p) == APP_SET || type(p) == GAME_SET) && hasText(p, r.get("keyword")), setSortKey(r), false));
        server.route("/posts/getUserCollectList", r -> mine(s, r, p -> s.postCollects.contains(r.userId() + "|" + id(p)) && type(p) != APP_SET && type(p) != GAME_SET, true));
        server.route("/posts/getUserCollectAppSetList", r -> mine(s, r, p -> s.postCollects.contains(r.userId() + "|" + id(p)) && (type(p) == APP_SET || type(p) == GAME_SET), false));
        server.route("/posts/getMyPayPost", r -> mine(s, r, p -> s.paidPosts.contains(r.userId() + "|" + id(p)), true));
        // type -5: the user's app and game sets (plain); otherwise the user's other posts (encoded)
        server.route("/posts/getUserPostList", r -> posts(s, r, p -> r.get("userID").equals(str(p, "posterId")) && type(p) != RATING
                && (r.get("type").equals("-5") == (type(p) == APP_SET || type(p) == GAME_SET))
                && (num(p, "isPublic") == 1 || r.get("userID").equals(r.userId())), "createtime", !r.get("type").equals("-5")));
        server.route("/posts/getUserRatingPost", r -> posts(s, r, p -> r.get("userID").equals(str(p, "posterId")) && type(p) == RATING, "createtime", false));
        server.route("/posts/getAppPost", r -> appPosts(s, r));
        server.route("/posts/getPostNameList", r -> filePosts(s, r, p -> r.get("packetname").equals(str(p, "packageName"))));
        server.route("/posts/getPostIdList", r -> filePosts(s, r, p -> r.get("packetageID").equals(str(p, "packageId"))));
        server.route("/posts/getPostAndApp", r -> postAndApp(s, r));
        server.route("/posts/getPostDetail", r -> postDetail(s, r));
        server.route("/posts/getUserAndPost", r -> userAndPost(s, r));
        server.route("/posts/post", r -> publish(s, r));
        server.route("/posts/likePost", r -> likePost(s, r));
        server.route("/posts/unlikePost", r -> unlikePost(s, r));
        server.route("/posts/collectPost", r -> collectPost(s, r));
        server.route("/posts/deletePost", r -> deletePost(s, r));
        server.route("/posts/setTopPost", r -> setTopPost(s, r));
        server.route("/posts/checkPostPay", r -> checkPay(s, r));
        server.route("/posts/payPost", r -> pay(s, r));
        server.route("/post/comment/postComment", r -> postComment(s, r));
        server.route("/post/comment/postSubReply", r -> postSubReply(s, r));
        server.route("/post/comment/getCommentsList", r -> commentsList(s, r));
        server.route("/post/comment/getComment", r -> getComment(s, r));
        server.route("/post/comment/getSubCommentsList", r -> subCommentsList(s, r));
        server.route("/post/comment/likeComment", r -> toggleLike(s, r, s.commentLikes, r.get("commentID"), s.comments.containsKey(r.get("commentID"))));
        server.route("/post/comment/likeSubReply", r -> toggleLike(s, r, s.subReplyLikes, r.get("subReplyID"), s.subReplies.containsKey(r.get("subReplyID"))));
        server.route("/post/comment/deleteComment", r -> deleteComment(s, r));
        server.route("/post/comment/deleteSubReply", r -> deleteSubReply(s, r));
        server.route("/post/comment/setTopComment", r -> setTopComment(s, r));
        server.route("/topic/createTopic", r -> saveTopic(s, r, false));
        server.route("/topic/modifyTopicInfo", r -> saveTopic(s, r, true));
        server.route("/topic/getTopicList", r -> topicList(s, r, t -> r.any("label") || r.get("label").equals(str(t, "label")), "hot", false));
        server.route("/topic/searchTopic", r -> topicList(s, r, t -> matches(t, r.get("keyword")), r.get("sort").equals("1") ? "createtime" : "hot", true));
        server.route("/rank/api/topicRank", r -> topicList(s, r, t -> true,
                r.get("type").equals("post") ? periodKey(r, "postNumber") : r.get("type").equals("member") ? "membersNumber" : "hot", true));
        server.route("/topic/getTopicInfo", r -> topicInfo(s, r));
        server.route("/topic/followTopic", r -> followTopic(s, r));
        server.route("/topic/deleteTopic", r -> deleteTopic(s, r));
        server.route("/topic/getTopicMembersList", r -> members(s, r, r.get("topicID")));
        server.route("/circles/getCircleMembersList", r -> members(s, r, r.get("circleID")));
    }

    static int type(JsonObject p) {
        return (int) num(p, "type");
    }

    static String id(JsonObject p) {
        return str(p, "postId");
    }

    static String sortKey(Server.Req r) {
        return r.get("sort").equals("1") ? "likeNumber" : r.get("sort").equals("2") ? "commentNumber" : "createtime";
    }

    // App and game sets: 0 recently active, 1 newest, 2 most coins, 3 most liked, 4 most collected.
    static String setSortKey(Server.Req r) {
        switch (r.get("sort")) {
            case "1":
                return "createtime";
            case "2":
                return "coinNumber";
            case "3":
                return "likeNumber";
            case "4":
                return "collectNumber";
            default:
                return "activetime";
        }
    }

    static String periodKey(Server.Req r, String field) {
        String period = r.get("sort");
        return period.equals("today") || period.equals("week") || period.equals("month") || period.equals("year")
                ? period + "_" + field : field.equals("postNumber") ? "postNumbers" : field;
    }

    static boolean inTopic(JsonObject p, String topicId) {
        return !topicId.isEmpty() && (topicId.equals(str(p, "circleId")) || Store.topicIds(p).contains(topicId));
    }

    static boolean hasText(JsonObject p, String keyword) {
        String k = keyword.trim().toLowerCase();
        return k.isEmpty() || str(p, "title").toLowerCase().contains(k) || str(p, "content").toLowerCase().contains(k)
                || str(p, "contentShow").toLowerCase().contains(k) || str(p, "packageTitle").toLowerCase().contains(k);
    }

    // Post rank periods: today, week, month, year; anything else all time.
    static boolean within(JsonObject p, String period) {
        long day = 86_400_000L;
        long span = period.equals("today") ? day : period.equals("week") ? 7 * day : period.equals("month") ? 30 * day
                : period.equals("year") ? 365 * day : Long.MAX_VALUE;
        return span == Long.MAX_VALUE || System.currentTimeMillis() - (long) num(p, "createtime") <= span;
    }

    static boolean matches(JsonObject t, String keyword) {
        String k = keyword.trim().toLowerCase();
        return !k.isEmpty() && (str(t, "topicName").toLowerCase().contains(k) || str(t, "alias").toLowerCase().contains(k));
    }

    private static boolean visible(JsonObject p) {
        return !bool(p, "isDelete");
    }

    /** The viewer's views of the matching posts, pinned first, then by key. */
    static List<JsonObject> postViews(Store s, String viewer, Predicate<JsonObject> filter, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.posts.values()) {
            if (visible(p) && filter.test(p)) {
                out.add(s.postView(p, viewer));
            }
        }
        out.sort(Comparator.comparing((JsonObject v) -> !bool(v, "isTop"))
                .thenComparing(Comparator.comparingDouble((JsonObject v) -> num(v, key)).reversed())
                .thenComparing(Store.newestFirst()));
        return out;
    }

    static JsonObject posts(Store s, Server.Req r, Predicate<JsonObject> filter, String key, boolean encode) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject v : postViews(s, r.userId(), filter, key)) {
            items.add(encode ? Server.encoded(v) : v);
        }
        return Store.page(items, r.page());
    }

    private static JsonObject mine(Store s, Server.Req r, Predicate<JsonObject> filter, boolean encode) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        return posts(s, r, filter, "createtime", encode);
    }

    // Posts (type post) or new uploads (type app) of the users the signed-in user follows.
    private static JsonObject concernMessage(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        String me = r.userId();
        List<JsonElement> items = new ArrayList<>();
        if (r.get("type").equals("post") || r.get("type").isEmpty()) {
            for (JsonObject v : postViews(s, me, p -> s.follows.contains(me + ">" + str(p, "posterId")) && type(p) == NORMAL, "createtime")) {
                items.add(Server.encoded(v));
            }
        } else {
            List<JsonObject> apps = s.currentApps(a -> s.follows.contains(me + ">" + str(a, "userId")));
            apps.sort(Store.newestFirst());
            for (JsonObject a : apps) {
                items.add(s.appView(a));
            }
        }
        // sort=1 is 最早: the oldest first
        if (r.get("sort").equals("1")) {
            Collections.reverse(items);
        }
        return Store.page(items, r.page());
    }

    // data: {list: posts of the circle label (circle_type; empty for all), myTopicList: the topics the user follows}
    private static JsonObject circlePosts(Store s, Server.Req r) {
        String label = r.get("circle_type");
        boolean all = r.any("circle_type") || label.equals("推荐") || label.equals("综合");
        // sort: 0 recently active, 1 newest, 2 oldest
        List<JsonObject> views = postViews(s, r.userId(), p -> type(p) == NORMAL
                && (all || label.equals(str(s.topics.get(str(p, "circleId")), "label"))), r.get("sort").equals("0") ? "activetime" : "createtime");
        if (r.get("sort").equals("2")) {
            views.sort(Comparator.comparing((JsonObject v) -> !bool(v, "isTop")).thenComparingDouble(v -> num(v, "createtime")));
        }
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject v : views) {
            items.add(Server.encoded(v));
        }
        JsonObject page = Store.page(items, r.page());
        JsonObject data = new JsonObject();
        data.add("list", page.get("data"));
        JsonArray mine = new JsonArray();
        for (JsonObject t : s.topics.values()) {
            if (s.topicMembers.contains(r.userId() + "|" + str(t, "topicId"))) {
                mine.add(Server.encoded(s.topicView(t, r.userId())));
            }
        }
        data.add("myTopicList", mine);
        page.add("data", data);
        return page;
    }

    // The resources (file posts) shared for one app, or for one upload of it: sort 0 most downloaded,
    // 1 most liked, 2 newest, 3 oldest.
    private static JsonObject filePosts(Store s, Server.Req r, Predicate<JsonObject> ofApp) {
        String sort = r.get("sort");
        List<JsonObject> views = postViews(s, r.userId(), p -> str(p, "file").contains("http") && ofApp.test(p),
                sort.equals("0") ? "views" : sort.equals("1") ? "likeNumber" : "createtime");
        if (sort.equals("3")) {
            Collections.reverse(views);
        }
        return Store.page(new ArrayList<JsonElement>(views), r.page());
    }

    // The ratings of one app (packetageID, or every upload of packetName). type: -2 all, -1 good
    // (4-5 stars), 0 bad (1-2 stars), 1-5 that many stars.
    private static JsonObject appPosts(Store s, Server.Req r) {
        String id = r.get("packetageID");
        String name = r.get("packetName");
        int t = r.getInt("type", -2);
        String key = r.get("sort").equals("1") ? "likeNumber" : "createtime";
        return posts(s, r, p -> type(p) == RATING && (id.equals(str(p, "packageId")) || !name.isEmpty() && name.equals(str(p, "packageName"))
                || !r.get("packeID").isEmpty() && r.get("packeID").equals(str(p, "packageId")))
                && (t == -2 || t == -1 && num(p, "star") >= 4 || t == 0 && num(p, "star") <= 2 || t == num(p, "star")), key, false);
    }

    /**
     * The app details page's second request. data: {post: the posts and ratings about the app,
     * app: apps of the same group or type, myRate: the signed-in user's rating or null, isFavor:
     * the user collected the app}.
     */
    private static JsonObject postAndApp(Store s, Server.Req r) {
        JsonObject app = s.apps.get(r.get("id"));
        String name = app != null ? str(app, "packageName") : r.get("packetName");
        JsonArray postList = new JsonArray();
        JsonElement myRate = com.google.gson.JsonNull.INSTANCE;
        for (JsonObject v : postViews(s, r.userId(), p -> name.equals(str(p, "packageName")), "likeNumber")) {
            if (type(v) == RATING && r.userId().equals(str(v, "posterId")) && myRate.isJsonNull()) {
                myRate = v;
            } else if (postList.size() < 20) {
                postList.add(v);
            }
        }
        JsonArray appList = new JsonArray();
        for (JsonObject a : s.currentApps(a -> !name.equals(str(a, "packageName"))
                && (str(a, "appGroup").equals(r.get("group")) || str(a, "appType").equals(r.get("type"))))) {
            if (appList.size() < 10) {
                appList.add(s.appView(a));
            }
        }
        JsonObject data = new JsonObject();
        data.add("post", postList);
        data.add("app", appList);
        data.add("myRate", myRate);
        data.addProperty("isFavor", s.appCollects.contains(r.userId() + "|" + name));
        return ok("获取成功", data);
    }

    /** The viewer's state on a post: {isLike, isCollected, isFollow, hasCoin, views}. */
    private static void addState(Store s, JsonObject into, JsonObject p, String viewer) {
        into.addProperty("isLike", s.postLikes.contains(viewer + "|" + id(p)));
        into.addProperty("isCollected", s.postCollects.contains(viewer + "|" + id(p)));
        into.addProperty("isFollow", s.follows.contains(viewer + ">" + str(p, "posterId")));
        into.addProperty("hasCoin", s.postCoins.contains(viewer + "|" + id(p)));
        into.addProperty("views", (int) num(p, "views"));
    }

    private static JsonObject postDetail(Store s, Server.Req r) {
        JsonObject p = s.posts.get(r.get("postID"));
        if (p == null || !visible(p)) {
            return fail(404, "帖子没找到或已被删除");
        }
        p.addProperty("views", (int) num(p, "views") + 1);
        JsonObject v = s.postView(p, r.userId());
        addState(s, v, p, r.userId());
        return ok("获取成功", v);
    }

    /** data: {post, user: the poster, isLike, isCollected, isFollow, hasCoin, views}. */
    private static JsonObject userAndPost(Store s, Server.Req r) {
        JsonObject p = s.posts.get(r.get("postID"));
        if (p == null || !visible(p)) {
            return fail(404, "帖子没找到或已被删除");
        }
        JsonObject data = new JsonObject();
        data.add("post", s.postView(p, r.userId()));
        JsonObject poster = s.users.get(str(p, "posterId"));
        data.add("user", poster == null ? com.google.gson.JsonNull.INSTANCE : s.userView(poster, r.userId()));
        addState(s, data, p, r.userId());
        return ok("获取成功", data);
    }

    private static JsonElement parsed(String text) {
        if (text == null || text.isEmpty()) {
            return new JsonArray();
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static final String[] TEXT_FIELDS = {"title", "content", "tag", "summary", "advantage", "disadvantage",
            "packageName", "packageTitle", "packageIcon", "packageVersionName", "packageId", "chanel", "packetageChanel",
            "file", "cloudName", "extra"};

    /** Publishes or edits a post from the post_body fields (JSON or form). data: the post. */
    private static JsonObject publish(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        if (s.isBanned(r.user)) {
            return fail(403, "您已被系统封禁账号");
        }
        boolean edit = r.get("isEdit").equals("true") && !r.get("postID").isEmpty();
        JsonObject p;
        if (edit) {
            p = s.posts.get(r.get("postID"));
            if (p == null) {
                return fail(404, "帖子不存在");
            }
            if (!r.userId().equals(str(p, "posterId")) && !Store.isAdmin(r.user)) {
                return fail(403, "没有权限");
            }
        } else {
            p = new JsonObject();
            p.addProperty("postId", s.nextId("p"));
            p.addProperty("posterId", r.userId());
            p.addProperty("createtime", System.currentTimeMillis());
            p.addProperty("isTop", false);
            p.addProperty("isDelete", false);
            p.addProperty("views", 0);
        }
        int type = r.getInt("type", 0);
        if (type == RATING && r.getInt("star", 0) < 1) {
            return fail(400, "请先打分");
        }
        for (String f : TEXT_FIELDS) {
            if (r.params.containsKey(f)) {
                p.addProperty(f, r.get(f));
            }
        }
        p.addProperty("type", type);
        p.addProperty("contentShow", r.get("content_show"));
        p.addProperty("coin", Math.max(0, r.getInt("coin", 0)));
        p.addProperty("star", r.getInt("star", 0));
        p.addProperty("up", r.getInt("up", 0));
        p.addProperty("packageVersion", r.getInt("packageVersion", 0));
        p.addProperty("isPublic", r.params.containsKey("isPublic") ? r.getInt("isPublic", 1) : r.getInt("is_public", 1));
        p.addProperty("isGird", r.getInt("isGird", 0));
        p.add("topicList", parsed(r.get("topicList")));
        p.add("topicIdList", parsed(r.get("topicIdList")));
        p.add("shortcuts", parsed(r.get("shortcuts")));
        p.add("headerPicture", parsed(r.get("header_picture")));
        JsonElement vote = parsed(!r.get("votes").isEmpty() ? r.get("votes") : r.get("vote"));
        if (vote.isJsonArray()) {
            p.add("vote", vote);
        }
        String circle = !r.get("circleID").isEmpty() ? r.get("circleID") : r.get("circleId");
        if (!circle.isEmpty()) {
            p.addProperty("circleId", circle);
        } else if (!p.has("circleId")) {
            List<String> ids = Store.topicIds(p);
            p.addProperty("circleId", ids.isEmpty() ? "" : ids.get(0));
        }
        p.addProperty("activetime", System.currentTimeMillis());
        s.posts.put(id(p), p);
        for (JsonElement u : parsed(r.get("notifyUserList")).isJsonArray() ? parsed(r.get("notifyUserList")).getAsJsonArray() : new JsonArray()) {
            s.notify(u.getAsString(), r.user, "艾特", "在帖子中提到了你", "帖子", id(p), str(p, "title"), "", str(p, "contentShow"), "");
        }
        return ok(edit ? "编辑成功" : "发布成功", s.postView(p, r.userId()));
    }

    private static JsonObject livePost(Store s, Server.Req r) {
        JsonObject p = s.posts.get(r.get("postID"));
        return p == null || !visible(p) ? null : p;
    }

    // Toggles the like; a second like takes it back.
    private static JsonObject likePost(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonObject p = livePost(s, r);
        if (p == null) {
            return fail(404, "帖子不存在或已被删除");
        }
        String key = r.userId() + "|" + id(p);
        if (s.postLikes.remove(key)) {
            return ok("取消点赞成功");
        }
        s.postLikes.add(key);
        s.postDislikes.remove(key);
        s.notify(str(p, "posterId"), r.user, "点赞", "赞了你的帖子", "帖子", id(p), str(p, "title"), "", "", "");
        return ok("点赞成功");
    }

    // Toggles the dislike; it takes back a like.
    private static JsonObject unlikePost(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonObject p = livePost(s, r);
        if (p == null) {
            return fail(404, "帖子不存在或已被删除");
        }
        String key = r.userId() + "|" + id(p);
        s.postLikes.remove(key);
        if (s.postDislikes.remove(key)) {
            p.addProperty("unlikeNumber", Math.max(0, (int) num(p, "unlikeNumber") - 1));
            return ok("取消踩成功");
        }
        s.postDislikes.add(key);
        p.addProperty("unlikeNumber", (int) num(p, "unlikeNumber") + 1);
        return ok("踩成功");
    }

    private static JsonObject collectPost(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonObject p = livePost(s, r);
        if (p == null) {
            return fail(404, "帖子不存在或已被删除");
        }
        String key = r.userId() + "|" + id(p);
        if (s.postCollects.remove(key)) {
            return ok("取消收藏成功");
        }
        s.postCollects.add(key);
        return ok("收藏成功");
    }

    private static boolean moderates(Store s, JsonObject user, JsonObject p) {
        if (Store.isAdmin(user)) {
            return true;
        }
        JsonObject t = s.topics.get(str(p, "circleId"));
        return user != null && t != null && str(user, "userId").equals(str(t, "creatorId"));
    }

    private static JsonObject deletePost(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonObject p = livePost(s, r);
        if (p == null) {
            return fail(404, "帖子不存在或已被删除");
        }
        boolean own = r.userId().equals(str(p, "posterId"));
        if (!own && !moderates(s, r.user, p)) {
            return fail(403, "没有权限");
        }
        p.addProperty("isDelete", true);
        if (!own) {
            // the app's system row reads 帖子被删除 with the post in the title and the reason as content
            String shown = str(p, "title").isEmpty() ? str(p, "contentShow") : str(p, "title");
            s.notify(str(p, "posterId"), null, "系统", plain(shown), "帖子被删除", id(p), str(p, "title"), "", r.get("reason"), "");
        }
        return ok("删除成功");
    }

    private static JsonObject setTopPost(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonObject p = livePost(s, r);
        if (p == null) {
            return fail(404, "帖子不存在或已被删除");
        }
        if (!moderates(s, r.user, p)) {
            return fail(403, "没有权限");
        }
        boolean top = !bool(p, "isTop");
        p.addProperty("isTop", top);
        return ok(top ? "置顶成功" : "取消置顶成功");
    }

    private static JsonObject checkPay(Store s, Server.Req r) {
        JsonObject p = livePost(s, r);
        if (p == null) {
            return fail(404, "帖子不存在或已被删除");
        }
        boolean paid = r.user != null && s.paidPosts.contains(r.userId() + "|" + id(p));
        JsonObject o = ok(paid ? "已支付" : "未支付");
        o.addProperty("data", paid);
        return o;
    }

    // Spends the post's coins for the signed-in user; the author receives them.
    private static JsonObject pay(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonObject p = livePost(s, r);
        if (p == null) {
            return fail(404, "帖子不存在或已被删除");
        }
        String key = r.userId() + "|" + id(p);
        if (s.paidPosts.contains(key)) {
            return fail(400, "已支付过该帖子");
        }
        int coin = (int) num(p, "coin");
        if (s.coins(r.user) < coin) {
            return fail(400, "硬币不足");
        }
        JsonObject author = s.users.get(str(p, "posterId"));
        s.paidPosts.add(key);
        s.addCoins(r.user, -coin, "购买帖子", "购买了帖子", author, id(p), str(p, "title"), str(p, "packageIcon"));
        if (author != null && author != r.user) {
            s.addCoins(author, coin, "帖子收入", str(r.user, "userName") + "购买了你的帖子", r.user, id(p), str(p, "title"), str(p, "packageIcon"));
        }
        return ok("支付成功");
    }

    // ---- comments ----

    private static JsonObject postComment(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        if (s.isBanned(r.user)) {
            return fail(403, "您已被系统封禁账号");
        }
        JsonObject p = livePost(s, r);
        if (p == null) {
            return fail(404, "帖子不存在或已被删除");
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentId", s.nextId("c"));
        c.addProperty("postId", id(p));
        c.addProperty("posterId", r.userId());
        c.addProperty("content", r.get("content"));
        c.add("shortcuts", parsed(r.get("shortcuts")));
        c.addProperty("createtime", System.currentTimeMillis());
        c.addProperty("activetime", System.currentTimeMillis());
        c.addProperty("isTop", false);
        c.addProperty("isDelete", false);
        s.comments.put(str(c, "commentId"), c);
        p.addProperty("activetime", System.currentTimeMillis());
        String text = plainText(r.get("content"));
        s.notify(str(p, "posterId"), r.user, "回复", "评论了你的帖子", "帖子", id(p), str(p, "title"), "",
                Server.GSON.toJson(s.commentView(c, "")), str(c, "commentId"));
        notifyMentioned(s, r, "在评论中提到了你", id(p), text);
        return ok("评论成功", s.commentView(c, r.userId()));
    }

    private static JsonObject postSubReply(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        if (s.isBanned(r.user)) {
            return fail(403, "您已被系统封禁账号");
        }
        JsonObject c = s.comments.get(r.get("commentID"));
        if (c == null || bool(c, "isDelete")) {
            return fail(404, "评论不存在或已被删除");
        }
        JsonObject sr = new JsonObject();
        sr.addProperty("subCommentId", s.nextId("s"));
        sr.addProperty("postID", str(c, "postId"));
        sr.addProperty("commentId", str(c, "commentId"));
        sr.addProperty("userId", r.userId());
        sr.addProperty("replyUserId", r.get("replyUserID"));
        sr.addProperty("replyUserName", r.get("replyUserName"));
        sr.addProperty("replyUserIcon", r.get("replyUserIcon"));
        sr.addProperty("replySubCommentID", r.get("replySubCommentID"));
        sr.addProperty("content", r.get("content"));
        sr.add("shortcuts", parsed(r.get("shortcuts")));
        sr.addProperty("createtime", System.currentTimeMillis());
        sr.addProperty("activetime", System.currentTimeMillis());
        s.subReplies.put(str(sr, "subCommentId"), sr);
        String target = r.get("replyUserID").isEmpty() ? str(c, "posterId") : r.get("replyUserID");
        s.notify(target, r.user, "回复", "回复了你的评论", "评论", str(c, "postId"), "", "",
                Server.GSON.toJson(s.subReplyView(sr, "")), str(sr, "subCommentId"));
        notifyMentioned(s, r, "在回复中提到了你", str(c, "postId"), plainText(r.get("content")));
        return ok("回复成功", s.subReplyView(sr, r.userId()));
    }

    private static void notifyMentioned(Store s, Server.Req r, String title, String postId, String text) {
        JsonElement list = parsed(r.get("notifyUserList"));
        if (list.isJsonArray()) {
            for (JsonElement u : list.getAsJsonArray()) {
                s.notify(u.getAsString(), r.user, "艾特", title, "帖子", postId, "", "", text, "");
            }
        }
    }

    private static String plainText(String commentBodyJson) {
        try {
            JsonObject b = JsonParser.parseString(commentBodyJson).getAsJsonObject();
            return str(b, "content");
        } catch (RuntimeException e) {
            return commentBodyJson;
        }
    }

    private static JsonObject commentsList(Store s, Server.Req r) {
        String postId = r.get("postID");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.comments.values()) {
            if (postId.equals(str(c, "postId")) && !bool(c, "isDelete")) {
                list.add(s.commentView(c, r.userId()));
            }
        }
        String key = r.get("sort").equals("1") ? "likeNumber" : "createtime";
        list.sort(Comparator.comparing((JsonObject v) -> !bool(v, "isTop"))
                .thenComparing(Comparator.comparingDouble((JsonObject v) -> num(v, key)).reversed()));
        return Store.page(new ArrayList<>(list), r.page());
    }

    private static JsonObject getComment(Store s, Server.Req r) {
        JsonObject c = s.comments.get(r.get("commentID"));
        if (c == null || bool(c, "isDelete")) {
            return fail(404, "评论不存在或已被删除");
        }
        return ok("获取成功", Server.encoded(s.commentView(c, r.userId())));
    }

    private static JsonObject subCommentsList(Store s, Server.Req r) {
        String commentId = r.get("subCommentID");
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject sr : s.subReplies.values()) {
            if (commentId.equals(str(sr, "commentId"))) {
                list.add(Server.encoded(s.subReplyView(sr, r.userId())));
            }
        }
        return Store.page(list, r.page());
    }

    private static JsonObject toggleLike(Store s, Server.Req r, java.util.Set<String> likes, String id, boolean exists) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        if (!exists) {
            return fail(404, "评论不存在或已被删除");
        }
        String key = r.userId() + "|" + id;
        if (likes.remove(key)) {
            return ok("取消点赞成功");
        }
        likes.add(key);
        return ok("点赞成功");
    }

    private static JsonObject deleteComment(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonObject c = s.comments.get(r.get("commentID"));
        if (c == null) {
            return fail(404, "评论不存在");
        }
        JsonObject p = s.posts.get(str(c, "postId"));
        if (!r.userId().equals(str(c, "posterId")) && !r.userId().equals(str(p, "posterId")) && !moderates(s, r.user, p)) {
            return fail(403, "没有权限");
        }
        c.addProperty("isDelete", true);
        s.subReplies.values().removeIf(sr -> str(c, "commentId").equals(str(sr, "commentId")));
        return ok("删除成功");
    }

    private static JsonObject deleteSubReply(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonObject sr = s.subReplies.get(r.get("subReplyID"));
        if (sr == null) {
            return fail(404, "回复不存在");
        }
        JsonObject p = s.posts.get(str(sr, "postID"));
        if (!r.userId().equals(str(sr, "userId")) && !r.userId().equals(str(p, "posterId")) && !moderates(s, r.user, p)) {
            return fail(403, "没有权限");
        }
        s.subReplies.remove(r.get("subReplyID"));
        return ok("删除成功");
    }

    private static JsonObject setTopComment(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonObject c = s.comments.get(r.get("commentID"));
        if (c == null || bool(c, "isDelete")) {
            return fail(404, "评论不存在或已被删除");
        }
        JsonObject p = s.posts.get(str(c, "postId"));
        if (!r.userId().equals(str(p, "posterId")) && !moderates(s, r.user, p)) {
            return fail(403, "没有权限");
        }
        boolean top = !bool(c, "isTop");
        if (top) {
            for (JsonObject o : s.comments.values()) {
                if (str(c, "postId").equals(str(o, "postId"))) {
                    o.addProperty("isTop", false);
                }
            }
        }
        c.addProperty("isTop", top);
        return ok(top ? "置顶成功" : "取消置顶成功");
    }

    // ---- topics ----

    private static String plain(String encodedText) {
        try {
            return URLDecoder.decode(encodedText, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return encodedText;
        }
    }

    // The introduction arrives encoded (AppUtils.encodeText) and is kept plain; the rules arrive
    // encrypted by the app and are kept as sent.
    private static JsonObject saveTopic(Store s, Server.Req r, boolean modify) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        String name = r.get("topicName").trim();
        if (name.isEmpty()) {
            return fail(400, "话题名称不能为空");
        }
        JsonObject t;
        if (modify) {
            t = s.topics.get(r.get("topicID"));
            if (t == null) {
                return fail(404, "话题不存在");
            }
            if (!r.userId().equals(str(t, "creatorId")) && !Store.isAdmin(r.user)) {
                return fail(403, "没有权限");
            }
        } else {
            for (JsonObject o : s.topics.values()) {
                if (name.equals(str(o, "topicName"))) {
                    return fail(400, "该话题已存在");
                }
            }
            t = new JsonObject();
            t.addProperty("topicId", s.nextId("t"));
            t.addProperty("creatorId", r.userId());
            t.addProperty("createtime", System.currentTimeMillis());
            t.addProperty("hot", 0);
            s.topics.put(str(t, "topicId"), t);
            s.topicMembers.add(r.userId() + "|" + str(t, "topicId"));
        }
        t.addProperty("topicName", name);
        t.addProperty("topicIcon", r.get("icon"));
        t.addProperty("introduce", plain(r.get("introduce")));
        t.addProperty("label", r.get("label"));
        t.addProperty("rules", r.get("rules"));
        return ok(modify ? "修改成功" : "创建成功", Server.encoded(s.topicView(t, r.userId())));
    }

    private static JsonObject topicList(Store s, Server.Req r, Predicate<JsonObject> filter, String key, boolean encode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : s.topics.values()) {
            if (filter.test(t)) {
                list.add(s.topicView(t, r.userId()));
            }
        }
        list.sort(Comparator.comparingDouble((JsonObject v) -> num(v, key)).reversed());
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject v : list) {
            items.add(encode ? Server.encoded(v) : v);
        }
        return Store.page(items, r.page());
    }

    /** data: the topic (encoded) with relateList: the links of the topic. */
    private static JsonObject topicInfo(Store s, Server.Req r) {
        JsonObject t = s.topics.get(r.get("topicID"));
        if (t == null) {
            return fail(404, "话题不存在");
        }
        String viewer = r.user != null ? r.userId() : r.get("myUserID");
        t.addProperty("hot", (int) num(t, "hot") + 1);
        JsonObject data = Server.encoded(s.topicView(t, viewer)).getAsJsonObject();
        JsonArray links = new JsonArray();
        for (JsonObject p : s.posts.values()) {
            if (visible(p) && inTopic(p, str(t, "topicId")) && !str(p, "packageName").isEmpty() && links.size() < 5) {
                JsonObject l = new JsonObject();
                l.addProperty("objectType", "应用");
                l.addProperty("objectName", str(p, "packageTitle"));
                l.addProperty("objectIcon", str(p, "packageIcon"));
                l.addProperty("objectId", str(p, "packageId"));
                l.addProperty("createtime", (long) num(p, "createtime"));
                links.add(l);
            }
        }
        data.add("relateList", links);
        return ok("获取成功", data);
    }

    private static JsonObject followTopic(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonObject t = s.topics.get(r.get("topicID"));
        if (t == null) {
            return fail(404, "话题不存在");
        }
        String key = r.userId() + "|" + str(t, "topicId");
        if (s.topicMembers.remove(key)) {
            return ok("取消关注成功");
        }
        s.topicMembers.add(key);
        return ok("关注成功");
    }

    private static JsonObject deleteTopic(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonObject t = s.topics.get(r.get("topicID"));
        if (t == null) {
            return fail(404, "话题不存在");
        }
        if (!r.userId().equals(str(t, "creatorId")) && !Store.isAdmin(r.user)) {
            return fail(403, "没有权限");
        }
        s.topics.remove(str(t, "topicId"));
        s.topicMembers.removeIf(m -> m.endsWith("|" + str(t, "topicId")));
        return ok("删除成功");
    }

    /** circleUser entries: creator first. */
    private static JsonObject members(Store s, Server.Req r, String topicId) {
        JsonObject t = s.topics.get(topicId);
        if (t == null) {
            return fail(404, "话题不存在");
        }
        List<JsonElement> list = new ArrayList<>();
        for (String m : s.topicMembers) {
            if (m.endsWith("|" + topicId)) {
                JsonObject u = s.users.get(m.substring(0, m.length() - topicId.length() - 1));
                if (u != null) {
                    JsonObject c = new JsonObject();
                    c.addProperty("userId", str(u, "userId"));
                    c.addProperty("userName", str(u, "userName"));
                    c.addProperty("userIcon", str(u, "userIcon"));
                    c.addProperty("time", (long) num(t, "createtime"));
                    c.addProperty("isCreator", str(u, "userId").equals(str(t, "creatorId")));
                    if (bool(c, "isCreator")) {
                        list.add(0, c);
                    } else {
                        list.add(c);
                    }
                }
            }
        }
        return Store.page(list, r.page());
    }
}
