/*
 * Routes emoji panel events to the comment editor of a postCommentActivity. A chosen emoji is
 * inserted, and the send button then follows whether any real text remains; the delete key is
 * simulated as a key press.
 */
package app.forum.listeners;

import android.view.KeyEvent;
import android.widget.Button;

import app.binding.ItemAppSearchBinding;
import com.elderex.apps.myViews.text.textutillib.RichEditText;
import com.elderex.apps.post.forum.postCommentActivity;
import com.elderex.apps.post.forum.emoji.EmojiFragment;

public final class EmojiInputListener implements EmojiFragment.EmojiSelectListener {
    public final postCommentActivity activity;

    @Override
    public final void onDeleteClicked() {
        // Action 0 with key code 67 is KeyEvent.ACTION_DOWN with KEYCODE_DEL, so this mimics one
        // backspace, and it is only dispatched while the editor has focus.
        KeyEvent keyEvent = new KeyEvent(0, 67);
        if (((RichEditText) this.activity.binding.pos).isFocused()) {
            ((RichEditText) this.activity.binding.pos).dispatchKeyEvent(keyEvent);
        }
    }

    @Override
    public final void onEmojiSelected(String string) {
        ((RichEditText) this.activity.binding.pos).insertEmoji(string);
        ItemAppSearchBinding itemAppSearchBinding = this.activity.binding;
        ((Button) itemAppSearchBinding.rating).setEnabled(!((RichEditText) itemAppSearchBinding.pos).getRealText().isEmpty());
    }

    public EmojiInputListener(postCommentActivity activity) {
        this.activity = activity;
    }
}
