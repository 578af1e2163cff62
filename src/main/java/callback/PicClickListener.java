package callback;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.pic;
import com.elderex.apps.topic.searchIcon.SearchIconFragment;

import java.io.File;

import download.FileDownloader;

/**
 * Click on a search result picture. Kind 0 (card items) downloads the picture with a progress
 * dialog; kind 1 (vertical items, whose hosts want a Referer) loads it through Glide with that
 * header into Glide's cache. Either way the file goes to the adapter's listener.
 */
public final class PicClickListener implements View.OnClickListener {
    public final SearchIconFragment.PicAdapter adapter;
    public final pic item;
    public final int kind;

    public PicClickListener(SearchIconFragment.PicAdapter adapter, pic item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (kind == 0) {
            DialogManager.getInstance().showProgress(context, "下载中...");
            // The timestamp gives each download its own file in the cache directory, so clicks in
            // different milliseconds don't share a file.
            File file = new File(context.getCacheDir(), "icon_" + System.currentTimeMillis() + ".png");
            FileDownloader.download(item.getUrl(), file.getAbsolutePath(), adapter.new ImageDownloadListener(adapter));
            return;
        }
        SearchIconFragment.PicAdapter.ImageCacheListener listener = adapter.new ImageCacheListener(adapter);
        GlideUrl url = new GlideUrl(item.getUrl(),
                new LazyHeaders.Builder().addHeader("Referer", "https://search.douban.com").build());
        // The application context keeps the background thread from holding the activity.
        Context appContext = context.getApplicationContext();
        // submit().get() blocks until Glide finishes, so it must not run on the main thread.
        new Thread(() -> {
            try {
                listener.onSuccess(Glide.with(appContext).asFile().load(url).submit().get());
            } catch (Exception e) {
                // Any failure, including interruption or a failed load, reaches the listener on
                // this background thread.
                listener.onFailure(e);
            }
        }).start();
    }
}
