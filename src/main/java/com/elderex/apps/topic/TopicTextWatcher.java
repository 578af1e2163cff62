/*
 * Watches the add-topic screen's text fields but acts only in onTextChanged. Kind 0 ties the
 * submit button's state to whether the field is empty, and any other kind clears the required
 * field's error once text appears. The before and after hooks and the private helpers do nothing.
 */
package com.elderex.apps.topic;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;

public final class TopicTextWatcher implements TextWatcher {
    public final int kind;
    public final addTopicActivity activity;

    public TopicTextWatcher(addTopicActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private final void onEmptyText(Editable editable) {
    }

    private final void onFilledText(Editable editable) {
    }

    private final void beforeTitleChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeInputChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            default:
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                // The text is not trimmed, so a title of a single space counts as filled and
                // enables the button.
                if (charSequence.toString().isEmpty()) {
                    ((MaterialButton) this.activity.binding.submitButton).setEnabled(false);
                    ((MaterialButton) this.activity.binding.submitButton).setAlpha(0.3f);
                    return;
                }
                ((MaterialButton) this.activity.binding.submitButton).setEnabled(true);
                ((MaterialButton) this.activity.binding.submitButton).setAlpha(1.0f);
                return;
            default:
                // This only clears the error; emptying the field again does not restore it.
                if (charSequence.length() > 0) {
                    ((EditText) this.activity.binding.requiredEdit).setError(null);
                    return;
                }
                return;
        }
    }
}
