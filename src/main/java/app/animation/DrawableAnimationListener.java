/*
 * Base listener whose start and end hooks do nothing until a subclass overrides them.
 */
package app.animation;

import android.graphics.drawable.Drawable;

public abstract class DrawableAnimationListener {
    public DrawableAnimationForwarder callback;

    public void onAnimationEnd(Drawable drawable) {
    }

    public void onAnimationStart(Drawable drawable) {
    }
}
