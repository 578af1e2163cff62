/*
 * Parses the root folder listing and tells the stored callback whether an entry named folderName
 * exists, passing that entry's id.
 */
package app.ixnofen;

import java.io.IOException;

import okhttp3.Call;
import http.HttpCallback;
import http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FolderListCallback implements HttpCallback {
    public final FolderInitializer.FolderCallback callback;
    /**
     * Compared with equals, so the listed name must match exactly, including case and whitespace.
     */
    public final String folderName;

    public FolderListCallback(FolderResolver folderResolver) {
        this.callback = folderResolver;
        this.folderName = "应用乐园";
    }

    @Override // HttpCallback
    public final void onFailure(Call call, IOException e) {
        this.callback.getClass();
    }

    @Override // HttpCallback
    public final void onResponse(Call call, HttpResponse response) throws IOException {
        String json = response.body.string();
        String folderId = "";
        boolean found = false;
        try {
            // search the folder listing for the app's folder
            JSONArray folders = new JSONObject(json).getJSONArray("text");
            int i = 0;
            while (true) {
                if (i >= folders.length()) {
                    break;
                }
                JSONObject folder = (JSONObject) folders.get(i);
                if (folder.getString("name").equals(this.folderName)) {
                    found = true;
                    folderId = folder.getString("fol_id");
                    break;
                }
                i++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached whenever the body was read, so the callback fires even on bad JSON; an
        // IOException while reading the body propagates instead.
        this.callback.onFolderResult(folderId, found);
    }
}
