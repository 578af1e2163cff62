package androidx.viewpager2.adapter;

import android.view.View;

/**
 * A delayed task of a view (the package is the one its callers use); kind 4 hides the
 * auto-hiding hint text again.
 */
public final class DelayedViewTask implements Runnable {
    public final Object owner;
    public final int kind;

    public DelayedViewTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // GONE also frees the hint's space in the layout; any other kind does nothing.
            case 4:
                ((View) owner).setVisibility(View.GONE);
                break;
        }
    }
}
