/*
 * Relays each animation frame's value, together with the target fixed at construction, to a
 * ValueOwner.
 */
package app.notification;

import android.animation.ValueAnimator;

/** Forwards one ValueAnimator update to its owner. */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ValueOwner owner;
    public final float target;

    public ValueUpdateListener(ValueOwner owner, float target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast assumes a float animator; any other value type throws a ClassCastException.
        float value = (Float) animator.getAnimatedValue();
        owner.onValueChanged(value, target);
    }
}
