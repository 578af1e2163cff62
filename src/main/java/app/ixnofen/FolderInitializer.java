/*
 * Makes sure the logged-in cloud account has the app's folder and that its id is cached in MMKV.
 * ensureFolder does nothing without a stored cookie, or when an id is already stored. Otherwise it
 * posts a root folder-list request, and FolderListCallback hands the result to FolderResolver,
 * which stores the id or creates the folder. All requests run asynchronously, so the id is not yet
 * available when ensureFolder returns.
 */
package app.ixnofen;

import android.os.Handler;

import com.tencent.mmkv.MMKV;

import app.session.UserSession;

import text.slice.TextSlicer;

import okhttp3.FormBody;
import download.HttpClient;
import okhttp3.Request;

public final class FolderInitializer {

    /**
     * Receives a folder id and whether it was found or created; an empty id goes with false.
     */
    public interface FolderCallback {
        void onFolderResult(String result, boolean success);
    }

    public static void ensureFolder() {
        if (!MMKV.defaultMMKV().containsKey("cookie_lanzouyun")) {
            return;
        }
        new Handler();
        // Checking the cached id first stops repeated calls from sending requests once the folder
        // is known.
        if (!MMKV.defaultMMKV().containsKey("lanzouyun_folder_id")) {
            FolderResolver folderResolver = new FolderResolver();
            HttpClient client = new HttpClient();
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("task", "47");
            formBuilder.add("folder_id", "-1");
            FormBody form = formBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            // the uid is the value of the ylogin cookie
            StringBuilder sb = new StringBuilder("https://pc.woozooo.com/doupload.php?uid=");
            // A ";" is appended so the value is still found when ylogin is the last cookie and has
            // no delimiter after it.
            sb.append(TextSlicer.substringBetween(UserSession.getIxnofenCookie() + ";", "ylogin=", ";"));
            requestBuilder.url(sb.toString());
            requestBuilder.addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/110.0.0.0 Safari/537.36");
            requestBuilder.addHeader("Cookie", UserSession.getIxnofenCookie());
            requestBuilder.post(form);
            client.newCall(requestBuilder.build()).enqueue(new FolderListCallback(folderResolver));
        }
    }
}
