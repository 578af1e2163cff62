/*
 * Keeps a list of tracked entries and a reference to the currently running animator. One shared
 * listener is attached to every animator passed to addAnimator, and it clears the running
 * reference when that same animator ends.
 */
package app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorTracker
{
    public final AnimatorListenerAdapter animatorListener;
    public ValueAnimator runningAnimator;
    public final ArrayList<TrackedAnimation> trackedAnimations = new ArrayList<TrackedAnimation>();

    public AnimatorTracker() {
        this.runningAnimator = null;
        // Clears the running animator once it has finished
        this.animatorListener = new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(final Animator animator) {
                // Identity check: if an animator that is no longer the running one ends, the
                // current reference is left intact.
                if (AnimatorTracker.this.runningAnimator == animator)
                    AnimatorTracker.this.runningAnimator = null;

            }
        };
    }

    public final void addAnimator(int[] states, ValueAnimator animator) {
        final TrackedAnimation animation = new TrackedAnimation();
        // The same listener instance is attached to each animator, so one end handler serves all
        // of them.
        animator.addListener(this.animatorListener);
        this.trackedAnimations.add(animation);
    }

    public static final class TrackedAnimation
    {
    }
}
