package com.elderex.apps.myViews.text.expendText.expandabletextviewlibrary;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Patterns;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;

import expand.ExpandStatus;
import link.LinkParser;

/**
 * Text that shows its first lines with "展开" and, once expanded, the whole text with "收起".
 * Links in the text open in the browser. The view's tag holds the current ExpandStatus.
 */
public class ExpandableTextView extends AppCompatTextView {
    public static final String TAG = "ExpandableTextView";
    // 折叠时显示的行数
    public static final int LIMIT_LINES = 4;

    public final Context context;
    public int expandTextColor;
    public int collapseTextColor;
    public int linkTextColor;
    public boolean attached = false;
    public String content;
    // Told when the expand or collapse link is tapped.
    public OnStatusListener statusListener;

    /** Receives taps on the expand and collapse links. */
    public interface OnStatusListener {
    }

    public void setExpandOrContractClickListener(OnStatusListener listener) {
        this.statusListener = listener;
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedValue value = new TypedValue();
        int color = getCurrentTextColor();
        // The expand, collapse and link colours follow the theme's colorPrimary, or the text
        // colour when the theme has none.
        if (context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)) {
            color = value.data;
        }
        expandTextColor = color;
        collapseTextColor = color;
        linkTextColor = color;
        // Starts collapsed.
        setTag(ExpandStatus.STATUS_CONTRACT);
        addOnAttachStateChangeListener(new ExpandableTextAttachListener(this));
    }

    /** Lays the text out once the view has its width. */
    public void onFirstAttach() {
        post(this::render);
    }

    public void setContent(String content) {
        // null is stored as empty text.
        this.content = content == null ? "" : content;
        render();
    }

    public void setCurrStatus(ExpandStatus status) {
        setTag(status);
        render();
    }

    private void render() {
        if (content == null) return;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            // Not laid out yet: the first attach renders again
            setText(linkify(content));
            return;
        }
        StaticLayout layout = StaticLayout.Builder.obtain(content, 0, content.length(), getPaint(), width).build();
        SpannableStringBuilder text;
        // Text that fits in four lines gets no expand or collapse link, whatever the tag says.
        if (layout.getLineCount() <= LIMIT_LINES) {
            text = linkify(content);
        } else if (getTag() == ExpandStatus.STATUS_EXPAND) {
            text = linkify(content);
            text.append(" ");
            int start = text.length();
            text.append("收起");
            text.setSpan(new CollapseSpan(this, null), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Room for "... 展开" at the end of the last shown line
            int end = Math.max(0, layout.getLineEnd(LIMIT_LINES - 1) - 6);
            String shown = content.substring(0, end);
            // A trailing line break would push the ellipsis onto its own line.
            if (shown.endsWith("\n")) shown = shown.substring(0, shown.length() - 1);
            text = linkify(shown);
            text.append("... ");
            int start = text.length();
            text.append("展开");
            text.setSpan(new ExpandSpan(this, null), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Needed for taps on the spans to reach them.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
    }

    private SpannableStringBuilder linkify(String part) {
        SpannableStringBuilder text = new SpannableStringBuilder(part);
        Matcher matcher = Patterns.WEB_URL.matcher(part);
        while (matcher.find()) {
            String url = matcher.group();
            // Patterns.WEB_URL also matches bare host names; only matches starting with "http",
            // https included, become links.
            if (!url.startsWith("http")) continue;
            text.setSpan(new UrlSpan(this, new LinkParser.LinkInfo(url)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
