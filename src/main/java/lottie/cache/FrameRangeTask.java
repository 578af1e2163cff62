/*
 * Applies a start and end frame to the owner's animator once the owner has a composition. If none
 * is loaded yet, run() adds a fresh copy of itself to the owner's pendingTasks, so the range can
 * be applied later.
 */
package lottie.cache;

public final class FrameRangeTask implements CompositionDrawable.PendingTask {
    public final CompositionDrawable owner;
    public final int startFrame;
    public final int endFrame;

    public FrameRangeTask(CompositionDrawable owner, int startFrame, int endFrame) {
        this.owner = owner;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    @Override
    public final void run() {
        CompositionDrawable owner = this.owner;
        Composition composition = owner.composition;
        int i = this.startFrame;
        int i2 = this.endFrame;
        if (composition == null) {
            owner.pendingTasks.add(new FrameRangeTask(owner, i, i2));
        } else {
            // With endFrame 30 the upper bound becomes 30.99, just under frame 31, so frame 30
            // stays inside the range.
            owner.animator.setFrameRange(i, i2 + 0.99f);
        }
    }
}
