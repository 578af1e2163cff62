package app.apk;

import android.content.Context;
import android.os.AsyncTask;

import com.elderex.apps.entity.ApkInfo;

/**
 * Parses an APK off the main thread and hands the result to the callback on the main thread.
 */
public final class ApkInfoLoader extends AsyncTask<Void, Void, ApkInfo> {
    public final Context context;
    public final String path;
    public final ApkParser.ApkParseCallback callback;

    public ApkInfoLoader(Context context, String path, ApkParser.ApkParseCallback callback) {
        // Keeps the application context, so the task holds no activity while it parses.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.path = path;
        this.callback = callback;
    }

    @Override
    protected ApkInfo doInBackground(Void... voids) {
        return ApkParser.parse(context, path);
    }

    @Override
    protected void onPostExecute(ApkInfo apkInfo) {
        // apkInfo is never null, because parse always returns an object.
        callback.onParsed(apkInfo);
    }
}
