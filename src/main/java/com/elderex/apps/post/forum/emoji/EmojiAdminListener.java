/*
 * Handles pull-to-refresh and the toolbar menu for emojiAdminActivity. A refresh requests the user
 * picture list and hands the response to an EmojiListSyncCallback. A menu click flips the
 * activity's shared editMode flag, relabels the item and shows the floating button only while
 * editing.
 */
package com.elderex.apps.post.forum.emoji;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiUrls;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import download.HttpClient;

public final class EmojiAdminListener implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {
    public final emojiAdminActivity activity;

    public EmojiAdminListener(emojiAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        emojiAdminActivity activity = this.activity;
        activity.getClass();
        // EmojiStatusRunnable's default case issues this same request, so both paths reload
        // through the same callback type.
        HttpClient.getInstance().request(ApiUrls.getUserPictureUrl, new EmojiListSyncCallback(activity));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        emojiAdminActivity activity = this.activity;
        // The title is picked from the old mode, so leaving edit mode shows "编辑" and entering it
        // shows "完成".
        item.setTitle(activity.editMode ? "编辑" : "完成");
        activity.editMode = !activity.editMode;
        activity.adapter.notifyDataSetChanged();
        if (activity.editMode) {
            activity.binding.fab.setVisibility(View.VISIBLE);
        } else {
            activity.binding.fab.setVisibility(View.GONE);
        }
        return false;
    }
}
