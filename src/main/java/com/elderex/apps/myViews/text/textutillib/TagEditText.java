package com.elderex.apps.myViews.text.textutillib;

import androidx.appcompat.widget.AppCompatEditText;


import span.NoUnderlineClickableSpan;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagEditText extends AppCompatEditText {
    public final ArrayList<TagRange> rangeList = new ArrayList<>(5);
    public final Pattern mentionPattern = Pattern.compile("@[^(?!@)\\s]+?\\u0008");
    public final Pattern hashtagPattern = Pattern.compile("#[^^(?!#)\\s]+?#");

    public TagRange currentSpan;
    public boolean deleteArmed;


    public TagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public final TagRange findSpanAt(int selStart, int selEnd) {
        if (this.rangeList == null) return null;
        for (final TagRange span : rangeList) {
            if (span.start <= selStart && span.end >= selEnd) {
                return span;
            }
        }
        return null;
    }


    // Keeps the cursor and selection from ending inside a tag
    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (currentSpan != null) {
            final int spanEnd = currentSpan.end;
            final int spanStart = currentSpan.start;
            if ((spanStart == selStart && spanEnd == selEnd) || (spanStart == selEnd && spanEnd == selStart))
                return;
        }
        TagRange spanAt = this.findSpanAt(selStart, selEnd);
        if (spanAt != null && spanAt.end == selEnd) {
            this.deleteArmed = false;
        }
        spanAt = null;
        if (this.rangeList != null) {
            for (TagRange next : rangeList) {
                int spanEnd2 = next.end;
                int spanStart2 = next.start;
                if ((selStart > spanStart2 && selStart < spanEnd2)
                        || (selEnd > spanStart2 && selEnd < spanEnd2)) {
                    spanAt = next;
                    break;
                }
            }
        }

        if (spanAt != null) {
            final int spanEnd = spanAt.end;
            final int spanStart = spanAt.start;
            if (selStart == selEnd) {
                final int attractionPoint = (selStart - spanStart) - (spanEnd - selStart);
                this.setSelection(attractionPoint < 0 ? spanStart : spanEnd);
            } else {
                if (selEnd < spanEnd) {
                    this.setSelection(selStart, spanEnd);
                }
                if (selStart > spanStart) {
                    this.setSelection(spanStart, selEnd);
                }
            }
        }
    }


    @Override
    public final void onTextChanged(CharSequence arg1, int arg2, int arg3, int arg4) {
        deleteArmed = false;
        if (this.rangeList != null) {
            this.rangeList.clear();
        }

        if (this.rangeList == null || hashtagPattern == null || mentionPattern == null) return;
        final Editable text = this.getText();
        if (text != null && !TextUtils.isEmpty(text.toString())) {
            final int spanCount = this.getText().length();
            final Spanned spanned = this.getText();

            if (spanned instanceof SpannableStringBuilder) {
                final String content = text.toString();
                final Matcher matcher = hashtagPattern.matcher(content);
                int cursor = -1;
                while (matcher.find()) {
                    final String mention = matcher.group();
                    cursor = cursor != -1 ? content.indexOf(mention, cursor) : content.indexOf(mention);
                    final int end = cursor + mention.length();
                    this.rangeList.add(new TagRange(cursor, end));
                    cursor = end;
                }
            } else {
                final NoUnderlineClickableSpan[] spans = spanned.getSpans(0, spanCount, NoUnderlineClickableSpan.class);
                for (NoUnderlineClickableSpan span : spans) {
                    this.rangeList.add(new TagRange(spanned.getSpanStart(span), spanned.getSpanEnd(span)));
                }
            }


            final String content = text.toString();
            final Matcher matcher = mentionPattern.matcher(content);
            int cursor = -1;
            while (matcher.find()) {
                final String mention = matcher.group();
                cursor = cursor != -1 ? content.indexOf(mention, cursor) : content.indexOf(mention);
                final int end = cursor + mention.length();
                this.rangeList.add(new TagRange(cursor, end));
                cursor = end;
            }
        }
    }


    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        return new TagInputConnection(super.onCreateInputConnection(editorInfo), this);
    }

    public final class TagInputConnection extends InputConnectionWrapper {
        public final TagEditText editText;

        public TagInputConnection(InputConnection target, TagEditText tagEditText) {
            super(target, true);
            this.editText = tagEditText;
        }

        @Override
        public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (beforeLength == 1 && afterLength == 0) {
                return this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else if (beforeLength < 0 && afterLength == 0) {
                TextView view = editText;

                int selStart = view.getSelectionStart();
                int selEnd = view.getSelectionEnd();
                if (selStart == selEnd) {
                    int newSelStart = selStart - beforeLength;
                    int newSelEnd = newSelStart;
                    super.setSelection(newSelStart, newSelEnd);
                    super.deleteSurroundingText(-beforeLength, afterLength);
                }
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        // The first delete inside a tag selects the whole tag, the next one removes it
        @Override
        public final boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                TextView view = editText;

                int selStart = view.getSelectionStart();
                int selEnd = view.getSelectionEnd();
                TagRange span = findSpanAt(selStart, selEnd);
                if (span == null) {
                    deleteArmed = false;
                    return super.sendKeyEvent(event);
                }
                if (deleteArmed || selStart == span.start) {
                    deleteArmed = false;
                    return super.sendKeyEvent(event);
                } else {
                    deleteArmed = true;
                    currentSpan = span;
                    super.setSelection(span.end, span.start);
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }
    }

    public final class TagRange {
        public final int start;
        public final int end;

        public TagRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }


}
