/*
 * Holds a type number and untyped data. getInstance lazily builds one shared instance with type 0,
 * whose data is an ArrayList of 143 EmojiEntry objects. The other constructors store any object
 * under a caller-chosen type, so data should only be cast after checking type.
 */
package com.elderex.apps.post.forum.emoji;



import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import emojis.EmojiResources;
import util.UrlBuilder;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

import java.util.ArrayList;





public class EmojiTable
{
    public static EmojiTable instance;
    public int type;
    public Object data;

    // 构造函数 (Context)
    public EmojiTable(Context context) {
        type = 0;
        data = new ArrayList<EmojiEntry>(); // 初始化 list

        context.getApplicationContext();


        // i runs from 1 to 143, and each entry pairs the code wrapped from i with "{e" and "}"
        // with the resource looked up for i.
        for (int i = 1; i < 144; i++) {
            int resource = EmojiResources.getResource(i);
            ArrayList<EmojiEntry> list = (ArrayList<EmojiEntry>) data;
            String code = UrlBuilder.wrap(i, "{e", "}");
            EmojiEntry entry = new EmojiEntry();
            entry.code = code;
            entry.index = resource;
            list.add(entry);
        }
    }

    public static synchronized EmojiTable getInstance(Context context) {
        // This is synchronized, so concurrent first calls build the list only once, and later
        // calls ignore their context.
        if (instance == null) {
            instance = new EmojiTable(context);
        }
        return instance;
    }

    public EmojiTable(ConstraintLayout constraintLayout, DateWheelLayout dateWheelLayout) {
        type = 11;
        data = dateWheelLayout;
    }

    public EmojiTable(Object obj, int kind) {
        type = kind;
        data = obj;
    }

}
