package com.elderex.server;

// Stand-in for the cloud drive's pages the app posts to (reached through the run's hosts file):
// doupload.php (task 47 lists folders, task 2 makes one, task 22 gives a file's share link and
// password) and fileup.php (task 1 stores an uploaded file). The drive account is the ylogin value
// of the request's cookie. Uploaded files are kept in the stand-in's files and served back at
// their share link.

import static com.elderex.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class CloudDriveApi {
    private CloudDriveApi() {
    }

    /** Where the share links point: the drive's host, whose /files/drive/ paths serve the uploads. */
    static final String SHARE_HOST = "https://pc.woozooo.com/files/drive";

    static void register(Server server) {
        Store s = server.state();
        server.route("/doupload.php", r -> action(s, r));
        server.route("/fileup.php", r -> upload(s, r));
    }

    /** The drive account of the request: ylogin=... in its cookie, or "" when not logged in. */
    static String account(Server.Req r) {
        for (String part : r.cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("ylogin")) {
                return kv[1].trim();
            }
        }
        return "";
    }

    static JsonObject answer(int zt, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("zt", zt);
        o.addProperty("info", info);
        return o;
    }

    private static JsonObject action(Store s, Server.Req r) {
        String account = account(r);
        if (account.isEmpty()) {
            return answer(9, "登录信息失效，请重新登录");
        }
        switch (r.get("task")) {
            case "47":
                return folders(s, account, root(r.get("folder_id")));
            case "2":
                return newFolder(s, account, root(r.get("parent_id")), r.get("folder_name").trim());
            case "22":
                return share(s, account, r.get("file_id"));
            default:
                return answer(0, "未知操作");
        }
    }

    // -1 and 0 both name the top folder.
    private static String root(String folderId) {
        return folderId.isEmpty() || folderId.equals("-1") ? "0" : folderId;
    }

    private static JsonObject folders(Store s, String account, String parent) {
        JsonArray text = new JsonArray();
        for (JsonObject f : s.driveFolders.values()) {
            if (account.equals(str(f, "account")) && parent.equals(str(f, "parent_id"))) {
                JsonObject item = new JsonObject();
                item.addProperty("name", str(f, "name"));
                item.addProperty("fol_id", str(f, "fol_id"));
                text.add(item);
            }
        }
        JsonObject o = answer(1, "success");
        o.add("text", text);
        return o;
    }

    private static JsonObject newFolder(Store s, String account, String parent, String name) {
        if (name.isEmpty()) {
            return answer(0, "文件夹名称不能为空");
        }
        if (!parent.equals("0") && !owns(s.driveFolders.get(parent), account)) {
            return answer(0, "上级文件夹不存在");
        }
        JsonObject f = new JsonObject();
        f.addProperty("fol_id", s.nextId(""));
        f.addProperty("account", account);
        f.addProperty("parent_id", parent);
        f.addProperty("name", name);
        s.driveFolders.put(str(f, "fol_id"), f);
        JsonObject o = answer(1, "创建成功");
        o.addProperty("text", str(f, "fol_id"));
        return o;
    }

    private static boolean owns(JsonObject item, String account) {
        return item != null && account.equals(str(item, "account"));
    }

    private static JsonObject share(Store s, String account, String fileId) {
        JsonObject file = s.driveFiles.get(fileId);
        if (!owns(file, account)) {
            return answer(0, "文件不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("f_id", str(file, "f_id"));
        info.addProperty("is_newd", SHARE_HOST);
        info.addProperty("onof", "1");
        info.addProperty("pwd", str(file, "pwd"));
        JsonObject o = answer(1, "success");
        o.add("info", info);
        return o;
    }

    // task 1: the multipart form's name, folder_id_bb_n and upload_file.
    private static JsonObject upload(Store s, Server.Req r) {
        String account = account(r);
        if (account.isEmpty()) {
            return answer(9, "登录信息失效，请重新登录");
        }
        Map<String, byte[]> form = multipart(r.body);
        byte[] data = form.get("upload_file");
        if (!"1".equals(text(form, "task")) || data == null || data.length == 0) {
            return answer(0, "上传失败，没有文件");
        }
        String folder = root(text(form, "folder_id_bb_n"));
        if (!folder.equals("0") && !owns(s.driveFolders.get(folder), account)) {
            return answer(0, "文件夹不存在");
        }
        String id = s.nextId("");
        JsonObject file = new JsonObject();
        file.addProperty("id", id);
        file.addProperty("f_id", "i" + Integer.toHexString(id.hashCode()) + id);
        file.addProperty("account", account);
        file.addProperty("folder_id", folder);
        file.addProperty("name_all", text(form, "name"));
        file.addProperty("size", data.length);
        file.addProperty("pwd", String.format("%04x", (id.hashCode() * 31 + data.length) & 0xffff));
        s.driveFiles.put(id, file);
        s.files.put("/files/drive/" + str(file, "f_id"), data);
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("f_id", str(file, "f_id"));
        item.addProperty("name_all", str(file, "name_all"));
        item.addProperty("size", data.length);
        JsonArray text = new JsonArray();
        text.add(item);
        JsonObject o = answer(1, "上传成功");
        o.add("text", text);
        return o;
    }

    private static String text(Map<String, byte[]> form, String name) {
        byte[] v = form.get(name);
        return v == null ? "" : new String(v, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by field name; the boundary is its first line. */
    static Map<String, byte[]> multipart(byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int eol = all.indexOf("\r\n");
        if (!all.startsWith("--") || eol < 0) {
            return parts;
        }
        String boundary = all.substring(0, eol);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            int at = headers.indexOf("name=\"");
            if (at < 0) {
                continue;
            }
            String name = headers.substring(at + 6, headers.indexOf('"', at + 6));
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            parts.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
