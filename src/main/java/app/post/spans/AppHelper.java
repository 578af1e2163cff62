/*
 * Small holder whose meaning depends on kind. The int constructor fills value with a keyword map
 * unless kind is 9, and the other constructors store a WebView or any object. getInstance lazily
 * builds a shared kind-0 instance. findKeyword scans that map for a keyword contained in a given
 * text.
 */
package app.post.spans;

import android.webkit.WebView;
import android.widget.LinearLayout;


import java.util.HashMap;
import java.util.Set;




















public class AppHelper {
    public static AppHelper instance;
    public final int kind;
    /**
     * Holds the keyword HashMap, a WebView, some other object, or null for kind 9. findKeyword
     * casts it to HashMap, so it only works when value is that map or null.
     */
    public Object value;

    public AppHelper(int i) {
        this.kind = i;
        switch (i) {
            case 9: break;
            default:
                // keywords reported by findKeyword
                this.value = new HashMap();
                ((HashMap) this.value).put("共产党", "");
                ((HashMap) this.value).put("习近平", "");
                ((HashMap) this.value).put("文化大革命", "");
                ((HashMap) this.value).put("文革", "");
                ((HashMap) this.value).put("他妈的", "");
                ((HashMap) this.value).put("纳粹", "");
                ((HashMap) this.value).put("共产", "");
                ((HashMap) this.value).put("胡锦涛", "");
                ((HashMap) this.value).put("邓小平", "");
                ((HashMap) this.value).put("李克强", "");
                ((HashMap) this.value).put("草你妈", "");
                ((HashMap) this.value).put("政府", "");
                ((HashMap) this.value).put("迷奸", "");
                ((HashMap) this.value).put("强奸", "");
                ((HashMap) this.value).put("毛泽东", "");
                ((HashMap) this.value).put("朱德", "");
                ((HashMap) this.value).put("彭德怀", "");
                ((HashMap) this.value).put("江青", "");
                ((HashMap) this.value).put("三人帮", "");
                ((HashMap) this.value).put("林彪", "");
                ((HashMap) this.value).put("习主席", "");
                ((HashMap) this.value).put("毛主席", "");
                ((HashMap) this.value).put("VPN", "");
                ((HashMap) this.value).put("vpn", "");
                ((HashMap) this.value).put("翻墙", "");
                ((HashMap) this.value).put("黄游", "");
                break;
        }
    }

    /**
     * Lazy creation runs under the class lock, so concurrent first calls get the same instance.
     */
    public static synchronized AppHelper getInstance() {
        AppHelper appHelper;
        synchronized (AppHelper.class) {
            if (instance == null) {
                instance = new AppHelper(0);
            }
            appHelper = instance;
        }
        return appHelper;
    }

    /**
     * Returns an empty string when the text is null, the map is null or empty, or no keyword
     * occurs in the text. HashMap iteration order is unspecified, so when several keywords match,
     * which one comes back is not fixed. For example, text containing "共产党" matches both "共产党" and
     * "共产", and either may be returned.
     */
    public String findKeyword(String str) {
        if (str != null && this.value != null && !((HashMap) this.value).isEmpty()) {
            for (String keyword : (Set<String>) ((HashMap) this.value).keySet()) {
                if (str.contains(keyword)) {
                    return keyword;
                }
            }
        }
        return "";
    }

    /**
     * Sets kind 10 and keeps only the WebView; the layout argument is not stored.
     */
    public AppHelper(LinearLayout linearLayout, WebView webView) {
        this.kind = 10;
        this.value = webView;
    }

    /**
     * Stores any object under a caller-chosen kind; no keyword map is built, so findKeyword only
     * works here when obj is such a map or null.
     */
    public AppHelper(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }
}
