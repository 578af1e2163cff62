/*
 * Handles the HTTP reply for a ChannelDialog and reports each outcome by posting a runnable to the
 * owner's handler. A body that contains "title" is parsed as a JSON object, and its "data" string
 * is read as a list of packages that is posted with code 8. A body without "title", any parsing
 * exception, or a network failure instead posts a TaskRunnable with code 27.
 */
package com.elderex.apps.dialog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public final class DataResponseCallback implements download.HttpClient.HttpCallback {
    public final ChannelDialog owner;

    public DataResponseCallback(ChannelDialog dialog) {
        this.owner = dialog;
    }

    @Override // download.HttpClient.HttpCallback
    public void onFailure(IOException e) {
        // Network failures are logged and lead to action 27, the same as a failed result.
        e.printStackTrace();
        this.owner.handler.post(new tasks.TaskRunnable(this.owner, 27));
    }

    @Override // download.HttpClient.HttpCallback
    public void onResponse(http.HttpResponse response) {
        try {
            final String data = response.body.string();
            System.out.println("data = " + data);
            // This is only a substring test: a body with "title" but no "data" string throws in
            // getString and ends up in the catch block.
            if (data.contains("title")) {
                JSONObject object = new JSONObject(data);
                String dataString = object.getString("data");

                Type type = new PackageListTypeToken(this).getType();
                final ArrayList list = (ArrayList) json.JsonParser.getInstance().fromJson(dataString, type);

                this.owner.handler.post(new app.ui.helpers.DispatchRunnable(this, 8, list));
            } else {
                this.owner.handler.post(new tasks.TaskRunnable(this.owner, 27));
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.handler.post(new tasks.TaskRunnable(this.owner, 27));
        }
    }
}
