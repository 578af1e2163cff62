/*
 * Handles the outcome of the folder lookup. A found id is cached in MMKV at once. Otherwise a
 * create-folder request is posted, StatusCallback parses the reply, and FolderIdSaver caches the
 * new id. Both paths write the same key, so the next ensureFolder call skips the network.
 */
package app.ixnofen;

import com.tencent.mmkv.MMKV;

import app.session.UserSession;

import okhttp3.FormBody;
import download.HttpClient;
import okhttp3.Request;

public final class FolderResolver implements FolderInitializer.FolderCallback {

    /**
     * Last step of the chain; on failure nothing is written, so a later ensureFolder run repeats
     * the lookup and the creation.
     */
    public static final class FolderIdSaver implements FolderInitializer.FolderCallback {
        public final String folderId;

        public FolderIdSaver(String str) {
            this.folderId = str;
        }

        @Override // FolderInitializer.FolderCallback
        public final void onFolderResult(String result, boolean success) {
            if (success) {
                MMKV.defaultMMKV().encode("lanzouyun_folder_id", result);
            }
        }
    }

    @Override // FolderInitializer.FolderCallback
    public final void onFolderResult(String result, boolean success) {
        if (success) {
            MMKV.defaultMMKV().encode("lanzouyun_folder_id", result);
            return;
        }
        // folder not found: create it in the root folder
        FolderIdSaver folderIdSaver = new FolderIdSaver(result);
        HttpClient client = new HttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("task", "2");
        formBuilder.add("parent_id", "0");
        // Must equal FolderListCallback.folderName, or later lookups will not find this folder and
        // will create another one.
        formBuilder.add("folder_name", "应用乐园");
        FormBody form = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://pc.woozooo.com/doupload.php");
        requestBuilder.addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/110.0.0.0 Safari/537.36");
        requestBuilder.addHeader("Cookie", UserSession.getIxnofenCookie());
        requestBuilder.post(form);
        client.newCall(requestBuilder.build()).enqueue(new StatusCallback(folderIdSaver));
    }
}
