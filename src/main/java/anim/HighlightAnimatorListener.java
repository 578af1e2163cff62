package anim;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Paints each animated colour as the background of a list row, so a highlighted row flashes.
 */
public final class HighlightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public HighlightAnimatorListener(RecyclerView.ViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer colours, as ValueAnimator.ofArgb does; any other value
        // type fails this cast.
        holder.itemView.setBackgroundColor((Integer) animator.getAnimatedValue());
    }
}
