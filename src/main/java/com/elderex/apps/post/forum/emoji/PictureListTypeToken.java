/*
 * Captures the generic type ArrayList of picture for Gson and holds a reference to an
 * EmojiListSyncCallback.
 */
package com.elderex.apps.post.forum.emoji;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.picture;

import java.util.ArrayList;

class PictureListTypeToken extends TypeToken<ArrayList<picture>> {
    final EmojiListSyncCallback callback;

    public PictureListTypeToken(EmojiListSyncCallback callback) {
        this.callback = callback;
    }
}
