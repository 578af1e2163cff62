/*
 * Serves app-store requests from the shared Store. register binds each path to a handler. Many
 * handlers filter s.currentApps or s.apps with request filters, order the results by a numeric
 * field largest first, and return s.appView records either as a page through Store.page or as a
 * capped array. Uploads move through status values set here: createApp stores new ones at 3, pass
 * sets 1, reject sets 2, and takeDown and ban set -1. Every handler that changes a status or
 * removes records calls s.refreshLatest afterwards, and admin-only handlers answer 403 to anyone
 * else.
 */
package com.elderex.server;

// Stand-in for the app's server: apps and their uploads (versions, channels, review status,
// icons, link words, statistics), the home and games recommendations, app lists, rankings and
// search, collected apps and the admin review.

import static com.elderex.server.Store.fail;
import static com.elderex.server.Store.num;
import static com.elderex.server.Store.ok;
import static com.elderex.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

final class AppApi {
    private AppApi() {
    }

    static void register(Server server) {
        Store s = server.state();
        server.route("/home/api/homeRecommend", r -> recommend(s, r, true));
        server.route("/home/api/gameRecommend", r -> recommend(s, r, false));
        server.route("/home/api/getGameByDevice", r -> zone(s, a -> !isApp(a) && match(r, "device", a, "deviceType")));
        server.route("/home/api/getAppByBrand", r -> zone(s, a -> isApp(a) && match(r, "brand", a, "brand")));
        server.route("/application/api/getAppPacketRank", r -> rank(s, r));
        server.route("/application/api/getNewAppList", r -> newList(s, r));
        server.route("/application/api/getNewAppPacketList", r -> typeList(s, r));
        server.route("/application/api/getRandApp", r -> random(s, r, true));
        server.route("/application/api/getRandGame", r -> random(s, r, false));
        server.route("/application/api/getAllPackages", r -> byAuthor(s, r));
        server.route("/application/api/getAppById", r -> byId(s, r));
        server.route("/application/api/getAppByPackageName", r -> byPackageName(s, r));
        server.route("/application/api/downloadApplication", r -> download(s, r));
        server.route("/application/api/collectApp", r -> collectApp(s, r));
        server.route("/application/api/getMyCollectApp", r -> myCollects(s, r));
        server.route("/application/api/getLinkWord", r -> getLinkWord(s, r));
        server.route("/application/api/updateLinkWord", r -> updateLinkWord(s, r));
        server.route("/application/api/updateAppIcon", r -> updateIcon(s, r, false));
        server.route("/application/api/updateIconById", r -> updateIcon(s, r, true));
        server.route("/application/api/uploadAppInformation", r -> uploadInformation(s, r));
        server.route("/application/api/updateAppVersion", r -> uploadInformation(s, r));
        server.route("/application/api/getAppStatisList", r -> statistics(s, r));
        server.route("/application/api/getAllPackage", r -> uploadsOf(s, r, "packageName"));
        server.route("/application/api/getPacketVersion", r -> uploadsOf(s, r, "packageName"));
        server.route("/application/api/getAppVersionList", r -> uploadsOf(s, r, "packetName"));
        server.route("/application/api/getChannelAppList", r -> channelList(s, r));
        server.route("/application/api/searchVersionApp", r -> searchVersion(s, r));
        server.route("/application/api/updateApplication", r -> updates(s, r));
        server.route("/application/api/getUserAppVersion", r -> userApps(s, r));
        server.route("/application/api/searchHotApp", r -> hotApps(s, r));
        server.route("/application/api/getWord", r -> words(s, r));
        server.route("/application/api/getAuthorWord", r -> authorWords(s, r));
        server.route("/application/api/searchApplication", r -> search(s, r));
        server.route("/application/api/checkMd5", r -> checkMd5(s, r));
        server.route("/application/api/createApp", r -> createApp(s, r));
        server.route("/application/api/getMyAppList", r -> myApps(s, r));
        server.route("/application/api/deleteAppById", r -> deleteById(s, r));
        server.route("/application/api/deleteApp", r -> takeDown(s, r));
        server.route("/application/api/removeAllApp", r -> removeAll(s, r));
        server.route("/application/api/banApp", r -> ban(s, r));
        server.route("/application/api/getAllAppList", r -> reviewList(s, r));
        server.route("/application/api/passApp", r -> pass(s, r, r.get("id")));
        server.route("/application/api/passApps", r -> passAll(s, r));
        server.route("/application/api/rejectApp", r -> reject(s, r));
        server.route("/system/api/getModelName", r -> modelName(s, r));
        // The app store's search card on its own host (the topic icon search's 应用 tab).
        server.route("/v2/dynamicard3", r -> searchCard(s, r));
    }

    static boolean isApp(JsonObject a) {
        return num(a, "isApp") == 1;
    }

    /** True when the request's filter is empty ("no filter") or equals the field. */
    static boolean match(Server.Req r, String param, JsonObject a, String field) {
        return r.any(param) || r.get(param).trim().equals(str(a, field));
    }

    private static List<JsonElement> views(Store s, List<JsonObject> apps) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject a : apps) {
            out.add(s.appView(a));
        }
        return out;
    }

    private static JsonArray array(Store s, List<JsonObject> apps, int max) {
        JsonArray out = new JsonArray();
        for (JsonObject a : apps) {
            if (out.size() >= max) {
                break;
            }
            out.add(s.appView(a));
        }
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> apps, String key) {
        List<JsonObject> out = new ArrayList<>(apps);
        out.sort(Comparator.comparingDouble((JsonObject a) -> num(a, key)).reversed());
        return out;
    }

    /** Sections of the same value of a field, largest first. */
    private static List<List<JsonObject>> groups(List<JsonObject> apps, String field) {
        Map<String, List<JsonObject>> by = new LinkedHashMap<>();
        for (JsonObject a : apps) {
            if (!str(a, field).isEmpty()) {
                by.computeIfAbsent(str(a, field), k -> new ArrayList<>()).add(a);
            }
        }
        List<List<JsonObject>> out = new ArrayList<>(by.values());
        out.sort(Comparator.comparingInt((List<JsonObject> l) -> l.size()).reversed());
        return out;
    }

    // data: {banner, recommendList, hotApps, groupList1 (one type), hotRank, groupList2-4 (one group each)}
    private static JsonObject recommend(Store s, Server.Req r, boolean apps) {
        List<JsonObject> all = s.currentApps(a -> isApp(a) == apps);
        JsonObject data = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonObject b : s.banners) {
            if (Store.num(b, "isApp") == (apps ? 1 : 0) || !b.has("isApp")) {
                banners.add(b.deepCopy());
            }
        }
        data.add("banner", banners);
        JsonArray recommended = new JsonArray();
        for (JsonElement v : ranked(s, all, "1", false)) {
            if (recommended.size() < 8) {
                recommended.add(v);
            }
        }
        data.add("recommendList", recommended);
        data.add("hotApps", array(s, sorted(all, "downloadNumber"), 8));
        data.add("hotRank", array(s, sorted(all, "today_hot"), 8));
        List<List<JsonObject>> types = groups(all, "appType");
        data.add("groupList1", array(s, types.isEmpty() ? List.of() : types.get(0), 8));
        List<List<JsonObject>> byGroup = groups(all, "appGroup");
        for (int i = 0; i < 3; i++) {
            data.add("groupList" + (i + 2), array(s, i < byGroup.size() ? byGroup.get(i) : List.of(), 8));
        }
        return ok("获取成功", data);
    }

    // data: {newApps, groupList1-3 (one group each), hotApps}
    private static JsonObject zone(Store s, Predicate<JsonObject> filter) {
        List<JsonObject> all = s.currentApps(filter);
        JsonObject data = new JsonObject();
        data.add("newApps", array(s, sorted(all, "createtime"), 10));
        List<List<JsonObject>> byGroup = groups(all, "appGroup");
        for (int i = 0; i < 3; i++) {
            data.add("groupList" + (i + 1), array(s, i < byGroup.size() ? byGroup.get(i) : List.of(), 8));
        }
        data.add("hotApps", array(s, sorted(all, "downloadNumber"), 10));
        return ok("获取成功", data);
    }

    private static boolean isAppParam(Server.Req r, JsonObject a) {
        return r.get("isApp").isEmpty() ? true : (r.get("isApp").equals("1") == isApp(a));
    }

    // sort: 0 today's heat, 1 best rated, 2 most bad ratings, 3 most discussed, 4 downloads (the
    // type list's 4 is the newest).
    private static List<JsonElement> ranked(Store s, List<JsonObject> apps, String sort, boolean newestLast) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject a : apps) {
            views.add(s.appView(a));
        }
        Comparator<JsonObject> by;
        switch (sort) {
            case "1":
                by = Comparator.comparingDouble(v -> num(v, "rating"));
                break;
            case "2":
                by = Comparator.comparingDouble(v -> num(v, "oneStar") + num(v, "twoStar"));
                break;
            case "3":
                by = Comparator.comparingDouble(v -> discussion(s, v));
                break;
            case "4":
                by = Comparator.comparingDouble(v -> num(v, newestLast ? "createtime" : "downloadNumber"));
                break;
            default:
                by = Comparator.comparingDouble(v -> num(v, "today_hot"));
                break;
        }
        views.sort(by.reversed());
        return new ArrayList<>(views);
    }

    private static int discussion(Store s, JsonObject app) {
        int n = 0;
        for (JsonObject p : s.posts.values()) {
            if (!Store.bool(p, "isDelete") && str(app, "packageName").equals(str(p, "packageName"))) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject rank(Store s, Server.Req r) {
        boolean games = r.params.containsKey("device") && !r.params.containsKey("isApp");
        List<JsonObject> all = s.currentApps(a -> (games ? !isApp(a) : isAppParam(r, a))
                && match(r, "group", a, "appGroup") && match(r, "chanel", a, "channel")
                && match(r, "brand", a, "brand") && match(r, "device", a, "deviceType"));
        return Store.page(ranked(s, all, r.get("sort"), false), r.page());
    }

    private static JsonObject newList(Store s, Server.Req r) {
        List<JsonObject> all = s.currentApps(a -> isAppParam(r, a) && match(r, "type", a, "appType")
                && match(r, "device", a, "deviceType") && match(r, "chanel", a, "channel") && match(r, "brand", a, "brand"));
        return Store.page(views(s, sorted(all, "createtime")), r.page());
    }

    private static JsonObject typeList(Store s, Server.Req r) {
        List<JsonObject> all = s.currentApps(a -> match(r, "group", a, "appGroup") && match(r, "type", a, "appType")
                && match(r, "chanel", a, "channel"));
        return Store.page(ranked(s, all, r.get("sort"), true), r.page());
    }

    private static JsonObject random(Store s, Server.Req r, boolean apps) {
        List<JsonObject> all = s.currentApps(a -> isApp(a) == apps
                && (apps ? match(r, "brand", a, "brand") : match(r, "device", a, "deviceType")));
        Collections.shuffle(all, new Random());
        int count = Math.max(1, r.getInt("count", 30));
        JsonObject o = ok("获取成功", array(s, all, count));
        o.addProperty("hashmore", false);
        return o;
    }

    private static JsonObject byAuthor(Store s, Server.Req r) {
        String author = r.get("author").trim();
        List<JsonObject> all = s.currentApps(a -> author.equals(str(a, "author")));
        return Store.page(views(s, sorted(all, "createtime")), r.page());
    }

    private static JsonObject byId(Store s, Server.Req r) {
        JsonObject a = s.apps.get(r.get("id"));
        if (a == null) {
            return fail(404, "应用不存在");
        }
        return ok("获取成功", s.appView(a));
    }

    private static JsonObject byPackageName(Store s, Server.Req r) {
        String name = r.get("packageName");
        for (JsonObject a : s.currentApps(a -> name.equals(str(a, "packageName")) && match(r, "brand", a, "brand"))) {
            return ok("获取成功", s.appView(a));
        }
        for (JsonObject a : s.currentApps(a -> name.equals(str(a, "packageName")))) {
            return ok("获取成功", s.appView(a));
        }
        return fail(404, "应用不存在");
    }

    private static JsonObject download(Store s, Server.Req r) {
        JsonObject a = s.apps.get(r.get("id"));
        if (a == null) {
            return fail(404, "应用不存在");
        }
        a.addProperty("downloadNumber", (int) num(a, "downloadNumber") + 1);
        a.addProperty("today_hot", (int) num(a, "today_hot") + 1);
        return ok("获取成功", s.appView(a));
    }

    // Toggles the signed-in user's collect of an app (by package name, so versions share it).
    private static JsonObject collectApp(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        JsonObject a = s.apps.get(r.get("id"));
        if (a == null) {
            return fail(404, "应用不存在");
        }
        String key = r.userId() + "|" + str(a, "packageName");
        if (s.appCollects.remove(key)) {
            return ok("取消收藏成功");
        }
        s.appCollects.add(key);
        return ok("收藏成功");
    }

    private static JsonObject myCollects(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        List<JsonObject> all = s.currentApps(a -> s.appCollects.contains(r.userId() + "|" + str(a, "packageName")));
        return Store.page(views(s, all), r.page());
    }

    private static JsonObject getLinkWord(Store s, Server.Req r) {
        JsonObject o = ok("获取成功");
        o.addProperty("data", s.linkWords.getOrDefault(r.get("packetName"), ""));
        return o;
    }

    private static JsonObject updateLinkWord(Store s, Server.Req r) {
        if (!Store.isAdmin(r.user)) {
            return fail(403, "没有权限");
        }
        s.linkWords.put(r.get("packetName"), r.get("word"));
        return ok("保存成功");
    }

    private static JsonObject updateIcon(Store s, Server.Req r, boolean byId) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        String icon = r.get("icon");
        JsonObject one = s.apps.get(r.get("id").isEmpty() ? r.get("packageId") : r.get("id"));
        String name = !r.get("packageName").isEmpty() ? r.get("packageName") : one == null ? r.get("packetName") : str(one, "packageName");
        int n = 0;
        for (JsonObject a : s.apps.values()) {
            if (byId ? a == one : name.equals(str(a, "packageName"))) {
                if (!Store.isAdmin(r.user) && !r.userId().equals(str(a, "userId"))) {
                    return fail(403, "没有权限");
                }
                a.addProperty("icon", icon);
                n++;
            }
        }
        return n == 0 ? fail(404, "应用不存在") : ok("更换图标成功");
    }

    // Installed-version reports of devices (uploadAppInformation and updateAppVersion).
    private static JsonObject uploadInformation(Store s, Server.Req r) {
        String name = r.get("packetName");
        if (name.isEmpty()) {
            return fail(400, "缺少包名");
        }
        JsonObject v = new JsonObject();
        v.addProperty("uuid", r.get("uuid"));
        v.addProperty("packetName", name);
        v.addProperty("versionName", r.get("versionName"));
        v.addProperty("versionCode", r.getInt("versionCode", 0));
        v.addProperty("platform", r.get("platform"));
        s.versionReports.removeIf(o -> str(o, "uuid").equals(str(v, "uuid")) && str(o, "packetName").equals(name));
        s.versionReports.add(v);
        return ok("上传成功");
    }

    /** data: [{versionName, number}] of the devices that reported the app. */
    private static JsonObject statistics(Store s, Server.Req r) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject v : s.versionReports) {
            if (r.get("packetName").equals(str(v, "packetName"))) {
                counts.merge(str(v, "versionName"), 1, Integer::sum);
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("versionName", e.getKey());
            o.addProperty("number", e.getValue());
            data.add(o);
        }
        return ok("获取成功", data);
    }

    /** Every accepted upload (versions and channels) of a package, newest version first. */
    private static JsonObject uploadsOf(Store s, Server.Req r, String param) {
        String name = r.get(param);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : s.apps.values()) {
            if (name.equals(str(a, "packageName")) && num(a, "status") == 1) {
                all.add(a);
            }
        }
        JsonObject o = ok("获取成功", array(s, sorted(all, "versionCode"), Integer.MAX_VALUE));
        o.addProperty("hashmore", false);
        return o;
    }

    private static JsonObject channelList(Store s, Server.Req r) {
        String name = r.get("packageName");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : s.apps.values()) {
            if (name.equals(str(a, "packageName")) && num(a, "status") == 1 && match(r, "channel", a, "channel")
                    && match(r, "device", a, "deviceType")) {
                all.add(a);
            }
        }
        String key = r.get("sort").equals("1") ? "downloadNumber" : "versionCode";
        return Store.page(views(s, sorted(all, key)), r.page());
    }

    private static JsonObject searchVersion(Store s, Server.Req r) {
        String name = r.get("packetName");
        String keyword = r.get("keyword").trim().toLowerCase();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : s.apps.values()) {
            if (name.equals(str(a, "packageName")) && num(a, "status") == 1
                    && (keyword.isEmpty() || str(a, "versionName").toLowerCase().contains(keyword)
                    || str(a, "versionCode").equals(keyword) || str(a, "channel").toLowerCase().contains(keyword))) {
                all.add(a);
            }
        }
        if (all.isEmpty()) {
            return fail(404, "没有找到相符的版本");
        }
        return ok("获取成功", array(s, sorted(all, "versionCode"), Integer.MAX_VALUE));
    }

    // The current uploads of the installed package names the app sends (a JSON array).
    private static JsonObject updates(Store s, Server.Req r) {
        Set<String> names = new LinkedHashSet<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.get("packetname")).getAsJsonArray()) {
                names.add(e.getAsString());
            }
        } catch (RuntimeException e) {
            return fail(400, "参数错误");
        }
        List<JsonObject> all = s.currentApps(a -> names.contains(str(a, "packageName")));
        JsonObject o = ok("获取成功", array(s, all, Integer.MAX_VALUE));
        o.addProperty("hashmore", false);
        return o;
    }

    private static JsonObject userApps(Store s, Server.Req r) {
        String id = r.get("userID");
        List<JsonObject> all = s.currentApps(a -> id.equals(str(a, "userId")));
        return Store.page(views(s, sorted(all, "createtime")), r.page());
    }

    private static JsonObject hotApps(Store s, Server.Req r) {
        return ok("获取成功", array(s, sorted(s.currentApps(a -> true), "downloadNumber"), 10));
    }

    private static JsonObject words(Store s, Server.Req r) {
        String keyword = r.get("keyword").trim().toLowerCase();
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject a : s.currentApps(a -> true)) {
            if (!keyword.isEmpty() && str(a, "title").toLowerCase().contains(keyword)) {
                out.add(str(a, "title"));
            }
        }
        JsonArray data = new JsonArray();
        out.stream().limit(10).forEach(data::add);
        return ok("获取成功", data);
    }

    private static JsonObject authorWords(Store s, Server.Req r) {
        String keyword = r.get("keyword").trim().toLowerCase();
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject a : s.apps.values()) {
            if (str(a, "author").toLowerCase().startsWith(keyword) && !str(a, "author").isEmpty()) {
                out.add(str(a, "author"));
            }
        }
        JsonArray data = new JsonArray();
        out.stream().limit(10).forEach(data::add);
        return ok("获取成功", data);
    }

    private static JsonObject search(Store s, Server.Req r) {
        String keyword = r.get("keyword").trim().toLowerCase();
        List<JsonObject> all = s.currentApps(a -> !keyword.isEmpty() && (str(a, "title").toLowerCase().contains(keyword)
                || str(a, "packageName").toLowerCase().contains(keyword) || str(a, "author").toLowerCase().contains(keyword)));
        return Store.page(views(s, sorted(all, r.get("sort").equals("1") ? "createtime" : "downloadNumber")), r.page());
    }

    // data.components[0].data.itemData: the apps whose name has the keyword (body.listS.keyword.repStr[0]),
    // each with its name and icon address on this server.
    private static JsonObject searchCard(Store s, Server.Req r) {
        String keyword = JsonParser.parseString(r.get("body")).getAsJsonObject().getAsJsonObject("listS")
                .getAsJsonObject("keyword").getAsJsonArray("repStr").get(0).getAsString().trim().toLowerCase();
        JsonArray items = new JsonArray();
        for (JsonObject a : s.currentApps(a -> !keyword.isEmpty() && str(a, "title").toLowerCase().contains(keyword))) {
            JsonObject item = new JsonObject();
            item.addProperty("name", str(a, "title"));
            item.addProperty("packageName", str(a, "packageName"));
            item.addProperty("icon", s.imageUrl(str(a, "icon")));
            items.add(item);
        }
        JsonObject card = new JsonObject();
        card.add("itemData", items);
        JsonObject component = new JsonObject();
        component.add("data", card);
        JsonArray components = new JsonArray();
        components.add(component);
        JsonObject data = new JsonObject();
        data.add("components", components);
        return ok("获取成功", data);
    }

    private static JsonObject checkMd5(Store s, Server.Req r) {
        for (JsonObject a : s.apps.values()) {
            if (!r.get("md5").isEmpty() && r.get("md5").equalsIgnoreCase(str(a, "md5"))) {
                JsonObject o = fail(400, "该安装包已存在");
                o.add("data", s.appView(a));
                return o;
            }
        }
        return ok("无重复应用");
    }

    private static final String[] UPLOAD_FIELDS = {"packageName", "title", "icon", "versionName", "size", "introduce",
            "shortcuts", "officialWebsite", "updateContent", "author", "framework", "md5", "downloadUrl", "password",
            "label", "deviceType", "brand", "platform", "banner"};

    // A new upload waits for review (status 3); an admin's edit (isEdit) of an upload accepts it.
    private static JsonObject createApp(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        String name = r.get("packageName").trim();
        if (name.isEmpty() || r.get("title").trim().isEmpty()) {
            return fail(400, "应用信息不完整");
        }
        if (s.config("banned:" + name, "").equals("1")) {
            return fail(403, "该应用已被封禁，无法上传");
        }
        boolean edit = r.get("isEdit").equals("true");
        JsonObject a;
        if (edit) {
            a = s.apps.get(r.get("id"));
            if (a == null) {
                return fail(404, "应用不存在");
            }
            if (!Store.isAdmin(r.user) && !r.userId().equals(str(a, "userId"))) {
                return fail(403, "没有权限");
            }
        } else {
            a = new JsonObject();
            a.addProperty("packageId", s.nextId(""));
            a.addProperty("userId", r.userId());
            a.addProperty("createtime", System.currentTimeMillis());
            a.addProperty("downloadNumber", 0);
            a.addProperty("today_hot", 0);
            a.addProperty("status", 3);
            s.apps.put(str(a, "packageId"), a);
        }
        for (String f : UPLOAD_FIELDS) {
            if (r.params.containsKey(f)) {
                a.addProperty(f, r.get(f));
            }
        }
        a.addProperty("versionCode", r.getInt("versionCode", (int) num(a, "versionCode")));
        try {
            a.addProperty("size", (long) Double.parseDouble(r.get("size")));
        } catch (NumberFormatException e) {
            a.addProperty("size", (long) num(a, "size"));
        }
        a.addProperty("targetSdk", r.getInt("targetSdk", (int) num(a, "targetSdk")));
        a.addProperty("minSdk", r.getInt("minSdk", (int) num(a, "minSdk")));
        a.addProperty("isApp", r.getInt("isApp", 1));
        a.addProperty("buildIn", r.getInt("build_in", 0));
        copy(r, a, "type", "appType");
        copy(r, a, "channel", "channel");
        copy(r, a, "group", "appGroup");
        copy(r, a, "extra_info", "extra");
        a.addProperty("activetime", System.currentTimeMillis());
        if (edit && Store.isAdmin(r.user)) {
            a.addProperty("status", 1);
            a.addProperty("passtime", System.currentTimeMillis());
        }
        s.refreshLatest();
        return ok(edit ? "修改成功" : "上传成功，等待审核", s.appView(a));
    }

    private static void copy(Server.Req r, JsonObject a, String param, String field) {
        if (r.params.containsKey(param)) {
            a.addProperty(field, r.get(param));
        }
    }

    private static JsonObject myApps(Store s, Server.Req r) {
        if (r.user == null) {
            return UserApi.needLogin();
        }
        int status = r.getInt("status", 0);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : s.apps.values()) {
            if (r.userId().equals(str(a, "userId")) && (status == 0 || num(a, "status") == status)) {
                all.add(a);
            }
        }
        return Store.page(views(s, sorted(all, "createtime")), r.page());
    }

    private static boolean mayChange(Server.Req r, JsonObject a) {
        return Store.isAdmin(r.user) || r.user != null && r.userId().equals(str(a, "userId"));
    }

    // Deletes one upload record.
    private static JsonObject deleteById(Store s, Server.Req r) {
        JsonObject a = s.apps.get(r.get("packageId"));
        if (a == null) {
            return fail(404, "应用不存在");
        }
        if (!mayChange(r, a)) {
            return fail(403, "没有权限");
        }
        s.apps.remove(r.get("packageId"));
        s.refreshLatest();
        return ok("删除成功");
    }

    // Takes an upload off the shelves (status -1); the uploader is told the reason.
    private static JsonObject takeDown(Store s, Server.Req r) {
        JsonObject a = s.apps.get(r.get("packageId"));
        if (a == null) {
            return fail(404, "应用不存在");
        }
        if (!mayChange(r, a)) {
            return fail(403, "没有权限");
        }
        a.addProperty("status", -1);
        a.addProperty("deleteType", 1);
        s.refreshLatest();
        if (!r.userId().equals(str(a, "userId"))) {
            s.notify(str(a, "userId"), null, "系统", "你的应用已下架", "应用", str(a, "packageId"), str(a, "title"), str(a, "icon"), r.get("reason"), "");
        }
        return ok("下架成功");
    }

    private static JsonObject removeAll(Store s, Server.Req r) {
        if (!Store.isAdmin(r.user)) {
            return fail(403, "没有权限");
        }
        String name = r.get("packetName");
        s.apps.values().removeIf(a -> name.equals(str(a, "packageName")));
        s.refreshLatest();
        return ok("删除成功");
    }

    private static JsonObject ban(Store s, Server.Req r) {
        if (!Store.isAdmin(r.user)) {
            return fail(403, "没有权限");
        }
        String name = r.get("packetName");
        s.config.put("banned:" + name, "1");
        for (JsonObject a : s.apps.values()) {
            if (name.equals(str(a, "packageName"))) {
                a.addProperty("status", -1);
            }
        }
        s.refreshLatest();
        return ok("封禁成功");
    }

    private static JsonObject reviewList(Store s, Server.Req r) {
        if (!Store.isAdmin(r.user)) {
            return fail(403, "没有权限");
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : s.apps.values()) {
            if (num(a, "status") == 3) {
                all.add(a);
            }
        }
        JsonObject o = ok("获取成功", array(s, sorted(all, "createtime"), Integer.MAX_VALUE));
        o.addProperty("hashmore", false);
        return o;
    }

    private static JsonObject pass(Store s, Server.Req r, String id) {
        if (!Store.isAdmin(r.user)) {
            return fail(403, "没有权限");
        }
        JsonObject a = s.apps.get(id);
        if (a == null) {
            return fail(404, "应用不存在");
        }
        a.addProperty("status", 1);
        a.addProperty("passtime", System.currentTimeMillis());
        s.refreshLatest();
        s.notify(str(a, "userId"), null, "系统", "你的应用已通过审核", "应用", id, str(a, "title"), str(a, "icon"), "", "");
        return ok("审核通过成功");
    }

    private static JsonObject passAll(Store s, Server.Req r) {
        if (!Store.isAdmin(r.user)) {
            return fail(403, "没有权限");
        }
        for (String id : r.get("ids").split("-")) {
            if (!id.isEmpty() && s.apps.containsKey(id)) {
                pass(s, r, id);
            }
        }
        return ok("审核通过成功");
    }

    private static JsonObject reject(Store s, Server.Req r) {
        if (!Store.isAdmin(r.user)) {
            return fail(403, "没有权限");
        }
        JsonObject a = s.apps.get(r.get("id"));
        if (a == null) {
            return fail(404, "应用不存在");
        }
        a.addProperty("status", 2);
        s.refreshLatest();
        s.notify(str(a, "userId"), null, "系统", "你的应用被驳回", "应用", str(a, "packageId"), str(a, "title"), str(a, "icon"), r.get("reason"), "");
        return ok("驳回成功");
    }

    /** data: the marketing name of a device model, from the seed's model table. */
    private static JsonObject modelName(Store s, Server.Req r) {
        JsonObject o = ok("获取成功");
        o.addProperty("data", s.config("model:" + r.get("model").trim(), ""));
        return o;
    }
}
