/*
 * Sends keyboard submit actions from search fields to one of eight screens, chosen by mode. Mode 0
 * is searchActivity, 1 searchAppSetActivity, 2 searchPostActivity, 3 searchTopicActivity, 4
 * insertTopicActivity, 5 postDynamicActivity, 6 searchUserActivity, and any other value
 * searchIconActivity. The owner is cast to the screen its mode names, so a mismatched pair throws
 * ClassCastException on the first action. Every mode except 5 treats done, next and an Enter
 * key-down as a submit, then starts that screen's search, hides the keyboard, or both. Mode 5
 * reacts only to done.
 */
package com.elderex.apps.search;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elderex.apps.post.forum.insertTopicActivity;
import com.elderex.apps.post.forum.postDynamicActivity;
import com.elderex.apps.post.forum.searchUserActivity;
import com.elderex.apps.topic.searchIcon.searchIconActivity;

import base.BaseActivity;
import utils.AppUtils;

public final class SearchEditorActionListener
        implements TextView.OnEditorActionListener {
    /**
     * Cast in onEditorAction to the activity that matches mode, so it must be of that type.
     */
    public final BaseActivity owner;
    /**
     * Picks the branch. Values outside 0–6 fall through to the searchIconActivity branch.
     */
    public final int mode;

    public SearchEditorActionListener(BaseActivity obj, int n) {
        this.mode = n;
        this.owner = obj;
    }

    // Handles the done (6) and next (5) IME actions and an Enter (66) key-down.
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true tells the TextView the action was consumed. Each branch returns false
        // when the action is not a submit, so the default IME handling still runs.
        boolean handled = true;
        Object obj = this.owner;
        switch (this.mode) {
            case 0: {
                int defaultTab = searchActivity.defaultTab;
                searchActivity search = (searchActivity) obj;
                search.getClass();
                // Only an Enter ACTION_DOWN (0) counts, so one press does not submit on both down
                // and up. event is null for plain IME actions, hence the null check before reading
                // it.
                if (actionId == 6 || actionId == 5 || event != null && event.getKeyCode() == 66 && event.getAction() == 0) {
                    // An empty field falls back to the hint. If the hint is still the fixed prompt
                    // string, the action is consumed without a search. Otherwise the hint is
                    // copied into the field and searched.
                    if (search.binding.editText.getText().toString().isEmpty()) {
                        if (search.binding.editText.getHint().toString().equals("请输入关键词")) return handled;
                        EditText editText = search.binding.editText;
                        editText.setText(editText.getHint());
                    }
                    search.search();
                    return handled;
                }
                handled = false;
                return handled;
            }
            case 1: {
                int defaultType = searchAppSetActivity.DEFAULT_TYPE;
                searchAppSetActivity appSetActivity = (searchAppSetActivity) obj;
                appSetActivity.getClass();
                if (actionId == 6 || actionId == 5 || event != null && event.getKeyCode() == 66 && event.getAction() == 0) {
                    String string = appSetActivity.binding.editText.getText().toString();
                    // Empty input still consumes the action but starts no search.
                    if (!string.isEmpty()) {
                        appSetActivity.startSearch();
                    }
                    return handled;
                }
                handled = false;
                return handled;
            }
            case 2: {
                int defaultType = searchPostActivity.DEFAULT_TYPE;
                searchPostActivity postActivity = (searchPostActivity) obj;
                postActivity.getClass();
                if (actionId == 6 || actionId == 5 || event != null && event.getKeyCode() == 66 && event.getAction() == 0) {
                    // As in mode 1: empty text consumes the action without searching.
                    if (!postActivity.binding.editText.getText().toString().isEmpty()) {
                        postActivity.startSearch();
                    }
                    return handled;
                }
                handled = false;
                return handled;
            }
            case 3: {
                int defaultType = searchTopicActivity.DEFAULT_TYPE;
                searchTopicActivity topicActivity = (searchTopicActivity) obj;
                topicActivity.getClass();
                if (actionId == 6 || actionId == 5 || event != null && event.getKeyCode() == 66 && event.getAction() == 0) {
                    // As in mode 1: empty text consumes the action without searching.
                    if (!topicActivity.binding.editText.getText().toString().isEmpty()) {
                        topicActivity.startSearch();
                    }
                    return handled;
                }
                handled = false;
                return handled;
            }
            case 4: {
                int defaultValue = insertTopicActivity.DEFAULT_TYPE;
                insertTopicActivity insertActivity = (insertTopicActivity) obj;
                insertActivity.getClass();
                if (actionId == 6 || actionId == 5 || event != null && event.getKeyCode() == 66 && event.getAction() == 0) {
                    // AppUtils.toggleKeyboard is called and focus is dropped before anything else.
                    // The topic search reruns only while isSearching is set, and the action is
                    // consumed either way.
                    AppUtils.toggleKeyboard(insertActivity.context);
                    ((EditText) insertActivity.binding.editText).clearFocus();
                    if (insertActivity.isSearching) {
                        insertActivity.searchTopics(false);
                    }
                    return handled;
                }
                handled = false;
                return handled;
            }
            case 5: {
                int defaultValue = postDynamicActivity.DEFAULT_VALUE;
                postDynamicActivity dynamicActivity = (postDynamicActivity) obj;
                // Only done (6) is handled here, by hiding the soft keyboard from contentEdit's
                // window. Next and Enter return false and pass through.
                if (actionId == 6) {
                    ((InputMethodManager) dynamicActivity.getSystemService("input_method")).hideSoftInputFromWindow(dynamicActivity.binding.contentEdit.getWindowToken(), 0);
                    return true;
                }
                dynamicActivity.getClass();
                return false;
            }
            case 6: {
                int defaultValue = searchUserActivity.EXTRA_FLAGS_TYPE_CONCERN_USER;
                searchUserActivity userActivity = (searchUserActivity) obj;
                userActivity.getClass();
                if (actionId == 6 || actionId == 5 || event != null && event.getKeyCode() == 66 && event.getAction() == 0) {
                    // Same sequence as mode 4, but gated by searching and calling refresh instead.
                    AppUtils.toggleKeyboard(userActivity.context);
                    ((EditText) userActivity.binding.editText).clearFocus();
                    if (userActivity.searching) {
                        userActivity.refresh();
                    }
                    return handled;
                }
                handled = false;
                return handled;
            }
            default: {
                int defaultIndex = searchIconActivity.DEFAULT_INDEX;
                searchIconActivity iconActivity = (searchIconActivity) obj;
                iconActivity.getClass();
                // This branch only calls toggleKeyboard and drops focus. It starts no search from
                // here.
                if (actionId == 6 || actionId == 5 || event != null && event.getKeyCode() == 66 && event.getAction() == 0) {
                    AppUtils.toggleKeyboard(iconActivity.context);
                    iconActivity.binding.editText.clearFocus();
                    return handled;
                }
                handled = false;
                return handled;
            }
        }
    }

}
