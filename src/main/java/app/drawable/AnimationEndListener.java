/*
 * Redraws a drawable only when its keyframe animation enters or leaves the finished state,
 * recording that state in the shared drawable state.
 */
package app.drawable;

import animation.KeyframeAnimation;

public final class AnimationEndListener
    implements KeyframeAnimation.Listener {
  public final AnimatedDrawableState state;

  public AnimationEndListener(AnimatedDrawableState state) {
    this.state = state;
  }

  @Override
  public final void onValueChanged() {
    AnimatedDrawableState state = this.state;
    boolean ended = state.animator.getAnimatedFraction() == 1.0f;
    // Invalidating only on a change avoids a redraw on every animation tick.
    if (ended != state.ended) {
      state.ended = ended;
      state.drawable.invalidateSelf();
    }
  }
}
