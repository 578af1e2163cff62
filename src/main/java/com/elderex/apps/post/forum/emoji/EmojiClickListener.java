/*
 * One click handler shared by two views, told apart by type. Type 0 gathers the checked emojis and
 * asks for delete confirmation, and any other type closes the activity. The selection is read from
 * the activity's emojiList, so it reflects the checkboxes set while editing.
 */
package com.elderex.apps.post.forum.emoji;

import android.view.View;

import base.BaseActivity;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.picture;

import java.util.ArrayList;

import app.ui.helper.ToastUtil;

public final class EmojiClickListener implements View.OnClickListener {
    public final int type;
    public final emojiAdminActivity activity;

    public EmojiClickListener(emojiAdminActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        emojiAdminActivity activity = this.activity;
        switch (this.type) {
            case 0:
                activity.getClass();
                ArrayList<String> arrayList = new ArrayList<>();
                for (picture next : activity.emojiList) {
                    if (next.isChecked()) {
                        // Each checked picture is identified by its creation time as a string, and
                        // this list is what EmojiDeleteConfirmListener receives.
                        arrayList.add(String.valueOf(next.getCreatetime()));
                    }
                }

                // With nothing checked, only a toast shows and no dialog opens.
                if (arrayList.isEmpty()) {
                    ToastUtil.show(activity.baseActivity, "还没选中表情");
                } else {
                    DialogManager companion = DialogManager.getInstance();
                    BaseActivity baseActivity = activity.baseActivity;
                    // The number is the count of checked items, so three checked emojis give a
                    // prompt naming 3.
                    String message = "您确定要删除选中的" + arrayList.size() + "个表情吗？";
                    EmojiDeleteConfirmListener deleteConfirmListener = new EmojiDeleteConfirmListener(activity, arrayList);
                    companion.getClass();
                    DialogManager.showAlert(baseActivity, deleteConfirmListener, "提示", message, "删除", "取消", "", true);
                }
                return;
            default:
                activity.finish();
                return;
        }
    }
}
