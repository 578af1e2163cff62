/*
 * Updates bottom-bar icons when the soft-input layout reports a change, for one of three screens
 * chosen by mode: 0 for the dialogue list, 1 for comment posting, and any other value for dynamic
 * posting. The owner passed in must be that mode's activity type, because each branch casts it and
 * a mismatch throws ClassCastException. The two reported flags decide which icon variants are
 * shown.
 */
package app.notification.callback;

import android.widget.ImageView;

import com.elderex.apps.R;
import com.elderex.apps.myViews.layout.RSoftInputLayout2;
import com.elderex.apps.notification.DialogueListActivity;
import com.elderex.apps.post.forum.postCommentActivity;
import com.elderex.apps.post.forum.postDynamicActivity;

import base.BaseActivity;

public final class EmojiSwitchListener implements RSoftInputLayout2.OnSoftInputChangedListener {
    public final int mode;
    public final BaseActivity owner;

    public EmojiSwitchListener(BaseActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onSoftInputChanged(boolean z, boolean z2) {
        final BaseActivity owner = this.owner;
        switch (this.mode) {
            case 0:
                int i = DialogueListActivity.INITIAL_VALUE;
                DialogueListActivity dialogueListActivity = (DialogueListActivity) owner;
                // The keyboard-style icon is shown only when z is true and z2 is false; any other
                // pair restores the plain emoji icon. This screen has no keyboard button, so only
                // this one icon changes.
                if (z2 || !z) {
                    dialogueListActivity.binding.emojiButton.setImageResource(R.drawable.ic_bottom_emoji);
                    break;
                } else {
                    dialogueListActivity.binding.emojiButton.setImageResource(R.drawable.ic_bottom_keyboard);
                    break;
                }
            case 1:
                int i2 = postCommentActivity.DEFAULT_VALUE;
                postCommentActivity postcommentactivity = (postCommentActivity) owner;
                // Same rule as the dialogue screen, but the open state uses the emoji-open icon.
                // The binding fields are cast to ImageView before their images are set.
                if (z2 || !z) {
                    ((ImageView) postcommentactivity.binding.emojiButton).setImageResource(R.drawable.ic_bottom_emoji);
                } else {
                    ((ImageView) postcommentactivity.binding.emojiButton).setImageResource(R.drawable.ic_bottom_emoji_open);
                }
                // The keyboard button depends on z2 alone: true shows the keyboard-hide icon,
                // false shows the plain keyboard icon.
                if (z2) {
                    ((ImageView) postcommentactivity.binding.keyboardButton).setImageResource(R.drawable.ic_bottom_keyboard_hide);
                    return;
                } else {
                    ((ImageView) postcommentactivity.binding.keyboardButton).setImageResource(R.drawable.ic_bottom_keyboard);
                    return;
                }
            default:
                int i3 = postDynamicActivity.DEFAULT_VALUE;
                postDynamicActivity postdynamicactivity = (postDynamicActivity) owner;
                if (z2 || !z) {
                    postdynamicactivity.binding.emojiButton.setImageResource(R.drawable.ic_bottom_emoji);
                } else {
                    postdynamicactivity.binding.emojiButton.setImageResource(R.drawable.ic_bottom_emoji_open);
                }
                if (z2) {
                    postdynamicactivity.binding.keyboardButton.setImageResource(R.drawable.ic_bottom_keyboard_hide);
                    return;
                } else {
                    postdynamicactivity.binding.keyboardButton.setImageResource(R.drawable.ic_bottom_keyboard);
                    return;
                }
        }
    }
}
