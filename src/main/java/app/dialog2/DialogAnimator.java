/*
 * Plays a dialog holder's enter and exit animations. The holder's view runs a view animation while
 * the container fades its alpha over the same duration. That animation comes from the dialog's own
 * resource, or from a default notification animation when the resource id is 0. Exit takes its
 * duration from holder.durationOf, and enter works out its own.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.elderex.apps.R;

import app.common.CommonHelper;

/**
 * Enter and exit animations for a {@link MessageDialog.DialogHolder}.
 */
public final class DialogAnimator
        extends CommonHelper {
    public DialogAnimator(MessageDialog.DialogHolder holder) {
        this.holder = holder;
    }

    public final MessageDialog.DialogHolder holder;

    @Override
    public final void animateExit(BaseDialog dialog) {
        Context context = BaseDialog.OooO0oO();
        // When BaseDialog.OooO0oO() returns null, the container's context is used so the animation
        // resource can still be loaded.
        if (context == null) {
            context = holder.container.getContext();
        }
        final Animation animation = AnimationUtils.loadAnimation(
                context, holder.dialog.exitAnimRes == 0
                        ? R.anim.anim_dialogx_notification_exit
                        : holder.dialog.exitAnimRes);
        // One duration drives both the view animation and the container fade, so the two finish
        // together.
        final long duration = holder.durationOf(animation);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        holder.view.startAnimation(animation);
        holder.container.animate().alpha(0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(duration);
    }

    @Override
    public final void animateEnter(BaseDialog dialog) {
        Context context = BaseDialog.OooO0oO();
        if (context == null) {
            context = holder.container.getContext();
        }
        final Animation animation = AnimationUtils.loadAnimation(context,
                holder.dialog.enterAnimRes == 0 ? R.anim.anim_dialogx_notification_enter : holder.dialog.enterAnimRes);
        final View view = holder.view;
        final Animation currentAnim = (animation == null && view.getAnimation() != null) ? view.getAnimation() : animation;
        // A non-negative durationOverride wins; otherwise the animation's own duration is used, or
        // 300 ms when that is 0. For example, override -1 with a zero-length animation gives 300.
        final long duration = holder.dialog.durationOverride >= 0 ? holder.dialog.durationOverride
                : currentAnim == null || currentAnim.getDuration() == 0 ?
                300L : currentAnim.getDuration();
        animation.setInterpolator(new DecelerateInterpolator(2f));
        animation.setDuration(duration);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        // Passing a null listener clears any listener left on the container's animator by an
        // earlier animation.
        holder.container.animate().setDuration(duration)
                .alpha(1)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(null);
    }
}
