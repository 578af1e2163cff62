/*
 * Click handler for a comment row in the app details comment list. With type 0 it opens the
 * poster's profile screen and passes the poster id as the userID extra. Any other type shows a
 * one-item popup menu anchored to the clicked view. The comment's author or an admin gets a delete
 * entry, and everyone else gets a report-as-spam entry. CommentMenuItemListener handles the chosen
 * entry with type 0 or 1 to match.
 */
package com.elderex.apps.apps;

import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.elderex.apps.R;
import com.elderex.apps.entity.post;
import com.elderex.apps.person.personSpace.personActivity;

import popup.PopupMenuWrapper;
import app.session.UserSession;

public final class CommentMenuClickListener implements View.OnClickListener {
    // 0: open the poster's profile; any other value: show the comment's popup menu
    public final int type;
    public final appDetailsActivity.CommentAdapter parent;
    public final post item;

    public CommentMenuClickListener(appDetailsActivity.CommentAdapter commentAdapter, post postItem, int type) {
        this.type = type;
        this.parent = commentAdapter;
        this.item = postItem;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                appDetailsActivity.CommentAdapter commentAdapter = parent;
                commentAdapter.getClass();
                Intent intent = new Intent(commentAdapter.activity.context, personActivity.class);
                intent.putExtra("userID", item.getPosterId());
                commentAdapter.activity.startActivity(intent);
                return;
            default:
                appDetailsActivity.CommentAdapter commentAdapter2 = parent;
                commentAdapter2.getClass();
                // The author check runs first, so isAdmin is only asked when the viewer is not the
                // poster.
                boolean sameUser = UserSession.isSameUser(item.getPosterId());
                appDetailsActivity activity = commentAdapter2.activity;
                if (sameUser || UserSession.isAdmin()) {
                    PopupMenuWrapper popupMenuWrapper = new PopupMenuWrapper(new ContextThemeWrapper(activity.context, R.style.popupMenuStyle), view);
                    popupMenuWrapper.menu.add(0, 0, 0, "删除评价");
                    // Type 0 makes CommentMenuItemListener delete the comment, so this menu label
                    // and this listener type must stay paired.
                    popupMenuWrapper.listener = new CommentMenuItemListener(commentAdapter2, item, 0);
                    popupMenuWrapper.show();
                    return;
                }
                PopupMenuWrapper popupMenuWrapper2 = new PopupMenuWrapper(new ContextThemeWrapper(activity.context, R.style.popupMenuStyle), view);
                popupMenuWrapper2.menu.add(0, 0, 0, "标记为垃圾内容");
                // Type 1 sends the choice down the report path of CommentMenuItemListener, which
                // matches this spam label.
                popupMenuWrapper2.listener = new CommentMenuItemListener(commentAdapter2, item, 1);
                popupMenuWrapper2.show();
                return;
        }
    }
}
