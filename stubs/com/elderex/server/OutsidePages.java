package com.elderex.server;

// Stand-in for the outside pages the app reads (not their sites): the app-store pages of a package
// (app.mi.com, sj.qq.com, www.appchina.com, www.coolapk.com), made from the app the stand-in holds
// under that package name, and the picture searches (pic.sogou.com, image.baidu.com, weread.qq.com,
// search.douban.com), answered from the pictures the stand-in holds whose names contain the
// keyword. Each answer carries only the fields and markers the app's readers look for.

import static com.elderex.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class OutsidePages {
    private OutsidePages() {
    }

    static void register(Server server) {
        Store s = server.state();
        // the app-store pages: screenshots, introduction, developer, version and its release notes
        server.page("/details", (r, rest) -> mi(s, held(s, r.get("id"))));
        server.page("/appdetail/", (r, rest) -> tencent(s, rest, held(s, rest)));
        server.page("/app/", (r, rest) -> appChina(s, held(s, rest)));
        server.page("/apk/", (r, rest) -> coolApk(held(s, rest)));
        // the picture searches, each paged the way the app asks
        server.route("/napi/pc/searchList", r -> sogou(s, r));
        server.page("/search/index", (r, rest) -> baidu(s, r));
        server.route("/web/search/global", r -> books(s, r));
        server.page("/movie/subject_search", (r, rest) -> movies(s, r));
    }

    // ---- app-store pages ----

    /** The newest accepted version of the package, or null when the stand-in holds none. */
    private static JsonObject held(Store s, String packageName) {
        List<JsonObject> apps = s.currentApps(a -> str(a, "packageName").equals(packageName));
        return apps.isEmpty() ? null : apps.get(0);
    }

    private static String page(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static String lines(String text) {
        return text.replace("\r", "").replace("\n", "<br />");
    }

    private static String images(Store s, JsonObject a, String open, String close) {
        StringBuilder out = new StringBuilder();
        for (String shot : screenshots(a)) {
            out.append(open).append("<img src=\"").append(s.imageUrl(shot)).append("\">").append(close);
        }
        return out.toString();
    }

    private static String mi(Store s, JsonObject a) {
        if (a == null) {
            return page("应用商店", "");
        }
        return page(str(a, "title"), "<div> <h3>应用介绍</h3><p class=\"pslide\">" + lines(str(a, "introduce"))
                + "</p> <h3 class=\"special-h3\">新版特性</h3><p class=\"pslide\">" + lines(str(a, "updateContent")) + "</p></div>"
                + "<div><div>版本号</div><div style=\"float:right;\">" + str(a, "versionName")
                + "</div><div style=\"float: left\">开发者</div><div>" + str(a, "author") + "</div></div>"
                + "<div class=\"img-list\">" + images(s, a, "", "") + "</div>");
    }

    private static String tencent(Store s, String packageName, JsonObject a) {
        if (a == null) {
            return page("应用宝", "");
        }
        JsonObject data = new JsonObject();
        data.addProperty("pkgname", packageName);
        data.addProperty("description", str(a, "introduce"));
        data.addProperty("public_time", str(a, "createtime"));
        return page(str(a, "title"), "<p>开发者：</p><p>" + str(a, "author") + "</p>"
                + "<div dt-eid=\"game_img\">" + images(s, a, "<picture>", "</picture>") + "</div>"
                + "<script>" + Server.GSON.toJson(data) + "</script>");
    }

    private static String appChina(Store s, JsonObject a) {
        if (a == null) {
            return page("应用汇", "");
        }
        return page(str(a, "title"), "<ul><li>版本\u00a0" + str(a, "versionName") + "</li></ul>"
                + "<div class=\"App_SpreadContent App_Introduce\">" + lines(str(a, "introduce"))
                + "<div class=\"get_more\">加载更多</div></div>"
                + "<h2>版本更新</h2><div class=\"App_SpreadContent App_Update\"><span>" + lines(str(a, "updateContent")) + "</span></div>"
                + "<h2>应用截图</h2><div class=\"App_ImgBox\">" + images(s, a, "", "") + "</div>");
    }

    private static String coolApk(JsonObject a) {
        if (a == null) {
            return page("酷安", "");
        }
        return page(str(a, "title"), "<p class=\"list_app_info\">" + str(a, "versionName") + "</p>"
                + " <p class=\"apk_left_title_info\">" + lines(str(a, "updateContent")) + "</p>");
    }

    /** The screenshot addresses in the app's shortcuts list. */
    private static List<String> screenshots(JsonObject a) {
        List<String> out = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(str(a, "shortcuts")).getAsJsonArray()) {
                if (e.isJsonObject() && !str(e.getAsJsonObject(), "url").isEmpty()) {
                    out.add(str(e.getAsJsonObject(), "url"));
                }
            }
        } catch (RuntimeException e) {
            // no list: no screenshots
        }
        return out;
    }

    // ---- picture searches ----

    /**
     * The pictures the stand-in holds whose names contain the keyword, as {name, address}: the
     * apps' icons and screenshots by the app's title, the topics' icons by the topic's name, the
     * banners by their title and the users' avatars by the user's name.
     */
    private static List<String[]> pictures(Store s, String keyword) {
        String k = keyword.trim().toLowerCase();
        List<String[]> out = new ArrayList<>();
        if (k.isEmpty()) {
            return out;
        }
        for (JsonObject a : s.currentApps(a -> str(a, "title").toLowerCase().contains(k))) {
            add(s, out, str(a, "title"), str(a, "icon"));
            for (String shot : screenshots(a)) {
                add(s, out, str(a, "title"), shot);
            }
        }
        for (JsonObject t : s.topics.values()) {
            if (str(t, "topicName").toLowerCase().contains(k)) {
                add(s, out, str(t, "topicName"), str(t, "topicIcon"));
            }
        }
        for (JsonObject b : s.banners) {
            if (str(b, "title").toLowerCase().contains(k)) {
                add(s, out, str(b, "title"), str(b, "banner"));
            }
        }
        for (JsonObject u : s.users.values()) {
            if (str(u, "userName").toLowerCase().contains(k)) {
                add(s, out, str(u, "userName"), str(u, "userIcon"));
            }
        }
        return out;
    }

    private static void add(Store s, List<String[]> out, String name, String stored) {
        if (!stored.isEmpty()) {
            out.add(new String[]{name, s.imageUrl(stored)});
        }
    }

    /** One page of the matches: count of them from the offset. */
    private static List<String[]> slice(List<String[]> all, int from, int count) {
        return all.subList(Math.min(Math.max(0, from), all.size()), Math.min(Math.max(0, from) + Math.max(0, count), all.size()));
    }

    private static JsonArray items(List<String[]> pictures, String titleKey, String urlKey) {
        JsonArray out = new JsonArray();
        for (String[] p : pictures) {
            JsonObject item = new JsonObject();
            item.addProperty(titleKey, p[0]);
            item.addProperty(urlKey, p[1]);
            out.add(item);
        }
        return out;
    }

    // {"status", "data": {"items": [{title, picUrl}]}}, xml_len items from start
    private static JsonObject sogou(Store s, Server.Req r) {
        JsonObject data = new JsonObject();
        data.add("items", items(slice(pictures(s, r.get("query")), r.getInt("start", 0), r.getInt("xml_len", 48)), "title", "picUrl"));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("data", data);
        return answer;
    }

    // The results page names the keyword and hands its pictures to app.setData('imgData', ...), 30 from pn.
    private static String baidu(Store s, Server.Req r) {
        JsonObject data = new JsonObject();
        data.add("data", items(slice(pictures(s, r.get("word")), r.getInt("pn", 0), 30), "fromPageTitleEnc", "thumbURL"));
        return page(r.get("word"), "<script>app.setData('imgData', " + Server.GSON.toJson(data) + ");</script>");
    }

    // {"books": [{"bookInfo": {title, cover}}]}, up to count
    private static JsonObject books(Store s, Server.Req r) {
        JsonArray books = new JsonArray();
        for (JsonElement item : items(slice(pictures(s, r.get("keyword")), 0, r.getInt("count", 20)), "title", "cover")) {
            JsonObject book = new JsonObject();
            book.add("bookInfo", item);
            books.add(book);
        }
        JsonObject answer = new JsonObject();
        answer.add("books", books);
        return answer;
    }

    // The results page's script sets window.__DATA__ = {"items": [{title, cover_url}]};
    private static String movies(Store s, Server.Req r) {
        JsonObject data = new JsonObject();
        data.add("items", items(pictures(s, r.get("search_text")), "title", "cover_url"));
        return page(r.get("search_text"), "<script>window.__DATA__ = " + Server.GSON.toJson(data) + ";</script>");
    }
}
