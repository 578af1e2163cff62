/*
 * Reacts to each edit of the search box. An empty query clears the apps list and refreshes the
 * adapter, while any other text starts a non-appending load through loadPage.
 */
package com.elderex.apps.post.forum;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchAppsTextWatcher implements TextWatcher {
    public final searchAppsActivity activity;

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    public SearchAppsTextWatcher(searchAppsActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // An empty query makes no request and leaves no old results on screen.
        if (charSequence.length() == 0) {
            this.activity.apps.clear();
            this.activity.adapter.notifyDataSetChanged();
            return;
        }
        searchAppsActivity.loadPage(this.activity, false);
    }
}
