/*
 * Runnable that updates emojiAdminActivity on behalf of an EmojiListSyncCallback. Type 0 stops
 * both loading indicators, rebuilds emojiList from the favor_emoji rows stored in LitePal,
 * refreshes the adapter and calls onEmojisLoaded. Any other type only stops the indicators and
 * leaves the list unchanged.
 */
package com.elderex.apps.post.forum.emoji;

import android.view.View;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.database.favor_emoji;
import com.elderex.apps.entity.picture;

import org.litepal.LitePal;

public final class EmojiLoadTask implements Runnable {
    public final int type;
    public final EmojiListSyncCallback owner;

    public EmojiLoadTask(EmojiListSyncCallback owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                emojiAdminActivity activity = owner.activity;

                activity.binding.progressBar.setVisibility(View.GONE);
                activity.binding.refreshLayout.setRefreshing(false);

                // The list is cleared first so that repeated loads don't stack duplicates, and
                // position 0 always holds an empty placeholder picture ahead of the stored rows.
                activity.emojiList.clear();
                activity.emojiList.add(new picture("", 0, 0));
                // Rows with a null url are skipped. Each kept row carries its creation time, which
                // EmojiClickListener later uses to name it for deletion.
                for (favor_emoji favor_emoji : LitePal.where("url is not null").find(favor_emoji.class)) {
                    picture picture = new picture(favor_emoji.getUrl(), favor_emoji.getHeight(), favor_emoji.getWidget());
                    picture.setCreatetime(favor_emoji.getCreatetime());
                    activity.emojiList.add(picture);
                }
                activity.adapter.notifyDataSetChanged();

                activity.binding.progressBar.setVisibility(View.GONE);
                activity.onEmojisLoaded();
                break;
            default:
                emojiAdminActivity activity2 = owner.activity;

                activity2.binding.progressBar.setVisibility(View.GONE);
                activity2.binding.refreshLayout.setRefreshing(false);

        }
    }
}
