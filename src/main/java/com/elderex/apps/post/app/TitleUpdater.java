/*
 * Copies fragment.author into the author input of the fragment held by a DeveloperFetchThread.
 */
package com.elderex.apps.post.app;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public final class TitleUpdater implements Runnable {
    public final int kind;
    public final DeveloperFetchThread owner;

    public TitleUpdater(DeveloperFetchThread developerFetchThread, int i) {
        this.kind = i;
        this.owner = developerFetchThread;
    }

    public final void run() {
        // All three branches do exactly the same thing, so the value of kind does not change the
        // result.
        switch (this.kind) {
            case 0:
                baseInfoFragment fragment = this.owner.fragment;
                ((AppCompatAutoCompleteTextView) fragment.formViews.authorInput).setText(fragment.author);
                return;
            case 1:
                baseInfoFragment fragment2 = this.owner.fragment;
                ((AppCompatAutoCompleteTextView) fragment2.formViews.authorInput).setText(fragment2.author);
                return;
            default:
                baseInfoFragment fragment3 = this.owner.fragment;
                ((AppCompatAutoCompleteTextView) fragment3.formViews.authorInput).setText(fragment3.author);
                return;
        }
    }
}
