/*
 * Binds a conversation screen whose outermost view is an RSoftInputLayout2; the ConstraintLayout
 * kept as rootView is a child found by R.id.root_layout, not the view passed to bind, so the
 * outermost view is softInputLayout. bind resolves each child in argument order and the
 * constructor stores them, copying the send button and the top load bar into two fields each.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.apps.R;
import com.elderex.apps.myViews.layout.RSoftInputLayout2;
import com.elderex.apps.myViews.text.textutillib.RichEditText;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * Views of activity_dialogue_list, one conversation. The send button is held as both actionButton
 * and imageView, and the top load bar as both smoothProgress and smoothProgressBar.
 */
public final class DialogueBinding {
    public final RSoftInputLayout2 softInputLayout;
    public final ConstraintLayout rootView;
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final SmoothProgressBar smoothProgress;
    public final SmoothProgressBar smoothProgressBar;
    public final RecyclerView recyclerView;
    public final RichEditText editText;
    public final ImageView emojiButton;
    public final ImageView actionButton;
    /**
     * Same object as actionButton, the view found by R.id.button_send.
     */
    public final ImageView imageView;
    public final ProgressBar sendProgressBar;
    /**
     * The pager's two tab images are firstPageTab, found by button_emojiList, and secondPageTab,
     * found by button_favor; the binding does not link tab clicks to pages.
     */
    public final ViewPager2 viewPager;
    public final ImageView firstPageTab;
    public final ImageView secondPageTab;

    /**
     * Stores arguments unchanged except for two duplications: smoothProgressBar goes to two fields
     * and actionButton to two.
     */
    public DialogueBinding(RSoftInputLayout2 softInputLayout, ConstraintLayout rootView, Toolbar toolbar, ProgressBar progressBar,
            SmoothProgressBar smoothProgressBar, RecyclerView recyclerView, RichEditText editText, ImageView emojiButton,
            ImageView actionButton, ProgressBar sendProgressBar, ViewPager2 viewPager, ImageView firstPageTab, ImageView secondPageTab) {
        this.softInputLayout = softInputLayout;
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.smoothProgress = smoothProgressBar;
        this.smoothProgressBar = smoothProgressBar;
        this.recyclerView = recyclerView;
        this.editText = editText;
        this.emojiButton = emojiButton;
        this.actionButton = actionButton;
        this.imageView = actionButton;
        this.sendProgressBar = sendProgressBar;
        this.viewPager = viewPager;
        this.firstPageTab = firstPageTab;
        this.secondPageTab = secondPageTab;
    }

    public static DialogueBinding bind(View view) {
        // The argument is cast to RSoftInputLayout2 before any lookup, so binding from any other
        // root type fails with ClassCastException; the same view is then searched for root_layout
        // and every other child.
        return new DialogueBinding((RSoftInputLayout2) view, UrlBrowseBinding.find(R.id.root_layout, view), UrlBrowseBinding.find(R.id.toolbar, view),
                UrlBrowseBinding.find(R.id.progressBar, view), UrlBrowseBinding.find(R.id.smooth_progress, view),
                UrlBrowseBinding.find(R.id.recyclerView, view), UrlBrowseBinding.find(R.id.edit_text, view),
                UrlBrowseBinding.find(R.id.button_emoji, view), UrlBrowseBinding.find(R.id.button_send, view),
                UrlBrowseBinding.find(R.id.send_progress, view), UrlBrowseBinding.find(R.id.viewpager, view),
                UrlBrowseBinding.find(R.id.button_emojiList, view), UrlBrowseBinding.find(R.id.button_favor, view));
    }
}
