/*
 * Gathers the callbacks for several list adapters into one object that records an adapter, the
 * row's item, the row's position and a numeric type code. Each callback casts owner and data to
 * the types its path expects, so an instance only works for the callbacks whose adapter and item
 * types match what it was built with. onConfirm edits an app set's title and introduction.
 * onItemSelected runs the actions of a sub-reply's menu. onActivityResult updates a notification,
 * follower or draft row according to type. onMenuItemClick_2 deletes or edits a post according to
 * type.
 */
package com.elderex.apps.apps;

import app.imageload.GlideImageLoader;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.action.CommentAdapter;
import app.action.DeleteSubCommentCallback;
import app.action.LikeSubCommentCallback;
import app.api.ApiUrls;
import app.article.callbacks.CommentActions;
import app.feed.RatingListFragment;
import app.feed.SubmitResultCallback;
import popup.PopupMenuWrapper;
import paging.PagingHelper.ActivityResult;
import paging.PagingHelper.ActivityResultListener;
import app.session.UserSession;
import app.ui.helper.ToastUtil;
import com.elderex.apps.R;
import com.elderex.apps.complain.postComplaintActivity;
import com.elderex.apps.database.myDraft;
import com.elderex.apps.dialog.AppListHolder;
import com.elderex.apps.dialog.DeletePostCallback;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.dialog.MenuDialog;
import com.elderex.apps.dialog.TextInputCallback;
import com.elderex.apps.entity.app_set;
import com.elderex.apps.entity.notification;
import com.elderex.apps.entity.post;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.entity.user;
import com.elderex.apps.main.homepage.addApplicationSetActivity;
import com.elderex.apps.notification.messageListActivity;
import com.elderex.apps.person.fansActivity;
import com.elderex.apps.post.files.postFileActivity;
import com.elderex.apps.post.forum.myDraftActivity;
import download.HttpClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public final class AppActionHandler implements PopupMenuWrapper.ReplyMenuListener, TextInputCallback, GlideImageLoader.ImageLoadMarker, MenuDialog.OnItemSelectedListener, ActivityResultListener {
    // Selects which adapter owns this handler in onActivityResult and onMenuItemClick_2
    public final int type;
    /**
     * Adapter that owns the row; each callback casts it to the one concrete adapter class that its
     * path uses.
     */
    public final RecyclerView.Adapter owner;
    /**
     * Item shown in the row; it is changed in place, or compared against a returned copy, before
     * the adapter is notified.
     */
    public final Serializable data;
    /**
     * Row index in the owner's list, used for notifyItemChanged and for list set, remove and swap;
     * in onItemSelected it indexes the parent comment instead.
     */
    public final int position;

    public AppActionHandler(RecyclerView.Adapter owner, Serializable data, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onConfirm(String title, String introduce) {
        addApplicationSetActivity.AppSetAdapter adapter = (addApplicationSetActivity.AppSetAdapter) owner;
        if (title.isEmpty()) {
            ToastUtil.showToast(adapter.outer.context, "应用标题不能为空");
        } else {
            app_set bean = (app_set) data;
            bean.setTitle(title);
            bean.setIntroduce(introduce);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemSelected(int itemPosition, String itemName) {
        int index;
        CommentAdapter commentAdapter = (CommentAdapter) owner;
        String str2 = itemName;
        switch (str2) {
            case "举报":
                index = 0;
                break;
            case "删除":
                index = 1;
                break;
            case "复制":
                index = 2;
                break;
            case "浏览":
                index = 3;
                break;
            case "点赞":
                index = 4;
                break;
            case "已点赞":
                index = 5;
                break;
            default:
                index = -1;
                break;
        }
        Context context = commentAdapter.context;
        subReply subreply = (subReply) data;
        switch (index) {

            case 0:
                // Reporting needs a logged-in user; otherwise only the login prompt is shown.
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(context);
                    return;
                }
                Intent intent = new Intent(context, postComplaintActivity.class);
                intent.putExtra("objectType", "楼中楼");
                intent.putExtra("object", subreply);
                context.startActivity(intent);
                return;
            case 1:
                // The alert only asks for confirmation; removal is left to
                // DeleteSubCommentCallback, which gets the adapter, the sub-reply and
                // itemPosition.
                DialogManager instance = DialogManager.getInstance();
                DeleteSubCommentCallback deleteSubCommentCallback = new DeleteSubCommentCallback(commentAdapter, subreply, itemPosition);
                instance.showAlert(context, deleteSubCommentCallback, "提示", "是否要删除该回复？", "取消", "删除", "", true);
                return;
            case 2:
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Literal backslash-n pairs in the stored content become real line breaks, so
                // "a\\nb" is copied as two lines.
                cmb.setPrimaryClip(ClipData.newPlainText("标题", subreply.getCommentBody().getContent().replace("\\n", "\n")));
                ToastUtil.showToast(context, "复制成功");
                return;
            case 3:
                ((CommentActions) commentAdapter.listener).openSubCommentDetail(itemPosition, commentAdapter.comments.get(position), subreply.getSubCommentId());
                return;
            case 4:
            // Both the liked and not-liked labels reach this branch, so one request serves both
            // directions.
            case 5:
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(context);
                    return;
                }
                // XOR with true flips the flag before the request is sent, so the local state
                // changes at once: false becomes true and true becomes false.
                subreply.setHasLike(true ^ subreply.isHasLike());
                HttpClient client = HttpClient.getInstance();
                String likeSubReplyUrl = ApiUrls.likeSubReplyUrl;
                client.send(likeSubReplyUrl + subreply.getSubCommentId(), new LikeSubCommentCallback(subreply));
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(Object data2) {
        Intent intent;
        ActivityResult activityResult = (ActivityResult) data2;
        int i2 = this.type;
        // Type 6 is a notification row, type 7 a follower row, and any other value a draft row.
        switch (i2) {
            case 6:
                com.elderex.apps.notification.messageListActivity.MessageAdapter this$1 = (com.elderex.apps.notification.messageListActivity.MessageAdapter) owner;
                // A null result or a result with no intent leaves the list unchanged.
                if (activityResult != null && (intent = activityResult.data) != null) {
                    notification notification = (notification) intent.getSerializableExtra("notification");
                    if (notification != null) {
                        notification.initMessage();
                        // The returned notification is marked read only when its display name is
                        // non-empty after initMessage. The list changes only if its content
                        // differs from the held item.
                        if (!notification.getName_show().isEmpty()) {
                            notification.setReaded(true);
                            final messageListActivity this$0 = this$1.outer;
                            if (!notification.getContent().equals(((notification) data).getContent())) {
                                this$0.notifications.set(position, notification);
                                // A changed item is moved to the top by swapping. For example, at
                                // position 3 the new item goes to index 0 and the old first item
                                // goes to index 3, so the whole list is redrawn. At position 0
                                // only that row is redrawn.
                                if (position != 0) {
                                    Collections.swap(this$0.notifications, 0, position);
                                    this$1.notifyDataSetChanged();
                                } else {
                                    this$1.notifyItemChanged(position);
                                }
                            }
                        }
                    } else {
                        System.out.println("返回的通知为空");
                    }
                }

                break;
            case 7:
                com.elderex.apps.person.fansActivity.UserAdapter acitvty = (com.elderex.apps.person.fansActivity.UserAdapter) owner;
                Intent data3 = activityResult.data;
                if (data3 != null) {
                    ((user) data).setHasFollow(data3.getBooleanExtra("hasFollow", false));
                    acitvty.notifyItemChanged(position);
                }
                break;
            default:
                myDraftActivity.DraftAdapter adapter = (myDraftActivity.DraftAdapter) owner;
                Intent data4 = activityResult.data;
                if (data4 != null) {
                    // success is checked before refresh, so a result carrying both only deletes
                    // the draft.
                    if (data4.getBooleanExtra("success", false)) {
                        ((myDraft) data).delete();
                        java.util.List<myDraft> arrayList = adapter.outer.drafts;
                        int i3 = position;
                        arrayList.remove(i3);
                        adapter.notifyDataSetChanged();
                        if (adapter.outer.drafts.isEmpty()) {
                            com.tencent.beacon.event.SharedHelpers.setMenuItemVisible(adapter.outer.binding.toolbar, R.id.delete, false);
                            adapter.outer.binding.textEmpty.setVisibility(View.VISIBLE);
                        }
                    } else if (data4.getBooleanExtra("refresh", false)) {
                        // The returned draft is initialised before it replaces the row, and then
                        // the whole list is redrawn.
                        myDraft draft = (myDraft) data4.getSerializableExtra("myDraft");
                        draft.init();
                        adapter.outer.drafts.set(position, draft);
                        adapter.notifyDataSetChanged();
                    }
                }
        }
    }

    @Override
    public void onMenuItemClick_2(MenuItem menuItem2) {
        AppListHolder.PostPageHost hostPage;
        // Type 0 deletes a rating post, type 1 handles a resource post's menu, and any other value
        // deletes a post through the RatingListFragment adapter.
        switch (type) {
            case 0:
                rateListActivity.PostAdapter outPageAdapter = (rateListActivity.PostAdapter) owner;
                // A spinner is shown before the delete request. RateCallback receives the adapter
                // and the position so it can handle the result for that row.
                DialogManager.getInstance().showSpinner(outPageAdapter.this$0.context, "删除评价");
                String deletePostUrl = ApiUrls.deletePostUrl;
                HttpClient.getInstance().send(deletePostUrl + ((post) data).getPostId(), new RateCallback(outPageAdapter, position));
                break;
            case 1:
                hostPage = (AppListHolder.PostPageHost) owner;
                // The menu item's title decides the action: the delete title opens a confirmation,
                // and any other title opens the editor.
                if (menuItem2.getTitle().equals("删除资源")) {
                    // The two button labels are passed in the opposite order from the sub-reply
                    // delete alert in onItemSelected.
                    DialogManager.getInstance().showAlert(hostPage.this$0.context, new DeletePostCallback(hostPage, (post) data), "提示", "是否删除该资源？", "删除", "取消", "", true);
                    return;
                }
                Intent intent = new Intent(hostPage.this$0.context, postFileActivity.class);
                intent.putExtra("edit", true);
                intent.putExtra("filePost", (post) data);
                intent.putExtra("packetage", hostPage.this$0.packageName);
                // The editor opens in edit mode with the post and the package name. Its result
                // goes to AppActivityResultHandler with code 4 and the same row position.
                hostPage.this$0.activityLauncher.launch(intent, new AppActivityResultHandler(position, 4, hostPage));
                break;
            default:
                RatingListFragment.PostAdapter gameAdapter = (RatingListFragment.PostAdapter) owner;
                DialogManager.getInstance().showSpinner(gameAdapter.outer.context, "删除评价");
                String deletePostUrl2 = ApiUrls.deletePostUrl;
                // Same flow as type 0, but SubmitResultCallback handles the result for this
                // adapter's row.
                HttpClient.getInstance().send(deletePostUrl2 + ((post) data).getPostId(), new SubmitResultCallback(gameAdapter, position));
                break;
        }
    }
}
