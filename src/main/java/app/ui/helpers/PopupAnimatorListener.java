/*
 * On start, the listener makes modeView visible and refreshes insets on its parent. On end, it
 * pins alpha at 1 and removes the finished animation from the controller.
 */
package app.ui.helpers;

import viewcompat.InsetsCompat;
import viewcompat.ViewState;

import android.view.View;

import anim.AnimationCallback;

import java.util.WeakHashMap;

/**
 * Handles animation state changes for the {@link PopupController}.
 */
public final class PopupAnimatorListener extends AnimationCallback {

    public final PopupController holder;

    public PopupAnimatorListener(PopupController _holder) {
        super(8);
        holder = _holder;
    }

    @Override
    public void onEnd() {
        PopupController self = holder;

        self.modeView.setAlpha(1f);
        // Clearing fadeAnimation means the next show finds nothing to cancel.
        self.fadeAnimation.setListener(null);
        self.fadeAnimation = null;
    }

    @Override
    public void onStart() {
        PopupController self = holder;

        self.modeView.setVisibility(View.VISIBLE);

        // Insets are refreshed only when the parent is a View.
        if (self.modeView.getParent() instanceof View) {
            View parent = (View) self.modeView.getParent();
            WeakHashMap<View, ViewState> map = InsetsCompat.animatorMap;
            InsetsCompat.Impl.refresh(parent);
        }
    }
}
