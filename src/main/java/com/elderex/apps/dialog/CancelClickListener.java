package com.elderex.apps.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.browse.urlBrowseActivity;

/**
 * As a dialog button listener it does nothing: the button only closes the dialog (kinds 1 to 6).
 * As a view listener, kind 2 is the browser's retry button: the error page is hidden and the page
 * loaded again.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final Object target;
    public final int kind;

    public CancelClickListener(int kind) {
        // target is left null, which suits dialog-button use only; the view click needs a target.
        this(null, kind);
    }

    public CancelClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Empty on purpose: a dialog button closes the dialog without help.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    @Override
    public void onClick(View view) {
        // Every view click is treated as the browser retry, whatever the kind, so target must be a
        // urlBrowseActivity.
        urlBrowseActivity activity = (urlBrowseActivity) target;
        // The error page is hidden first, so the reloading page shows through.
        activity.binding.errorLayout.setVisibility(View.GONE);
        activity.binding.webView.reload();
    }
}
