package com.elderex.apps.myViews.text;

import androidx.appcompat.widget.AppCompatTextView;

import utils.AppUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class myTextView extends AppCompatTextView {




    public myTextView(Context context,
                             AttributeSet attrs){
        super(context, attrs);


    }

    /**
     * toString() drops any spans in the incoming text; null text is passed through as is.
     */
    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        //process output
        super.setText(text == null ? null : AppUtils.processText(text.toString()), type);
    }

}
