/*
 * Reacts to the picture strip of postCommentActivity: the add tile opens the image chooser, and a
 * preview click re-checks whether the send button may be enabled.
 */
package app.forum.listeners;

import android.widget.Button;

import app.action.PictureAdapter;
import app.binding.ItemAppSearchBinding;
import com.elderex.apps.myViews.text.textutillib.RichEditText;
import com.elderex.apps.post.forum.postCommentActivity;

public final class InputStateListener implements PictureAdapter.PictureActionListener {
    public final postCommentActivity activity;

    public InputStateListener(postCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAddClick() {
        this.activity.chooseImageView(null);
    }

    @Override
    public final void onDeleteClick() {
    }

    @Override
    public final void onPreviewClick() {
        // Send stays enabled when the editor has real text or selectedMedia holds more than one
        // entry, so empty text with a single entry disables it.
        ItemAppSearchBinding itemAppSearchBinding = this.activity.binding;
        ((Button) itemAppSearchBinding.rating)
                .setEnabled(!((RichEditText) itemAppSearchBinding.pos).getRealText().isEmpty() || this.activity.selectedMedia.size() > 1);
    }
}
