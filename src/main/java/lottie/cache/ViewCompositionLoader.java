/*
 * A Callable that loads a raw resource composition for a view using the view's context. When the
 * view's cacheComposition flag is set at call time, the load uses a key from
 * rawResourceKey(rawRes, context). Otherwise it passes null in place of a key.
 */
package lottie.cache;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class ViewCompositionLoader implements Callable {
    public final LottieAnimationView view;
    public final int rawResId;

    public ViewCompositionLoader(LottieAnimationView view, int rawResId) {
        this.view = view;
        this.rawResId = rawResId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        boolean cache = this.view.cacheComposition;
        int rawRes = this.rawResId;
        Context context = this.view.getContext();
        if (cache) {
            return CancelClickListener.loadRawResource(context, rawRes, CancelClickListener.rawResourceKey(rawRes, context));
        }
        return CancelClickListener.loadRawResource(context, rawRes, null);
    }
}
