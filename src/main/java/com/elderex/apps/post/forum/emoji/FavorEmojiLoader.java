/*
 * Worker thread that reads every favor_emoji row with a non-null url through LitePal. It appends
 * each row to the fragment's pictures list as a picture of its url, height and getWidget value,
 * then posts notifyDataSetChanged through the fragment's handler.
 */
package com.elderex.apps.post.forum.emoji;

import com.elderex.apps.database.favor_emoji;
import com.elderex.apps.entity.picture;

import java.util.List;

import org.litepal.LitePal;

/**
 * 加载收藏的表情的线程
 */
public final class FavorEmojiLoader extends Thread {
    public final FavorEmojiFragment fragment;

    public FavorEmojiLoader(FavorEmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        super.run();
        List<favor_emoji> emojiList = LitePal.where("url is not null").find(favor_emoji.class);
        for (favor_emoji entry : emojiList) {
            picture pic = new picture(entry.getUrl(), entry.getHeight(), entry.getWidget());
            fragment.pictures.add(pic);
        }
        // 给 handler 发送消息以刷新 UI
        fragment.handler.post(() -> fragment.adapter.notifyDataSetChanged());
    }

}
