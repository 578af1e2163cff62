/*
 * Grid view that measures tall enough for all rows, ignoring the parent's height limit.
 */
package com.elderex.apps.myViews.text.textutillib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class LockGridView extends GridView {
    public LockGridView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int expandSpec) {
        // The >> 2 keeps the size inside MeasureSpec's 30-bit size field so the mode bits stay
        // intact.
        expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
