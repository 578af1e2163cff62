/*
 * Clickable span for a parsed link: a click opens the link's URL through a view intent, and the
 * text is painted in the view's link color without underline.
 */
package com.elderex.apps.myViews.text.expendText.expandabletextviewlibrary;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * URL
 */
public final class UrlSpan extends ClickableSpan {
    public final ExpandableTextView textView;
    public final link.LinkParser.LinkInfo linkInfo;

    public UrlSpan(ExpandableTextView linkType, link.LinkParser.LinkInfo urlInfo) {
        this.textView = linkType;
        this.linkInfo = urlInfo;
    }

    @Override
    public final void onClick(View widget) {
        String tag = ExpandableTextView.TAG;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // NEW_TASK lets startActivity work even when the view's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(this.linkInfo.url);
        intent.setData(uri);
        // startActivity throws ActivityNotFoundException when no app handles this URI.
        this.textView.context.startActivity(intent);
    }


    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(this.textView.linkTextColor);
        ds.setUnderlineText(false);
    }

}
