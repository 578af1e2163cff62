/*
 * Enables the post screen's secondary button while the watched text is non-empty and disables it
 * when the text becomes empty, whatever position value was given.
 */
package app.forum.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.elderex.apps.post.forum.postDynamicActivity;

public final class PostTextWatcher implements TextWatcher {

    private final postDynamicActivity activity;
    private final int  position;

    public PostTextWatcher(postDynamicActivity activity, int position) {
        this.position=position ;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        switch (position) {
            case 0:
                // s holds the whole current text, not just the changed span. Deleting the last
                // character gives length 0 and disables the button, while typing one character
                // into an empty field enables it.
                activity.binding.secondaryButton.setEnabled(s.length() != 0);
                break;
            default:
                activity.binding.secondaryButton.setEnabled(s.length() != 0);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void onChangeHook(int start, int before, int count, CharSequence s) {
    }

    private void onBeforeChangeHook(int start, int count, int after, CharSequence s) {
    }

    private void checkEditableAgain(Editable s) {
    }

    private void checkEditable(Editable s) {
    }
}
