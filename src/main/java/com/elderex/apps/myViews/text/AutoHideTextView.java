/*
 * Text view that starts gone and registers its own touch listener; it keeps a handler and a
 * delayed task built around itself for posting later.
 */
package com.elderex.apps.myViews.text;

import androidx.appcompat.widget.AppCompatTextView;

import com.elderex.apps.dialog.TouchListener;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自动隐藏的静态文字提示
 */
public class AutoHideTextView extends AppCompatTextView {




    public static final int VISIBLE = View.VISIBLE;
    /**
     * Bound to the constructing thread's looper, so build the view on a looper thread.
     */
    public final Handler handler = new Handler();
    public final androidx.viewpager2.adapter.DelayedViewTask hideTask = new androidx.viewpager2.adapter.DelayedViewTask(this,4);





    public AutoHideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置触摸监听器
        setOnTouchListener(new TouchListener(this,3));
        setVisibility(GONE);
        handler.removeCallbacks(hideTask);
    }



}
