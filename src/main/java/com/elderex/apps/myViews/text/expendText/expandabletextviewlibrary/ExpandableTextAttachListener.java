/*
 * Runs the view's first-attach setup once, using its attached flag to skip later attaches.
 */
package com.elderex.apps.myViews.text.expendText.expandabletextviewlibrary;

import android.view.View;

public final class ExpandableTextAttachListener implements View.OnAttachStateChangeListener {


    public final ExpandableTextView textView;

    public ExpandableTextAttachListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // only on the first attach
        if (!textView.attached) {
            textView.onFirstAttach();
        }
        // Detaching never clears this flag, so moving the view to another window does not rerun
        // onFirstAttach.
        textView.attached = true;
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {

    }

}
