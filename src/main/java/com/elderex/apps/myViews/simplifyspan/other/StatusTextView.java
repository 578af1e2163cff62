/*
 * Text view whose touch result comes from the public consumed flag, not from the platform's own
 * touch handling.
 */
package com.elderex.apps.myViews.simplifyspan.other;

import androidx.appcompat.widget.AppCompatTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class StatusTextView extends AppCompatTextView {

    public StatusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 获取这个MotionEvent事件是否被点中的ClickableSpan消费了
     */
    public boolean consumed = false;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Reset before dispatch so a true left by an earlier event is never returned.
        consumed = false;
        super.onTouchEvent(event);
        return consumed;
    }
}
