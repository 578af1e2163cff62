/*
 * Adapts the platform Animatable2 animation callback to a DrawableAnimationListener, passing each
 * start and end event, with its drawable, straight to the wrapped listener.
 */
package app.animation;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class DrawableAnimationForwarder extends Animatable2.AnimationCallback {
    public final DrawableAnimationListener listener;

    public DrawableAnimationForwarder(DrawableAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Drawable drawable) {
        listener.onAnimationStart(drawable);
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        listener.onAnimationEnd(drawable);
    }
}
