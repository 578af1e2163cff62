/*
 * Handles taps on one row of the draft list, holding the row's draft and adapter position. Type 0
 * reopens the draft for editing, and any other type asks for confirmation before deleting it.
 */
package app.forum.listeners;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.apps.AppActionHandler;
import com.elderex.apps.database.myDraft;
import com.elderex.apps.dialog.BanNoticeDialog;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.post.forum.DeleteDraftAction;
import com.elderex.apps.post.forum.myDraftActivity;
import com.elderex.apps.post.forum.postDynamicActivity;

import app.session.UserSession;

// type 0 编辑草稿
// 其他 删除草稿
public final class DraftClickListener implements View.OnClickListener {
    public final myDraft draft;
    public final int type;
    public final int position;
    public final myDraftActivity.DraftAdapter adapterOwner;

    public DraftClickListener(myDraftActivity.DraftAdapter adapterOwner, myDraft draft, int position, int type) {
        this.type = type;
        this.adapterOwner = adapterOwner;
        this.draft = draft;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        myDraftActivity.DraftAdapter a = adapterOwner;
        switch (type) {
            case 0:
                // Banned users see the ban notice, and the editor is not opened.
                if(UserSession.isBanned()) {
                    BanNoticeDialog.showBanNotice(a.activity.context);
                    return;
                }
                String type = draft.getType();
                // Only drafts of type "动态" open an editor; any other type does nothing.
                switch (type) {
                    case "动态":
                        Intent intent = new Intent(a.activity.context, postDynamicActivity.class);
                        intent.putExtra("loadDraft", true);
                        intent.putExtra("myDraft", draft);
                        // The launch carries an AppActionHandler with the adapter, draft and
                        // position captured when this listener was made, plus code 8.
                        a.activity.controller.launch(intent, new AppActionHandler(a, draft, position, 8));
                        return;
                }
                return;
            default:
                // Removal is left to DeleteDraftAction, which gets the draft and position and is
                // handed to the confirmation dialog.
                DialogManager.getInstance().showAlert(a.activity.context, new DeleteDraftAction(a, draft, position), "提示", "是否移除该草稿？",
                        "取消", "删除", "", true);

                return;
        }
    }
}
