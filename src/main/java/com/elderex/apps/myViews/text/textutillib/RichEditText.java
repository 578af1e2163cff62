/*
 * Keeps mention, topic and emoji styling as spans over plain text in an editable field. Inserts go
 * through insertAtCursor, which replaces the selection; then a colour or picture span covers
 * exactly the inserted characters. User and topic models are appended to userList and topicList as
 * they are inserted. setRichContent rebuilds the spans over text already in the field by searching
 * it for each known name and emoji code. getRealUserList and getRealTopicList filter those lists
 * against the current text, so models whose names were deleted drop out.
 */
package com.elderex.apps.myViews.text.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.elderex.apps.entity.TopicModel;
import com.elderex.apps.entity.UserModel;
import com.elderex.apps.post.forum.emoji.EmojiEntry;
import com.elderex.apps.post.forum.emoji.EmojiTable;

import java.util.ArrayList;
import java.util.List;

import callback.ActionCallback;

/**
 * Editor for posts and messages: @用户 mentions ("@name\b"), #话题# tags and emoji codes shown as
 * pictures. Typing "@" or "#" asks the jump listener for a user (onCancel) or a topic (onConfirm).
 */
public class RichEditText extends TagEditText {
    public ArrayList<UserModel> userList = new ArrayList<>();
    public ArrayList<TopicModel> topicList = new ArrayList<>();
    public ActionCallback jumpListener;
    /**
     * Parsed with Color.parseColor each time a span is made; a string it cannot parse throws
     * IllegalArgumentException at that point.
     */
    public String colorAtUser = "#15C5CE";
    public String colorTopic = "#15C5CE";

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a single typed character opens a picker
                if (jumpListener == null || count != 1 || before != 0) return;
                char c = s.charAt(start);
                if (c == '@') {
                    jumpListener.onCancel();
                } else if (c == '#') {
                    jumpListener.onConfirm();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setEditTextAtUtilJumpListener(ActionCallback listener) {
        this.jumpListener = listener;
    }

    public void setColorAtUser(String color) {
        this.colorAtUser = color;
    }

    public void setColorTopic(String color) {
        this.colorTopic = color;
    }

    // Inserts text at the cursor, replacing any selection, and returns where it starts
    private int insertAtCursor(String text) {
        Editable editable = getText();
        // With no cursor getSelectionStart returns -1, so both ends are clamped to 0.
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        // min and max cover a selection made backwards, where start lies after end.
        editable.replace(Math.min(start, end), Math.max(start, end), text);
        return Math.min(start, end);
    }

    public void insertUser(UserModel userModel) {
        // The span covers the name and its trailing \b: a three-character name gives a
        // four-character span.
        String mention = userModel.getUser_name() + "\b";
        int start = insertAtCursor(mention);
        getText().setSpan(new ForegroundColorSpan(Color.parseColor(colorAtUser)), start, start + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appended on every insert, even for a user already in the list; getRealUserList removes
        // the repeats.
        userList.add(userModel);
    }

    public void insertTopic(TopicModel topicModel) {
        String tag = topicModel.getTopicName();
        int start = insertAtCursor(tag);
        getText().setSpan(new ForegroundColorSpan(Color.parseColor(colorTopic)), start, start + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        topicList.add(topicModel);
    }

    public void insertEmoji(String code) {
        int start = insertAtCursor(code);
        setEmojiSpan(getText(), code, start);
    }

    // The name the post editor uses for inserting an emoji code.
    public void insertText(String code) {
        insertEmoji(code);
    }

    // Draws the emoji picture over its code, when the code is a known emoji
    private void setEmojiSpan(Spannable text, String code, int start) {
        EmojiEntry entry = findEmoji(code);
        if (entry == null) return;
        // entry.index is used as a drawable resource id.
        Drawable drawable = getContext().getResources().getDrawable(entry.index, getContext().getTheme());
        // Square picture 1.2 times the text size: 40px text gives 48px.
        int size = (int) (getTextSize() * 1.2f);
        drawable.setBounds(0, 0, size, size);
        // The ImageSpan draws over the code's characters, which stay in the text, so getRealText
        // still returns the code.
        text.setSpan(new ImageSpan(drawable), start, start + code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @SuppressWarnings("unchecked")
    private ArrayList<EmojiEntry> emojis() {
        Object data = EmojiTable.getInstance(getContext()).data;
        // Table data of any other type yields an empty list, so no code is recognised.
        return data instanceof ArrayList ? (ArrayList<EmojiEntry>) data : new ArrayList<>();
    }

    private EmojiEntry findEmoji(String code) {
        for (EmojiEntry entry : emojis()) {
            // Exact, case-sensitive match; the first matching entry wins.
            if (entry.code != null && entry.code.equals(code)) return entry;
        }
        return null;
    }

    /**
     * Colours the mentions and topics of a restored text and shows its emoji; the lists become the
     * editor's own.
     */
    public void setRichContent(Context context, String content, ArrayList<UserModel> users, ArrayList<TopicModel> topics) {
        // The caller's lists themselves become the fields, so later inserts add to them.
        this.userList = users;
        this.topicList = topics;
        // Works on the text already in the field, so setText must be called first.
        Editable text = getText();
        String raw = text.toString();
        for (UserModel user : users) {
            // Every occurrence is coloured, including one inside a longer word.
            colorAll(text, raw, user.getUser_name(), colorAtUser);
        }
        for (TopicModel topic : topics) {
            colorAll(text, raw, topic.getTopicName(), colorTopic);
        }
        for (EmojiEntry entry : emojis()) {
            if (entry.code == null || entry.code.isEmpty()) continue;
            int index = raw.indexOf(entry.code);
            while (index >= 0) {
                setEmojiSpan(text, entry.code, index);
                // Searching resumes after the code, so overlapping matches are not spanned twice.
                index = raw.indexOf(entry.code, index + entry.code.length());
            }
        }
    }

    private static void colorAll(Spannable text, String raw, String part, String color) {
        // indexOf of an empty string would find the same index again after a zero-length step, so
        // the loop would never end.
        if (part == null || part.isEmpty()) return;
        int index = raw.indexOf(part);
        while (index >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor(color)), index, index + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = raw.indexOf(part, index + part.length());
        }
    }

    /** The text as typed, with emoji as their codes. */
    public String getRealText() {
        return getText() == null ? "" : getText().toString();
    }

    /** The mentioned users still present in the text, each once. */
    public ArrayList<UserModel> getRealUserList() {
        ArrayList<UserModel> result = new ArrayList<>();
        String text = getRealText();
        List<String> seen = new ArrayList<>();
        for (UserModel user : userList) {
            // Presence is a substring test on the name; the seen ids keep the first model per id,
            // in insertion order.
            if (text.contains(user.getUser_name()) && !seen.contains(user.getUser_id())) {
                seen.add(user.getUser_id());
                result.add(user);
            }
        }
        return result;
    }

    /** The topics still present in the text, each once. */
    public ArrayList<TopicModel> getRealTopicList() {
        ArrayList<TopicModel> result = new ArrayList<>();
        String text = getRealText();
        List<String> seen = new ArrayList<>();
        for (TopicModel topic : topicList) {
            // Same filter as for users, keyed by topic id.
            if (text.contains(topic.getTopicName()) && !seen.contains(topic.getTopicID())) {
                seen.add(topic.getTopicID());
                result.add(topic);
            }
        }
        return result;
    }
}
