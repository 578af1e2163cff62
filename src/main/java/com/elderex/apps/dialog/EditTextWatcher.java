/*
 * Serves as one TextWatcher for several screens: the int given at construction picks which class
 * the target is cast to and which views react on each keystroke. Only onTextChanged acts; the
 * before and after callbacks do nothing for any type. Types 0 to 5 drive ComplaintDialog,
 * searchPostFromTopicActivity, DialogueListActivity, postCommentActivity, postRateActivity and
 * searchIconActivity, and any other value treats the target as registerActivity. The target's
 * runtime class must match the type, or the first text change throws ClassCastException.
 */
package com.elderex.apps.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.R;
import com.elderex.apps.notification.DialogueListActivity;
import com.elderex.apps.post.forum.postCommentActivity;
import com.elderex.apps.post.rate.postRateActivity;
import com.elderex.apps.topic.searchIcon.SearchIconFragment;
import com.elderex.apps.topic.searchIcon.searchIconActivity;
import com.elderex.apps.topic.searchPostFromTopicActivity;
import com.elderex.apps.userLogin.registerActivity;

import per.wsj.library.AndRatingBar;

public final class EditTextWatcher implements TextWatcher {

    // Selects which screen's input this watcher reacts to
    public final int type;
    /**
     * Screen or dialog whose binding the watcher reads and updates; no branch checks its class
     * before casting.
     */
    public final Object target;

    /**
     * Both values are final, so one instance always serves the same target in the same way.
     */
    public EditTextWatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.type) {
            case 0:
                // Type 0 enables the button only while the text is non-empty, so "" disables it
                // and "a" enables it.
                MaterialButton materialButton = ((ComplaintDialog) this.target).binding.button;
                boolean z = true;
                if (s.length() <= 0) {
                    z = false;
                }
                materialButton.setEnabled(z);
                return;
            // The keyword is stored on the activity before anything else so that loadPosts reads
            // the current text.
            case 1:
                ((searchPostFromTopicActivity) this.target).keyword = s.toString();
                searchPostFromTopicActivity searchActivity = (searchPostFromTopicActivity) this.target;
                // An empty keyword stops the refresh spinner, hides the clear button and empties
                // the list, then notifies the adapter so old results do not stay visible.
                if (searchActivity.keyword.isEmpty()) {
                    searchActivity.binding.swipeRefreshLayout.setRefreshing(false);
                    searchActivity.binding.clearButton.setVisibility(View.INVISIBLE);
                    searchActivity.posts.clear();
                    searchActivity.adapter.notifyDataSetChanged();
                    return;
                }
                searchActivity.binding.clearButton.setVisibility(View.VISIBLE);
                // Every non-empty change starts a new load, so typing "abc" issues three loads.
                searchActivity.loadPosts(false);
                return;
            // isTextMode always matches the icon: false with the picture icon when the text is
            // empty, true with the send icon otherwise.
            case 2:
                if (s.length() == 0) {
                    ((DialogueListActivity) this.target).isTextMode = false;
                    ((DialogueListActivity) this.target).binding.actionButton.setImageResource(R.drawable.ic_bottom_picture);
                    return;
                }
                ((DialogueListActivity) this.target).isTextMode = true;
                ((DialogueListActivity) this.target).binding.actionButton.setImageResource(R.drawable.ic_button_send);
                return;
            case 3:
                ((Button) ((postCommentActivity) this.target).binding.sendButton).setEnabled(s.length() != 0 || ((postCommentActivity) this.target).selectedMedia.size() > 1);
                return;
            case 4:
                ((postRateActivity) this.target).binding.textNumber.setText(s.length() + "/500");
                ((postRateActivity) this.target).binding.button.setEnabled(s.length() > 0 && ((postRateActivity) this.target).binding.ratingBar.getRating() > 0.0f);
                return;
            case 5:
                ((searchIconActivity) this.target).keyword = s.toString();
                searchIconActivity searchiconactivity = (searchIconActivity) this.target;
                // An empty keyword shows the hint and hides the pager without clearing the tabs.
                if (searchiconactivity.keyword.isEmpty()) {
                    searchiconactivity.binding.hintText.setVisibility(View.VISIBLE);
                    searchiconactivity.binding.viewPager.setVisibility(View.INVISIBLE);
                    return;
                }
                searchiconactivity.binding.hintText.setVisibility(View.INVISIBLE);
                searchiconactivity.binding.viewPager.setVisibility(View.VISIBLE);
                // Every tab receives the new keyword, but only tabs whose viewReady flag is set
                // load at once; the other tabs just keep the keyword.
                for (SearchIconFragment searchiconfragment : searchiconactivity.tabs) {
                    searchiconfragment.keyword = searchiconactivity.keyword;
                    System.out.println("搜索keyword = " + searchiconactivity.keyword + " " + searchiconfragment.category);
                    if (searchiconfragment.viewReady) {
                        searchiconfragment.load(false);
                    }
                }
                return;
            default:
                ((MaterialButton) ((registerActivity) this.target).binding.nextButton).setEnabled(s.toString().length() == 11);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Every case falls through to the end, so nothing happens before a change for any type.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // As with beforeTextChanged, no type does any work after the text has changed.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
        }
    }

    private final void onTextChangedNoop1(int start, int before, int count, CharSequence s) {}

    private final void onAfterTextNoop1(Editable editable) {}

    private final void onAfterTextNoop2(Editable editable) {}

    private final void onAfterTextNoop3(Editable editable) {}

    private final void onAfterTextNoop4(Editable editable) {}

    private final void onAfterTextNoop5(Editable editable) {}

    private final void onAfterTextNoop6(Editable editable) {}

    private final void onAfterTextNoop7(Editable editable) {}

    private final void onTextChangedNoop2(int start, int before, int count, CharSequence s) {}

    private final void onTextChangedNoop3(int start, int before, int count, CharSequence s) {}

    private final void onTextChangedNoop4(int start, int before, int count, CharSequence s) {}

    private final void onTextChangedNoop5(int start, int before, int count, CharSequence s) {}

    private final void onTextChangedNoop6(int start, int before, int count, CharSequence s) {}

    private final void onTextChangedNoop7(int start, int before, int count, CharSequence s) {}
}
