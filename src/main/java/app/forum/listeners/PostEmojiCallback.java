/*
 * Connects the emoji panel to the editor. A chosen emoji is inserted, and the secondary button is
 * enabled only while the editor's real text is non-empty. Delete sends a backspace key-down event.
 */
package app.forum.listeners;

import android.view.KeyEvent;

import com.elderex.apps.post.forum.emoji.EmojiFragment;
import com.elderex.apps.post.forum.postDynamicActivity;

public final class PostEmojiCallback implements EmojiFragment.EmojiSelectListener {

    private final postDynamicActivity activity;

    public PostEmojiCallback(postDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiSelected(String emoji) {
        activity.binding.editor.insertText(emoji);
        activity.binding.secondaryButton.setEnabled(!activity.binding.editor.getRealText().isEmpty());
    }


    @Override
    public void onDeleteClicked() {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);

        // Only a focused editor receives the event, so the press does nothing otherwise.
        if (activity.binding.editor.isFocused()) {
            activity.binding.editor.dispatchKeyEvent(event);
        }
    }
}
