/*
 * Text watcher for the file-posting screen that updates a length counter and the action button as
 * the text changes. In mode 0 it writes the count to subtitleText and enables the button when the
 * watched text is non-empty. In other modes it writes the count to ratingText and enables the
 * button only when the content field is non-empty.
 */
package app.forum.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.apps.post.forum.postFileActivity;

public final class TextCounterWatcher implements TextWatcher {

    private final int mode;
    private final postFileActivity activity;

    public TextCounterWatcher(postFileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        switch (mode) {
            case 0:
                // The counter shows the length out of 500; for example, 12 characters gives
                // "12/500". The limit is only displayed and is not enforced here.
                activity.binding.subtitleText.setText(charSequence.length() + "/500");
                activity.binding.actionButton.setEnabled(!charSequence.toString().isEmpty());
                break;
            default:
                activity.binding.ratingText.setText(charSequence.length() + "/500");
                activity.binding.actionButton.setEnabled(!((TextInputEditText) activity.binding.contentLayout).getText().toString().isEmpty());
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
        }
    }
}
