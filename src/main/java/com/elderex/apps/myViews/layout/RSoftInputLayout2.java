package com.elderex.apps.myViews.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical layout of an editor screen: the content first, the emoji panel as the last child. It
 * switches between the soft keyboard and the emoji panel and tells its listeners when either
 * changes.
 */
public class RSoftInputLayout2 extends LinearLayout {

    /** panelShown: the emoji panel or the keyboard is open; keyboardShown: the keyboard is open. */
    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(boolean panelShown, boolean keyboardShown);
    }

    /**
     * Listeners run on every change reported below, in the order they were added.
     */
    public final List<OnSoftInputChangedListener> softInputListeners = new ArrayList<>();
    public long animDuration = 0L;
    public boolean enable = true;
    public boolean keyboardShown = false;

    public RSoftInputLayout2(Context context) {
        this(context, null);
    }

    public RSoftInputLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 监听键盘弹出与收起
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            boolean shown = insets.isVisible(WindowInsetsCompat.Type.ime());
            // While enable is false, keyboard changes are ignored and keyboardShown keeps its last
            // value. Only a change of state notifies; repeated insets with the same state do
            // nothing.
            if (enable && shown != keyboardShown) {
                keyboardShown = shown;
                // The keyboard takes the panel's place
                if (shown && isEmojiVisible()) {
                    emojiPanel().setVisibility(GONE);
                }
                notifyListeners();
            }
            // The insets are passed on unconsumed, so children still receive them.
            return insets;
        });
    }

    private View emojiPanel() {
        // With one child or none there is no panel, and the panel checks report it hidden.
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private void notifyListeners() {
        // panelShown is also true while only the keyboard is open.
        boolean panel = isEmojiVisible() || keyboardShown;
        for (OnSoftInputChangedListener listener : softInputListeners) {
            listener.onSoftInputChanged(panel, keyboardShown);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        // Set at once, so when the insets later report the keyboard gone, the state already
        // matches and no second notification is sent.
        keyboardShown = false;
    }

    public void setAnimDuration(long duration) {
        this.animDuration = duration;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public boolean isSoftInputShown() {
        return keyboardShown;
    }

    public boolean isEmojiVisible() {
        View panel = emojiPanel();
        return panel != null && panel.getVisibility() == VISIBLE;
    }

    public boolean isPanelShown() {
        return isEmojiVisible();
    }

    // Other names the post editor uses for the same states.
    public boolean isPanelVisible() {
        return isEmojiVisible();
    }

    public boolean isShowing() {
        return isEmojiVisible();
    }

    public boolean isKeyboardVisible() {
        return keyboardShown;
    }

    public void showEmojiPanel() {
        View panel = emojiPanel();
        if (panel == null) return;
        // The keyboard is closed first, so the two are never open together.
        if (keyboardShown) {
            hideKeyboard();
        }
        panel.setVisibility(VISIBLE);
        notifyListeners();
    }

    public void hideEmojiPanel() {
        View panel = emojiPanel();
        // Hiding an already hidden panel sends no notification.
        if (panel == null || panel.getVisibility() != VISIBLE) return;
        panel.setVisibility(GONE);
        notifyListeners();
    }

    /** Closes the emoji panel and the keyboard. */
    public void hidePanel() {
        if (keyboardShown) {
            hideKeyboard();
        }
        View panel = emojiPanel();
        if (panel != null) {
            panel.setVisibility(GONE);
        }
        // Unlike hideEmojiPanel, this notifies even when nothing was open.
        notifyListeners();
    }

    /**
     * For the back key: true when nothing is open; otherwise the open emoji panel is closed and
     * false is returned.
     */
    public boolean isPanelClosed() {
        // Only the emoji panel counts: with just the keyboard open this returns true.
        if (isEmojiVisible()) {
            hideEmojiPanel();
            return false;
        }
        return true;
    }
}
