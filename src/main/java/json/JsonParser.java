package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's one Gson. fromJson, parse and parseObject take the class first, then the JSON text;
 * the (json, Type) forms are for generic lists.
 */
public final class JsonParser {
    /**
     * Gson instances hold no per-call state, so this single one is shared by every caller.
     */
    private static final JsonParser INSTANCE = new JsonParser();
    private static final Gson GSON = new Gson();

    public static JsonParser getInstance() {
        return INSTANCE;
    }

    public static JsonParser instance() {
        return INSTANCE;
    }

    public static Gson getGson() {
        return GSON;
    }

    /**
     * Argument order is class first, then JSON text, the reverse of Gson's own fromJson.
     */
    public <T> T fromJson(Class<T> cls, String json) {
        return GSON.fromJson(json, cls);
    }

    /**
     * Takes a Type so a generic list keeps its element type.
     */
    public <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public <T> T parse(Class<T> cls, String json) {
        return fromJson(cls, json);
    }

    public <T> T parseObject(Class<T> cls, String json) {
        return fromJson(cls, json);
    }

    public <T> T parseType(String json, Type type) {
        return fromJson(json, type);
    }

    public String toJson(Object object) {
        return GSON.toJson(object);
    }
}
