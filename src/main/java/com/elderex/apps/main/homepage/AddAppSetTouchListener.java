/*
 * Lets a list row start a drag as soon as it is touched, by handing its view holder to the
 * activity's ItemTouchHelper.
 */
package com.elderex.apps.main.homepage;

import android.view.MotionEvent;
import android.view.View;

public final class AddAppSetTouchListener implements View.OnTouchListener {
    public final addApplicationSetActivity.AppSetAdapter callback;
    public final addApplicationSetActivity.AppSetAdapter.AppSetViewHolder listener;

    public AddAppSetTouchListener(addApplicationSetActivity.AppSetAdapter appSetAdapter, addApplicationSetActivity.AppSetAdapter.AppSetViewHolder appSetViewHolder) {
        this.callback = appSetAdapter;
        this.listener = appSetViewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        addApplicationSetActivity.AppSetAdapter appSetAdapter = this.callback;
        appSetAdapter.getClass();
        // Only ACTION_DOWN (0) starts the drag. Returning false in both cases leaves the event to
        // the view's other handlers.
        if (motionEvent.getAction() != 0) {
            return false;
        }
        appSetAdapter.activity.itemTouchHelper.startDrag(this.listener);
        return false;
    }
}
