/*
 * A single shared LinkMovementMethod that handles taps on ClickableSpans itself. A press
 * highlights the span under the finger, and a release calls the span's onClick. When a link
 * handles the event and the view is a StatusTextView, that view's consumed flag is set to true.
 */
package app.text.link;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.elderex.apps.myViews.simplifyspan.other.StatusTextView;

/**
 * 拦截ClickableSpan 点击事件
 */
public final class LinkTouchMethod extends LinkMovementMethod {
    public static LinkTouchMethod instance;

    public static LinkTouchMethod getInstance() {
        if (instance == null) {
            instance = new LinkTouchMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        int action = event.getAction();

        // Only press and release are handled here; moves, cancels and other actions go straight to
        // LinkMovementMethod.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates into layout coordinates: a tap at x=50 with 16 px of left
            // padding and no scroll maps to 34.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // The zero-width query returns the spans at the tapped offset, and only the first one
            // is used.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0]));
                }

                if (widget instanceof StatusTextView) {
                    ((StatusTextView) widget).consumed = true;
                }

                return true;
            } else {
                // A touch that misses every link clears any highlight left from an earlier press.
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
