/*
 * Clickable span that paints the expand link in its ExpandableTextView's expand color, with the
 * underline turned off.
 */
package com.elderex.apps.myViews.text.expendText.expandabletextviewlibrary;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 展开
 */
public final class ExpandSpan extends ClickableSpan {
    public final ExpandableTextView textView;

    public ExpandSpan(ExpandableTextView linkType, link.LinkParser.LinkInfo urlInfo) {
        this.textView = linkType;
    }

    @Override
    public final void onClick(View widget) {
        String tag = ExpandableTextView.TAG;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Overrides ClickableSpan's default link color and underline without calling super, so
        // only these two settings apply.
        ds.setColor(this.textView.expandTextColor);
        ds.setUnderlineText(false);
    }
}
