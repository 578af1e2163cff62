/*
 * One click listener serves two unrelated lists, chosen by mode. Mode 0 treats the holder as a
 * CommentAdapter and opens the reply screen for a sub-comment, after login and ban checks. Any
 * other mode treats the holder as the ignore-list PackageAdapter. It removes the row, deletes the
 * matching ignore_update record from LitePal, and broadcasts an update. The generic target and
 * payload fields are cast per mode, so building the listener with types that do not match its mode
 * throws ClassCastException on click.
 */
package app.action;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.article.callbacks.CommentActions;
import app.article.callbacks.ReplyResultListener;
import app.binding.EmptyStateBinding;
import app.session.UserSession;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.R;
import com.elderex.apps.database.ignore_update;
import com.elderex.apps.device.ignoreAppsActivity;
import com.elderex.apps.dialog.BanNoticeDialog;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.post.forum.postCommentActivity;

import java.io.Serializable;

import org.litepal.LitePal;

public final class ReplyOrUnignoreClickListener implements View.OnClickListener {
    private final RecyclerView.Adapter<?> holder;
    private final int position;
    /**
     * In mode 0 target is a comment and payload is a subReply. Otherwise target is a
     * PackageViewHolder and payload is a packetage.
     */
    private final Object target;
    private final Serializable payload;
    private final int mode;

    public ReplyOrUnignoreClickListener(RecyclerView.Adapter<?> holder, int position, Object target, Serializable payload, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                CommentAdapter adapter = (CommentAdapter) holder;
                comment comment = (comment) target;
                int position = this.position;
                subReply reply = (subReply) payload;
                CommentActions act = (CommentActions) adapter.listener;
                // The login check runs before the ban check. Either failing check shows its dialog
                // and returns before any intent is built.
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(act.activity.context);
                    return;
                }
                if (UserSession.isBanned()) {
                    BanNoticeDialog.showBanNotice(act.activity.context);
                    return;
                }
                // 跳转到回复评论界面
                Intent intent = new Intent(act.activity.context, postCommentActivity.class);
                // The extras give the post id from the activity, the parent comment id, and the
                // replied-to user's id, icon, name and sub-comment id. The hint is the reply text
                // prefixed to that user's name.
                intent.putExtra("isComment", false);
                intent.putExtra("postID", act.activity.post.getPostId());
                intent.putExtra("commentID", comment.getCommentId());
                intent.putExtra("replyUserID", reply.getUserId());
                intent.putExtra("replyUserIcon", reply.getUserIcon());
                intent.putExtra("replyUserName", reply.getUserName());
                intent.putExtra("replySubCommentID", reply.getSubCommentId());
                intent.putExtra("hint", "回复" + reply.getUserName());

                // The result goes to a ReplyResultListener holding the comment, its position and
                // 1. The slide-in animation is applied right after the launch.
                act.activity.activityLauncher.launch(intent, new ReplyResultListener(act, comment, position, 1));
                act.activity.overridePendingTransition(R.anim.slide_in_bottom, 0);
                return;
            }
            default:
                com.elderex.apps.device.ignoreAppsActivity.PackageAdapter adapter1 = (com.elderex.apps.device.ignoreAppsActivity.PackageAdapter) holder;
                // The row is removed at the position captured when the listener was made.
                // notifyItemRangeChanged then rebinds the rows from that position on, so later
                // rows pick up their new positions. For example, removing index 1 from 5 packages
                // leaves 4 and rebinds from 1 with count 4.
                adapter1.activity.packages.remove(position);
                adapter1.notifyItemRemoved(position);
                adapter1.notifyItemRangeChanged(position, adapter1.activity.packages.size());
                // Removing the last package shows the empty-state layout.
                if (adapter1.activity.packages.isEmpty()) {
                    adapter1.activity.binding.emptyState.rootLayout.setVisibility(View.VISIBLE);
                }


                com.elderex.apps.device.ignoreAppsActivity.PackageAdapter.PackageViewHolder holder1 = (com.elderex.apps.device.ignoreAppsActivity.PackageAdapter.PackageViewHolder) target;
                MaterialButton ignoreButton = (MaterialButton) holder1.binding.ignoreButton;
                packetage packageInfo = (packetage) payload;

                // The button text selects the record. The unignore label matches the type 'all'
                // record by package name. Otherwise the match uses package name and version code,
                // turned into a string by concatenation. Only the first matching record is
                // deleted.
                if (ignoreButton.getText().equals("取消屏蔽")) {
                    ignore_update ignoreUpdate = LitePal.where("packetname = ? and type='all'", packageInfo.getPackageName()).findFirst(ignore_update.class);
                    if (ignoreUpdate != null) {
                        // Found a record, delete it
                        ignoreUpdate.delete();
                    }
                } else {
                    ignore_update ignoreUpdate = LitePal.where("packetname = ? and versioncode = ?", packageInfo.getPackageName(), "" + packageInfo.getVersionCode()).findFirst(ignore_update.class);
                    if (ignoreUpdate != null) {
                        // Found a record, delete it
                        ignoreUpdate.delete();
                    }

                }
                // 通知前台更新
                Intent intent = new Intent();
                intent.putExtra("pkgName", packageInfo.getPackageName());
                intent.setAction("updateFragment");
                intent.putExtra("action", 13);
                adapter1.activity.sendBroadcast(intent);
        }
    }
}
