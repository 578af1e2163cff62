/*
 * Builds and shows a context menu when a list row is long-pressed, for four kinds of list: kind 0
 * for myAppListActivity's app list, 1 for appListActivity's list, 2 for comments and any other
 * value for sub-replies. Each branch casts owner, item and listener to the types for its kind and
 * passes them, with position, to a PostMenuListener that handles the chosen entry. The fields must
 * therefore match kind, or a ClassCastException follows.
 */
package com.elderex.apps.post.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.admin.appListActivity;
import com.elderex.apps.dialog.MenuDialog;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.subReply;

import java.io.Serializable;
import java.util.ArrayList;

import app.action.CommentAdapter;
import app.action.SubReplyAdapter;
import app.session.UserSession;

public final class ItemLongClickListener implements View.OnLongClickListener {

    /**
     * owner is the adapter and listener is the row's view holder; both are cast according to kind.
     */
    public final RecyclerView.Adapter owner;
    public final Serializable item;
    public final RecyclerView.ViewHolder listener;
    public final int position;
    public final int kind;

    public ItemLongClickListener(RecyclerView.Adapter owner, Serializable item, RecyclerView.ViewHolder listener, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                com.elderex.apps.post.app.myAppListActivity.AppAdapter adapter = (com.elderex.apps.post.app.myAppListActivity.AppAdapter) owner;
                adapter.getClass();
                // The third entry depends on the app's status: status 1 offers taking the app
                // down, and any other status offers deleting it.
                String[] items = new String[]{"浏览应用", "编辑详情", ((packetage) item).getStatus() == 1 ? "下架应用" : "删除应用"};
                new MenuDialog(adapter.activity.baseActivity, items,((packetage) item).getTitle(), new PostMenuListener(adapter, (packetage) item, (com.elderex.apps.post.app.myAppListActivity.AppAdapter.AppViewHolder) listener, position,0)).show();
                // The two app-list kinds return false, so the long press is not reported as
                // consumed, while kinds 2 and 3 return true.
                return false;
            case 1:
                com.elderex.apps.admin.appListActivity.AppListAdapter adapter1 = (com.elderex.apps.admin.appListActivity.AppListAdapter) owner;
                adapter1.getClass();
                String[] items2 = new String[]{"浏览应用", "编辑详情", "删除应用", "暂时忽略"};
                new MenuDialog(adapter1.activity.baseActivity, items2, ((packetage) item).getTitle(),new PostMenuListener(adapter1, (packetage) item, (com.elderex.apps.admin.appListActivity.AppListAdapter.AppViewHolder) listener, position,1)).show();
                return false;
            case 2:
                CommentAdapter adapter2 = (CommentAdapter) owner;
                adapter2.getClass();
                ArrayList items3 = new ArrayList();
                // Pinning is offered only to users who can manage the comment's author, and
                // deleting only to users who can manage its poster. Entry positions therefore
                // shift: a user with neither right sees only browse, share, copy and report.
                if (UserSession.canManageUser(((comment) item).getAuthorID())) {
                    items3.add(((comment) item).isTop() ? "取消置顶" : "置顶");
                }
                items3.add("浏览");
                items3.add("分享");
                items3.add("复制");
                if (UserSession.canManageUser(((comment) item).getPosterID())) {
                    items3.add("删除");
                }
                items3.add("举报");
                // This dialog gets the list with no title.
                new MenuDialog(adapter2.context, items3, new PostMenuListener(adapter2, (comment) item, (CommentAdapter.CommentViewHolder) listener, position,2)).show();
                return true;
            default:
                SubReplyAdapter adapter3 = (SubReplyAdapter) owner;
                adapter3.getClass();
                // items4 is built with the like state and delete permission, and the dialog shows
                // its labels.
                ArrayList<MenuDialog.MenuItem> items4 = new ArrayList();
                // The first entry shows the liked label when the reply is already liked.
                items4.add(((subReply) item).isHasLike() ? new MenuDialog.MenuItem("已点赞") : new MenuDialog.MenuItem("点赞"));
                items4.add(new MenuDialog.MenuItem("复制"));
                if (UserSession.canManageUser(((subReply) item).getUserId())) {
                    items4.add(new MenuDialog.MenuItem("删除"));
                }
                items4.add(new MenuDialog.MenuItem("举报"));
                // The titles are copied into a plain array because this dialog is given String
                // labels here.
                String[] labels4 = new String[items4.size()];
                for (int i = 0; i < labels4.length; i++) {
                    labels4[i] = items4.get(i).title;
                }
                new MenuDialog(adapter3.context, labels4, "操作", new PostMenuListener(adapter3, (subReply) item, (SubReplyAdapter.ReplyViewHolder) listener, position,3)).show();
                return true;
        }
    }
}
