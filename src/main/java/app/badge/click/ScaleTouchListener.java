/*
 * Gives a pressed feel by animating the view to 90% size when it is pressed and back to full size
 * on release or cancel, over 100 ms.
 */
package app.badge.click;

import android.view.MotionEvent;
import android.view.View;

/**
 * Scales the touched view down while it is pressed.
 */
public final class ScaleTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int eventAction = event.getAction();
        float scale;
        if (eventAction == MotionEvent.ACTION_DOWN) {
            // 按下时缩小
            scale = 0.9f;
        } else if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_CANCEL) {
            // 抬起或取消时恢复原始大小
            scale = 1.0f;
        } else {
            // Other events, such as moves, are not consumed and pass on to the view.
            return false;
        }
        v.animate().scaleX(scale).scaleY(scale).setDuration(100).start();
        // Returning true consumes the down, up and cancel events, so the view's own touch handling
        // does not receive them.
        return true;
    }

}
