package app.action;

import android.view.View;

/**
 * A {@link View.OnLongClickListener} that reports the gesture as always
 * handled, by returning {@code true} from
 * {@code View.OnLongClickListener.onLongClick}.
 */
public final class ConsumeLongClickListener implements View.OnLongClickListener {

    /**
     * Swallows the long-click event and reports it as consumed.
     *
     * @param v the view that received the long click
     * @return {@code true}, indicating the event has been handled
     */
    @Override
    public boolean onLongClick(View v) {
        // Returning true stops the click listener from also firing after the long press.
        return true;
    }
}
