/*
 * Clickable span whose click does nothing; it paints its text in colour 0, which is fully
 * transparent, with no underline.
 */
package span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class NoUnderlineClickableSpan extends ClickableSpan {
    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(0);
        textPaint.setUnderlineText(false);
    }
}
