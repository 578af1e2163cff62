/*
 * Runs one setup step of postCommentActivity, chosen by index. The default step builds the emoji
 * pager from a plain emoji page and a favourites page, wires their listeners, and hooks up the two
 * tab icons and the page-change callback. Index 2 sets the soft-input layout's animation duration,
 * 1 focuses the editor and hides the keyboard, and 0 only focuses the editor.
 */
package app.forum.listeners;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import app.action.TabPagerAdapter;
import base.BaseFragment;
import utils.AppUtils;
import com.elderex.apps.myViews.layout.RSoftInputLayout2;
import com.elderex.apps.myViews.text.textutillib.RichEditText;
import com.elderex.apps.post.forum.postCommentActivity;
import com.elderex.apps.post.forum.emoji.EmojiFragment;
import com.elderex.apps.post.forum.emoji.FavorEmojiFragment;

import java.util.ArrayList;

public final class PostCommentInitTask implements Runnable {
    public final int index;
    public final postCommentActivity activity;

    @Override
    public final void run() {
        postCommentActivity activity = this.activity;
        switch (this.index) {
            default: {
                EmojiFragment emojiFragment = new EmojiFragment();
                FavorEmojiFragment favorEmojiFragment = new FavorEmojiFragment();
                emojiFragment.listener = new EmojiInputListener(activity);
                // The favourites page uses this callback for picture clicks; its index 3 matters
                // only for onActivityResult, where it falls to the topic branch.
                favorEmojiFragment.listener = new PostCommentResultCallback(activity, 3);
                ArrayList<BaseFragment> fragments = new ArrayList<>();
                fragments.add(emojiFragment);
                fragments.add(favorEmojiFragment);
                // Fragment order sets the page numbers, emoji page 0 and favourites page 1, which
                // the icon listeners and the page listener rely on.
                TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(activity.getSupportFragmentManager(),
                        activity.getLifecycle(), fragments);
                ((ViewPager2) activity.binding.type).setAdapter(tabPagerAdapter);
                ((ImageView) activity.binding.icon2).setOnClickListener(new PostCommentClickListener(activity, 2));
                ((ImageView) activity.binding.icon3).setOnClickListener(new PostCommentClickListener(activity, 3));
                ((ViewPager2) activity.binding.type).registerOnPageChangeCallback(new PostCommentPageListener(activity));
                return;
            }
            case 2: {
                RSoftInputLayout2 rSoftInputLayout2 = (RSoftInputLayout2) activity.binding.group;
                long l = 200L;
                rSoftInputLayout2.setAnimDuration(l);
                return;
            }
            case 1: {
                ((RichEditText) activity.binding.pos).requestFocus();
                // Focus is taken before the keyboard is hidden, so the editor holds the cursor
                // without the keyboard showing.
                AppUtils.hideKeyboard(activity.context);
                return;
            }
            case 0: {
                ((RichEditText) activity.binding.pos).requestFocus();
            }
        }
    }

    public PostCommentInitTask(postCommentActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
}
