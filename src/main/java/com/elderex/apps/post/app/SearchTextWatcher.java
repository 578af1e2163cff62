/*
 * Starts a LoadSuggestionsTask for each text change whose text is non-empty and not already a key
 * of fragment.tagIndexMap.
 */
package com.elderex.apps.post.app;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final baseInfoFragment fragment;

    public SearchTextWatcher(baseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String searchText = s.toString();
        if (searchText.isEmpty()) {
            return;
        }
        // Known keys skip the lookup, such as the author that BaseInfoRunnable2 kind 0 stores in
        // tagIndexMap before it sets the author field.
        if (fragment.tagIndexMap.containsKey(searchText)) {
        } else {
            fragment.new LoadSuggestionsTask().execute(searchText);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
