/*
 * Reads the reply to the create-folder request and forwards it to the wrapped callback. A zt value
 * of 1 counts as success, and the text field is passed on as the new folder id. Any other zt
 * reports an empty id with false.
 */
package app.ixnofen;

import java.io.IOException;

import okhttp3.Call;
import http.HttpCallback;
import http.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusCallback implements HttpCallback {
    public final FolderInitializer.FolderCallback callback;

    public StatusCallback(FolderResolver.FolderIdSaver folderIdSaver) {
        this.callback = folderIdSaver;
    }

    @Override // HttpCallback
    public final void onFailure(Call call, IOException e) {
        this.callback.getClass();
    }

    @Override // HttpCallback
    public final void onResponse(Call call, HttpResponse response) throws IOException {
        FolderInitializer.FolderCallback folderCallback = this.callback;
        String json = response.body.string();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("zt") == 1) {
                folderCallback.onFolderResult(jsonObject.getString("text"), true);
            } else {
                folderCallback.onFolderResult("", false);
            }
        } catch (JSONException e) {
            folderCallback.getClass();
        }
    }
}
