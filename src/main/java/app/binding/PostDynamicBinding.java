/*
 * Binds the post editor by treating the root view itself as the RSoftInputLayout2 and looking up
 * twenty children through UrlBrowseBinding.find. Each lookup takes its view type from the
 * constructor parameter it fills, so no casts are written here. The constructor then fans some
 * arguments out into alias fields. editor fills five fields, inputLayout two and sendButton two,
 * and addEmojiButton is also stored as emojiButton. Each name in an alias group refers to one
 * object, and changing it through any name changes the same view. None of the fields carry null
 * annotations, but find throws before a null could reach them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.apps.R;
import com.elderex.apps.myViews.layout.RSoftInputLayout2;
import com.elderex.apps.myViews.text.textutillib.RichEditText;

/**
 * Views of activity_post_dynamic, the post editor. The content editor is held as editor,
 * editText, contentEdit, contentEditor and searchInput; the soft-input root as inputLayout and
 * panel; the send button as sendButton and secondaryButton.
 */
public final class PostDynamicBinding {
    public final RSoftInputLayout2 inputLayout;
    public final RSoftInputLayout2 panel;
    public final Toolbar toolbar;
    public final EditText titleInput;
    public final RichEditText editor;
    public final RichEditText editText;
    public final RichEditText contentEdit;
    public final RichEditText contentEditor;
    public final RichEditText searchInput;
    public final RecyclerView pictureList;
    public final LinearLayout attachmentLayout;
    public final ImageView icon11;
    public final TextView statusText;
    public final TextView label;
    public final ImageView addImageButton;
    public final ImageView addEmojiButton;
    public final ImageView addAtButton;
    public final ImageView addTopicButton;
    public final ImageView addAppButton;
    public final ImageView addLinkButton;
    public final ImageView addVoteButton;
    /**
     * Not looked up on its own: the constructor copies addEmojiButton here, so both names point at
     * the R.id.button_emoji view.
     */
    public final ImageView emojiButton;
    public final ImageView keyboardButton;
    public final Button sendButton;
    public final Button secondaryButton;
    public final ViewPager2 pager;
    public final ImageView icon5;
    public final ImageView icon6;

    /**
     * Parameters follow the order of the find calls in bind, not the field order. emojiButton,
     * secondaryButton and the editor and panel aliases have no parameter of their own.
     */
    public PostDynamicBinding(RSoftInputLayout2 inputLayout, Toolbar toolbar, EditText titleInput, RichEditText editor, RecyclerView pictureList,
            LinearLayout attachmentLayout, ImageView icon11, TextView statusText, TextView label, ImageView addImageButton,
            ImageView addEmojiButton, ImageView addAtButton, ImageView addTopicButton, ImageView addAppButton, ImageView addLinkButton,
            ImageView addVoteButton, ImageView keyboardButton, Button sendButton, ViewPager2 pager, ImageView icon5, ImageView icon6) {
        this.inputLayout = inputLayout;
        this.panel = inputLayout;
        this.toolbar = toolbar;
        this.titleInput = titleInput;
        this.editor = editor;
        this.editText = editor;
        this.contentEdit = editor;
        this.contentEditor = editor;
        this.searchInput = editor;
        this.pictureList = pictureList;
        this.attachmentLayout = attachmentLayout;
        this.icon11 = icon11;
        this.statusText = statusText;
        this.label = label;
        this.addImageButton = addImageButton;
        this.addEmojiButton = addEmojiButton;
        this.addAtButton = addAtButton;
        this.addTopicButton = addTopicButton;
        this.addAppButton = addAppButton;
        this.addLinkButton = addLinkButton;
        this.addVoteButton = addVoteButton;
        this.emojiButton = addEmojiButton;
        this.keyboardButton = keyboardButton;
        this.sendButton = sendButton;
        this.secondaryButton = sendButton;
        this.pager = pager;
        this.icon5 = icon5;
        this.icon6 = icon6;
    }

    public static PostDynamicBinding bind(View view) {
        // Java evaluates arguments left to right, so the root cast runs first. A root that is not
        // an RSoftInputLayout2 fails with ClassCastException before any lookup, and after that the
        // first missing id in argument order is the one named. Ids map by position:
        // attachment_icon fills icon11, attachment_title fills statusText, attachment_label fills
        // label, materialButton fills sendButton, button_emojiList fills icon5 and button_favor
        // fills icon6. Since find's type comes from the parameter, a view of the wrong type fails
        // with ClassCastException during this call.
        return new PostDynamicBinding((RSoftInputLayout2) view, UrlBrowseBinding.find(R.id.toolbar, view),
                UrlBrowseBinding.find(R.id.title_input, view), UrlBrowseBinding.find(R.id.content, view),
                UrlBrowseBinding.find(R.id.recyclerview_pic, view), UrlBrowseBinding.find(R.id.attachment_layout, view),
                UrlBrowseBinding.find(R.id.attachment_icon, view), UrlBrowseBinding.find(R.id.attachment_title, view),
                UrlBrowseBinding.find(R.id.attachment_label, view), UrlBrowseBinding.find(R.id.button_img, view),
                UrlBrowseBinding.find(R.id.button_emoji, view), UrlBrowseBinding.find(R.id.button_at, view),
                UrlBrowseBinding.find(R.id.button_topic, view), UrlBrowseBinding.find(R.id.button_application, view),
                UrlBrowseBinding.find(R.id.button_link, view), UrlBrowseBinding.find(R.id.button_vote, view),
                UrlBrowseBinding.find(R.id.button_keyboard, view), UrlBrowseBinding.find(R.id.materialButton, view),
                UrlBrowseBinding.find(R.id.viewpager, view), UrlBrowseBinding.find(R.id.button_emojiList, view),
                UrlBrowseBinding.find(R.id.button_favor, view));
    }
}
