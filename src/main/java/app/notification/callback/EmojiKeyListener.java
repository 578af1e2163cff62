/*
 * Connects the emoji picker to the dialogue screen's message input. A chosen emoji is inserted
 * into the rich edit text, and the picker's delete button acts as a backspace.
 */
package app.notification.callback;

import android.view.KeyEvent;

import com.elderex.apps.myViews.text.textutillib.RichEditText;
import com.elderex.apps.notification.DialogueListActivity;
import com.elderex.apps.post.forum.emoji.EmojiFragment;

public final class EmojiKeyListener implements EmojiFragment.EmojiSelectListener {
    public final DialogueListActivity activity;

    public EmojiKeyListener(DialogueListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEmojiSelected(String str) {
        this.activity.binding.editText.insertEmoji(str);
    }

    @Override
    public final void onDeleteClicked() {
        DialogueListActivity dialogueListActivity = this.activity;
        // Simulate a backspace key press (KEYCODE_DEL)
        KeyEvent keyEvent = new KeyEvent(0, 67);
        RichEditText richEditText = dialogueListActivity.binding.editText;
        // The key event is dispatched only while the input has focus, so delete does nothing
        // otherwise. Only a key-down event (action 0) is sent.
        if (richEditText.isFocused()) {
            richEditText.dispatchKeyEvent(keyEvent);
        }
    }
}
