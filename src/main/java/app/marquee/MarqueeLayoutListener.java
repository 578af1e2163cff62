/*
 * On each layout change, redraws the marquee content into a new bitmap and restarts the frame
 * loop. It draws OooO0O0 into OooO0OO, resets OooO0o0 to 0, cancels the OooO0Oo frame callback,
 * stores the display refresh rate in OooO00o, then posts OooO0Oo again.
 */
package app.marquee;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.Choreographer;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.dreamgyf.android.ui.widget.textview.marquee.MarqueeTextView;

public final class MarqueeLayoutListener implements View.OnLayoutChangeListener {
    public final MarqueeTextView textView;

    public MarqueeLayoutListener(MarqueeTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        MarqueeTextView marqueeTextView = textView;
        // The bitmap takes OooO0O0's measured width but the text view's own measured height.
        marqueeTextView.OooO0OO = Bitmap.createBitmap(marqueeTextView.OooO0O0.getMeasuredWidth(), marqueeTextView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(marqueeTextView.OooO0OO);
        marqueeTextView.OooO0O0.draw(canvas);
        marqueeTextView.OooO0o0 = 0;
        // Removing the callback before posting it keeps at most one copy of it queued.
        Choreographer.getInstance().removeFrameCallback(marqueeTextView.OooO0Oo);
        // Context.getDisplay needs API 30 (R); older versions read the default display through
        // WindowManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            marqueeTextView.OooO00o = (int) marqueeTextView.getContext().getDisplay().getRefreshRate();
        } else {
            Display display = ((WindowManager) marqueeTextView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            marqueeTextView.OooO00o = (int) display.getRefreshRate();
        }
        Choreographer.getInstance().postFrameCallback(marqueeTextView.OooO0Oo);
    }
}
