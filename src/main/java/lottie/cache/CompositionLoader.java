/*
 * A Callable that loads a composition through CancelClickListener, choosing the work by the kind
 * its constructor sets. The view constructor sets kind 0, which loads the named asset using the
 * view's context. The stream constructor sets kind 1, which parses the stream. The view's
 * cacheComposition flag is read when call() runs, not when the loader is built.
 */
package lottie.cache;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class CompositionLoader implements Callable {
    // 0: load an asset for a view, 1: parse a stream
    public final int kind;
    public final Object source;
    public final String key;

    public CompositionLoader(LottieAnimationView view, String key) {
        this.kind = 0;
        this.source = view;
        this.key = key;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String key = this.key;
        Object source = this.source;
        switch (this.kind) {
            case 0:
                {
                    LottieAnimationView view = (LottieAnimationView) source;
                    boolean cache = view.cacheComposition;
                    Context context = view.getContext();
                    CompositionTask task;
                    if (cache) {
                        HashMap map = CancelClickListener.taskCache;
                        // The cache key prefixes the asset name, so asset "a.json" gets the key
                        // "asset_a.json". The branch below passes null instead of a key.
                        task = CancelClickListener.loadAsset(context, key, "asset_" + key);
                    } else {
                        task = CancelClickListener.loadAsset(context, key, null);
                    }
                    return task;
                }
            default:
                // Reached for kind 1. The stream constructor leaves key null, so the stream is
                // parsed with a null key.
                return CancelClickListener.loadStream((InputStream) source, key);
        }
    }

    public CompositionLoader(ByteArrayInputStream stream) {
        this.kind = 1;
        this.source = stream;
        this.key = null;
    }
}
