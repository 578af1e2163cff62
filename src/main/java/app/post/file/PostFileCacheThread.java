/*
 * Copies a file into the activity's cache directory on this thread and then hands the result to
 * the activity's handler. The handler gets a PostTaskRunnable carrying this thread, code 2 and the
 * string returned by ApkFileUtils.copyToDirectory.
 */
package app.post.file;

import com.elderex.apps.post.files.postFileActivity;

import base.BaseActivity;

import app.apk.ApkFileUtils;

import app.forum.listeners.PostTaskRunnable;

public final class PostFileCacheThread extends Thread {
    public final postFileActivity activity;
    public final String path;
    public final String prefix;
    public final String suffix;

    public PostFileCacheThread(postFileActivity activity, String path, String prefix, String suffix) {
        this.activity = activity;
        this.path = path;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public final void run() {
        super.run();
        postFileActivity activity = this.activity;
        BaseActivity context = activity.context;
        // The copy's name is the prefix joined directly to the suffix with no separator, so "img_"
        // and ".png" give "img_.png".
        String newName = prefix + suffix;
        String cachePath = activity.getCacheDir().getAbsolutePath();
        String result = ApkFileUtils.copyToDirectory(context, this.path, newName, cachePath);
        activity.handler.post(new PostTaskRunnable(this, 2, result));
    }
}
