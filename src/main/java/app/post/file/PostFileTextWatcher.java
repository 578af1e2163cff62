/*
 * Keeps a character counter and the publish button in step with two text fields. Kind 0 tracks the
 * link field and any other kind tracks the second field. In both cases the button is enabled only
 * while the link text contains "http".
 */
package app.post.file;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.apps.post.files.postFileActivity;

public final class PostFileTextWatcher implements TextWatcher {
    public final int kind;
    public final postFileActivity activity;

    public PostFileTextWatcher(postFileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int kind = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0:
                postFileActivity postFileActivity = activity;
                // The counter only displays the length, so 37 characters shows "37/500"; nothing
                // here stops input past 500.
                postFileActivity.binding.valueC.setText(s.length() + "/500");
                MaterialButton actionButton = (MaterialButton) postFileActivity.binding.actionButton;
                actionButton.setEnabled(s.toString().contains("http"));
                break;
            default:
                postFileActivity postFileActivity2 = activity;
                postFileActivity2.binding.valueD.setText(s.length() + "/500");
                MaterialButton actionButton2 = (MaterialButton) postFileActivity2.binding.actionButton;
                // Reads editField rather than s, since the button depends on the link field
                // whichever field changed.
                actionButton2.setEnabled(((TextInputEditText) postFileActivity2.binding.editField).getText().toString().contains("http"));
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int kind = this.kind;
    }
}
