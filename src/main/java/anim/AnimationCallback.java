package anim;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * View animation listener with plain start and end hooks; subclasses override the ones they need.
 */
public class AnimationCallback implements ViewPropertyAnimatorListener {
    /**
     * Stored for subclasses; the hooks here ignore it.
     */
    public final int kind;

    public AnimationCallback(int kind) {
        this.kind = kind;
    }

    public void onStart() {
    }

    public void onEnd() {
    }

    @Override
    public void onAnimationStart(View view) {
        onStart();
    }

    @Override
    public void onAnimationEnd(View view) {
        onEnd();
    }

    /**
     * A cancel calls no hook, so subclasses cannot react to it here.
     */
    @Override
    public void onAnimationCancel(View view) {
    }
}
