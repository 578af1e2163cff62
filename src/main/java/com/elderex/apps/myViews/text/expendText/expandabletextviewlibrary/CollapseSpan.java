/*
 * Clickable span that paints the collapse link in its ExpandableTextView's collapse color, without
 * underline.
 */
package com.elderex.apps.myViews.text.expendText.expandabletextviewlibrary;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 折叠
 */
public final class CollapseSpan extends ClickableSpan {
    public final ExpandableTextView textView;

    public CollapseSpan(ExpandableTextView expandableTextView, link.LinkParser.LinkInfo urlInfo) {
        this.textView = expandableTextView;
    }

    @Override
    public final void onClick(View widget) {
        String tag = ExpandableTextView.TAG;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Read from the view at every draw, not copied in the constructor, so later changes to the
        // field take effect.
        ds.setColor(this.textView.collapseTextColor);
        ds.setUnderlineText(false);
    }
}
