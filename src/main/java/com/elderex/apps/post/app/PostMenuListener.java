/*
 * Dispatches a choice from a row's popup menu to the action for that row, for four kinds of list:
 * the user's own apps, an admin app list, comments and sub-replies. The constructor captures the
 * adapter, the row's item, its view holder, its position and an integer that picks which branch
 * runs. onItemSelected casts the adapter and item to the matching types and maps the chosen label
 * text to an action. Most removals go through a confirm dialog whose callback makes the change,
 * while edit and like reuse the row's own click handler through performClick, so that behaviour
 * stays in one place.
 */
package com.elderex.apps.post.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.admin.RemoveAppListener;
import com.elderex.apps.admin.appListActivity;
import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.complain.postComplaintActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.dialog.MenuDialog;
import com.elderex.apps.dialog.ShareContent;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.subReply;

import java.io.Serializable;

import app.api.ApiUrls;
import base.BaseActivity;
import app.binding.EmptyStateBinding;
import app.article.callbacks.CommentActions;
import app.action.CommentAdapter;
import app.action.CommentAdapter.DeleteCallback;
import app.action.CommentAdapter.PinCallback;
import app.action.SubReplyAdapter;
import app.action.DeleteReplyListener;
import app.session.UserSession;
import app.ui.helper.ToastUtil;

public final class PostMenuListener implements MenuDialog.OnItemSelectedListener {
    // Selects which adapter's menu this listener serves
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * Cast per kind to packetage, comment or subReply before use.
     */
    public final Serializable item;
    public final RecyclerView.ViewHolder holder;
    /**
     * Adapter position captured when the menu was built; it is the index used for local removal
     * and is passed to delete callbacks.
     */
    public final int position;

    /**
     * Argument order differs from field order: position comes before the kind selector i.
     */
    public PostMenuListener(RecyclerView.Adapter adapter, Serializable serializable, RecyclerView.ViewHolder viewHolder, int position, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.item = serializable;
        this.holder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onItemSelected(int i, String str) {
        switch (this.kind) {
            case 0:
                com.elderex.apps.post.app.myAppListActivity.AppAdapter appAdapter = (com.elderex.apps.post.app.myAppListActivity.AppAdapter) this.adapter;
                // Calling getClass() throws NullPointerException at once if the adapter is null.
                appAdapter.getClass();
                // 65535 marks an unmatched label; it differs from 0 to 3, so every nested test
                // below passes and the method simply returns.
                char c = 65535;
                switch (str) {
                    case "下架应用":
                        c = 0;
                        break;
                    case "删除应用":
                        c = 1;
                        break;
                    case "浏览应用":
                        c = 2;
                        break;
                    case "编辑详情":
                        c = 3;
                        break;
                }
                packetage packetageVar = (packetage) this.item;
                myAppListActivity myapplistactivity = appAdapter.activity;
                // Nested tests map c to take-down confirm (0), delete confirm (1), browse (2) and
                // edit (3), each returning after it acts.
                if (c != 0) {
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                return;
                            }
                            ((com.elderex.apps.post.app.myAppListActivity.AppAdapter.AppViewHolder) this.holder).binding.itemLayout.performClick();
                            return;
                        } else if (packetageVar.getStatus() == 1) {
                            Intent intent = new Intent(myapplistactivity.activity, appDetailsActivity.class);
                            intent.putExtra("packetage", packetageVar);
                            myapplistactivity.startActivity(intent);
                            return;
                        } else {
                            ToastUtil.show(myapplistactivity.activity, "该应用暂未被收录");
                            return;
                        }
                    }
                    DialogManager dialogManager = DialogManager.getInstance();
                    BaseActivity baseActivity = myapplistactivity.activity;
                    // Nothing is removed yet; UninstallCallback holds the adapter, position and
                    // item so it can act once the user confirms.
                    UninstallCallback uninstallCallback = new UninstallCallback(appAdapter, this.position, packetageVar);
                    dialogManager.getClass();
                    DialogManager.showAlert(baseActivity, uninstallCallback, "提示", "是否要删除该应用？", "取消", "删除", "", true);
                    return;
                }
                DialogManager dialogManager2 = DialogManager.getInstance();
                BaseActivity baseActivity2 = myapplistactivity.activity;
                // Take-down needs no position, only the adapter and the item whose status changes.
                StatusUpdateCallback statusUpdateCallback = new StatusUpdateCallback(appAdapter, packetageVar);
                dialogManager2.getClass();
                DialogManager.showAlert(baseActivity2, statusUpdateCallback, "提示", "是否要下架该应用？", "取消", "下架", "", true);
                return;
            case 1:
                com.elderex.apps.admin.appListActivity.AppListAdapter appListAdapter = (com.elderex.apps.admin.appListActivity.AppListAdapter) this.adapter;
                appListAdapter.getClass();
                char c1 = 65535;
                switch (str) {
                    case "删除应用":
                        c1 = 0;
                        break;
                    case "暂时忽略":
                        c1 = 1;
                        break;
                    case "浏览应用":
                        c1 = 2;
                        break;
                    case "编辑详情":
                        c1 = 3;
                        break;
                }
                packetage packetageVar2 = (packetage) this.item;
                int i2 = this.position;
                appListActivity applistactivity = appListAdapter.activity;
                // Here c1 0 asks to confirm deletion, 1 removes the row at once, 2 browses and 3
                // edits.
                if (c1 != 0) {
                    if (c1 != 1) {
                        if (c1 != 2) {
                            if (c1 != 3) {
                                return;
                            }
                            ((ConstraintLayout) ((com.elderex.apps.admin.appListActivity.AppListAdapter.AppViewHolder) this.holder).binding.OooO0Oo).performClick();
                            return;
                        } else if (packetageVar2.getStatus() == 1) {
                            Intent intent2 = new Intent(applistactivity.activity, appDetailsActivity.class);
                            intent2.putExtra("packetage", packetageVar2);
                            applistactivity.startActivity(intent2);
                            return;
                        } else {
                            ToastUtil.show(applistactivity.activity, "该应用暂未被收录");
                            return;
                        }
                    }
                    // The "暂时忽略" choice drops the row locally with no dialog; once the list is
                    // empty the empty-state layout in the binding's OooO0OO is shown, then the
                    // whole adapter is refreshed.
                    applistactivity.appList.remove(i2);
                    if (applistactivity.appList.isEmpty()) {
                        ((EmptyStateBinding) applistactivity.binding.OooO0OO).rootLayout.setVisibility(View.VISIBLE);
                    }
                    appListAdapter.notifyDataSetChanged();
                    return;
                }
                DialogManager dialogManager3 = DialogManager.getInstance();
                BaseActivity baseActivity3 = applistactivity.activity;
                // RemoveAppListener gets the adapter, index and item so the removal happens only
                // after confirmation.
                RemoveAppListener removeAppListener = new RemoveAppListener(appListAdapter, i2, packetageVar2);
                dialogManager3.getClass();
                DialogManager.showAlert(baseActivity3, removeAppListener, "提示", "是否要删除该应用？", "取消", "删除", "", true);
                return;
            case 2:
                CommentAdapter commentAdapter = (CommentAdapter) this.adapter;
                commentAdapter.getClass();
                char c2 = 65535;
                switch (str) {
                    case "举报":
                        c2 = 0;
                        break;
                    case "分享":
                        c2 = 1;
                        break;
                    case "删除":
                        c2 = 2;
                        break;
                    case "复制":
                        c2 = 3;
                        break;
                    case "浏览":
                        c2 = 4;
                        break;
                    case "点赞":
                        c2 = 5;
                        break;
                    case "置顶":
                        c2 = 6;
                        break;
                    case "已点赞":
                        c2 = 7;
                        break;
                    case "取消置顶":
                        c2 = 8;
                        break;
                }
                // The adapter's context serves every dialog, intent and toast in this branch.
                Context context = commentAdapter.context;
                comment commentVar = (comment) this.item;
                int i3 = this.position;
                switch (c2) {
                    case 0:
                        // Reporting needs a signed-in session; without one only the login prompt
                        // appears.
                        if (!UserSession.isLoggedIn()) {
                            LoginPrompt.showLoginPrompt(context);
                            return;
                        }
                        Intent intent3 = new Intent(context, postComplaintActivity.class);
                        // The complaint screen receives a type label and the comment itself as
                        // extras.
                        intent3.putExtra("objectType", "评论");
                        intent3.putExtra("object", commentVar);
                        context.startActivity(intent3);
                        return;
                    case 1:
                        // Constructing ShareContent is the whole action; the instance is not kept.
                        new ShareContent(context, commentVar);
                        return;
                    case 2:
                        DialogManager dialogManager4 = DialogManager.getInstance();
                        DeleteCallback deleteCallback = new DeleteCallback(commentAdapter, commentVar, i3);
                        Context context2 = commentAdapter.context;
                        dialogManager4.getClass();
                        DialogManager.showAlert(context2, deleteCallback, "提示", "是否要删除该评论？", "取消", "删除", "", true);
                        return;
                    case 3:
                        ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("标题", commentVar.getCommentBody().getContent().replace("\\n", "\n")));
                        ToastUtil.show(context, "复制成功");
                        return;
                    case 4:
                        ((CommentActions) commentAdapter.commentActions).openSubCommentDetail(i3, commentVar, "");
                        return;
                    case 5:
                    case 7:
                        ((CommentAdapter.CommentViewHolder) this.holder).binding.likeLayout.performClick();
                        return;
                    case 6:
                    case 8:
                        // Both pin labels send the same GET request: the URL is setTopCommentUrl
                        // with the comment ID appended, e.g. ID 42 gives a URL ending in 42; a
                        // spinner is shown first and PinCallback receives the reply with the
                        // adapter and comment.
                        DialogManager.getInstance().showSpinner(context, "操作中");
                        String url = ApiUrls.setTopCommentUrl + commentVar.getCommentId();
                        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url, System.out).get(url, new PinCallback(commentAdapter, commentVar));
                        return;
                    default:
                        return;
                }
            default:
                // Any kind other than 0, 1 or 2 treats the adapter as a SubReplyAdapter.
                SubReplyAdapter subReplyAdapter = (SubReplyAdapter) this.adapter;
                subReplyAdapter.getClass();
                char c3 = 65535;
                switch (str) {
                    case "举报":
                        c3 = 0;
                        break;
                    case "删除":
                        c3 = 1;
                        break;
                    case "复制":
                        c3 = 2;
                        break;
                    case "点赞":
                        c3 = 3;
                        break;
                    case "已点赞":
                        c3 = 4;
                        break;
                }
                Context context3 = subReplyAdapter.context;
                subReply subreply = (subReply) this.item;
                // Remaps c3 so both like labels share code 5: "已点赞" gives c3 = 4 and thus c4 = 5,
                // while an unmatched label stays 65535 and returns below.
                char c4 = c3 != 0 ? c3 != 1 ? c3 != 2 ? (c3 == 3 || c3 == 4) ? (char) 5 : (char) 65535 : (char) 2 : (char) 1 : (char) 0;
                if (c4 == 0) {
                    if (!UserSession.isLoggedIn()) {
                        LoginPrompt.showLoginPrompt(context3);
                        return;
                    }
                    Intent intent4 = new Intent(context3, postComplaintActivity.class);
                    // Sub-replies are reported with their own type label and the reply as the
                    // object.
                    intent4.putExtra("objectType", "楼中楼");
                    intent4.putExtra("object", subreply);
                    context3.startActivity(intent4);
                    return;
                } else if (c4 == 1) {
                    DialogManager dialogManager5 = DialogManager.getInstance();
                    // Deletion waits for confirmation; DeleteReplyListener carries the adapter,
                    // the reply and the row position.
                    DeleteReplyListener deleteReplyListener = new DeleteReplyListener(subReplyAdapter, subreply, this.position);
                    Context context4 = subReplyAdapter.context;
                    dialogManager5.getClass();
                    DialogManager.showAlert(context4, deleteReplyListener, "提示", "是否要删除该回复？", "取消", "删除", "", true);
                    return;
                } else if (c4 != 2) {
                    if (c4 != 5) {
                        return;
                    }
                    ((SubReplyAdapter.ReplyViewHolder) this.holder).binding.likeLayout.performClick();
                    return;
                } else {
                    ((ClipboardManager) context3.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("标题", subreply.getCommentBody().getContent().replace("\\n", "\n")));
                    ToastUtil.show(context3, "复制成功");
                    return;
                }
        }
    }
}
