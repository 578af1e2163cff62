/*
 * The popup window is pinned to the top edge across the full width at offset 0,0. modeView is then
 * either faded in or shown at once, sharing fadeAnimation state with the controller.
 */
package app.ui.helpers;

import viewcompat.InsetsCompat;
import viewcompat.ViewState;

import android.view.Gravity;
import android.view.View;

import anim.AnimationCallback;

/**
 * Shows the popup window of a {@link PopupController} and fades its
 * view in when the content view has already been laid out.
 */
public final class PopupShowRunnable implements Runnable {

    public final PopupController holder;

    public PopupShowRunnable(PopupController _holder) {
        holder = _holder;
    }

    @Override
    public final void run() {
        PopupController self = holder;

        self.popupWindow.showAtLocation(self.modeView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);

        // The earlier fade is cancelled first, so two animations never drive modeView's alpha at
        // once.
        final ViewState oldAnimation = self.fadeAnimation;
        if (oldAnimation != null) {
            oldAnimation.cancel();
        }

        // A null or not-yet-laid-out content view, or disabled animations, takes the instant path.
        boolean shouldFade =
                self.animationsEnabled && self.contentView != null && self.contentView.isLaidOut();
        if (shouldFade) {
            // Alpha starts at 0 so the animation to 1 is visible; fadeAnimation is stored before
            // the listener is attached, so onEnd can clear it.
            self.modeView.setAlpha(0f);
            ViewState animation = InsetsCompat.animate(self.modeView);
            animation.alpha(1f);
            self.fadeAnimation = animation;
            animation.setListener(
                    new AnimationCallback(8) {

                        @Override
                        public void onEnd() {
                            // Pinning alpha and clearing the reference leaves the controller ready
                            // for a later run.
                            self.modeView.setAlpha(1f);
                            self.fadeAnimation.setListener(null);
                            self.fadeAnimation = null;
                        }

                        @Override
                        public void onStart() {
                            self.modeView.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            // Alpha is forced to 1 because a fade cancelled above may have left it lower.
            self.modeView.setAlpha(1f);
            self.modeView.setVisibility(View.VISIBLE);
        }
    }
}
