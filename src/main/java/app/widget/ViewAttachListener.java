package app.widget;

import compat.InsetsCompat;
import compat.ViewState;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewAttachListener implements View.OnAttachStateChangeListener
{
    // One-shot: detaches itself on the first attach and then notifies the dispatcher
    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removing before dispatch keeps the listener from running again on a later reattach.
        view.removeOnAttachStateChangeListener(this);
        // This local is never read.
        WeakHashMap<View, ViewState> map = InsetsCompat.viewStates;
        InsetsCompat.Dispatcher.onViewAttached(view);

    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
