/*
 * A single long-press listener shared by four adapters, with kind choosing the branch. Kind 0
 * toggles a picture's selection in the emoji admin screen and enters edit mode. Kind 1 opens an
 * action menu for a sub-reply, kind 2 asks to delete a downloaded file, and any other kind asks to
 * delete a message conversation. Each branch casts holder and item to the types it expects, so a
 * kind that does not match them throws ClassCastException. Every branch returns true, which
 * consumes the long press so no ordinary click follows.
 */
package com.elderex.apps.post.forum.emoji;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.apps.apps.AppActionHandler;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.MenuDialog;
import com.elderex.apps.entity.notification;
import com.elderex.apps.entity.picture;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.notification.DeleteMessageDialogListener;
import com.elderex.apps.notification.messageListActivity;

import java.util.ArrayList;

import app.action.CommentAdapter;
import app.download.DownloadFragment;
import app.session.UserSession;

public final class EmojiItemLongClickListener implements View.OnLongClickListener {
    /**
     * Sets both the branch taken and the concrete types that holder and item must have.
     */
    public final int kind;
    public final RecyclerView.Adapter holder;
    public final Object item;
    public final int position;

    public EmojiItemLongClickListener(RecyclerView.Adapter adapter, Object obj, int i, int kind) {
        this.kind = kind;
        this.holder = adapter;
        this.item = obj;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                final emojiAdminActivity.EmojiAdapter adapter = (emojiAdminActivity.EmojiAdapter) this.holder;
                adapter.getClass();
                final picture pictureVar = (picture) this.item;
                // The toggle runs before the edit-mode check, so the first long press both selects
                // this item and switches the screen into edit mode.
                pictureVar.setChecked(!pictureVar.isChecked());
                adapter.notifyItemChanged(this.position);
                emojiAdminActivity emojiadminactivity = adapter.owner;
                // Edit mode is entered once: the first toolbar menu item is retitled, the fab is
                // shown, and a full refresh redraws every row in its edit state; later long
                // presses only toggle.
                if (!emojiadminactivity.editMode) {
                    emojiadminactivity.editMode = true;
                    emojiadminactivity.binding.toolbar.getMenu().getItem(0).setTitle("完成");
                    adapter.owner.binding.fab.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                return true;
            case 1:
                final CommentAdapter commentAdapter = (CommentAdapter) this.holder;
                commentAdapter.getClass();
                ArrayList list = new ArrayList();
                list.add("浏览");
                list.add("分享");
                list.add("复制");
                subReply commentVar = (subReply) this.item;
                // The delete entry appears only when the session may manage the reply's author, so
                // the position of the last entry depends on this check.
                if (UserSession.canManageUser(commentVar.getUserId())) {
                    list.add("删除");
                }
                list.add("举报");
                new MenuDialog(commentAdapter.context, list, new AppActionHandler(commentAdapter, commentVar, this.position, 4)).show();
                return true;
            case 2:
                final DownloadFragment.DownloadAdapter adapter2 = (DownloadFragment.DownloadAdapter) this.holder;
                adapter2.getClass();
                // The download branch passes the delete label first and the cancel label second.
                DialogManager.getInstance().showAlert(adapter2.owner.activity, new app.download.DeleteDialogListener(adapter2, (DownloadFragment.DownloadItem) this.item, this.position), "提示", "是否删除该文件？", "删除", "取消", "", true);
                return true;
            default:
                final com.elderex.apps.notification.messageListActivity.MessageAdapter adapter3 = (com.elderex.apps.notification.messageListActivity.MessageAdapter) this.holder;
                adapter3.getClass();
                // Here the labels come in the opposite order from the download branch, cancel
                // first and delete second.
                DialogManager.getInstance().showAlert(adapter3.owner.context, new DeleteMessageDialogListener(adapter3, (notification) this.item, this.position), "提示", "是否删除该私信会话？", "取消", "删除", "", true);
                return true;
        }
    }
}
