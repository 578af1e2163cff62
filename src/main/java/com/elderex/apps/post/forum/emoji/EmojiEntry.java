package com.elderex.apps.post.forum.emoji;

/**
 * An emoji code such as "{e1}" together with its numeric value.
 */
public final class EmojiEntry {
    public String code;
    /**
     * Holds the drawable resource looked up for the code.
     */
    public int index;
}
