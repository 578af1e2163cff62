/*
 * Delivers one result of background or network work to a screen on the UI thread; kind fixes both
 * the type target is cast to and how value is read. Failure kinds close the progress dialog and
 * show a toast with value appended. Profile kinds write value into the current user, save the
 * session, update the screen and broadcast a page refresh. List kinds stop refreshing and redraw,
 * and the package kinds send value to the server as JSON or as form fields. Every case returns,
 * and any kind without its own case falls to the default.
 */
package app.action;

import android.view.View;
import android.widget.TextView;

import com.elderex.apps.R;
import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.device.ignoreAppsActivity;
import com.elderex.apps.notification.notificationActivity;
import com.elderex.apps.person.AvatarCropListener;
import com.elderex.apps.person.NicknameUpdateCallback;
import com.elderex.apps.person.RestoreAvatarDialogListener;
import com.elderex.apps.person.accountActivity;
import com.elderex.apps.person.accountActivity$ChangeNameCallback;
import com.elderex.apps.person.accountActivity$CoverPickResultListener$CoverUploadCallback$CoverUpdateCallback;
import com.elderex.apps.person.accountActivity$HeaderPickResultListener$HeaderUploadCallback$HeaderUpdateCallback;
import com.elderex.apps.person.accountActivity$SignatureUpdateCallback;
import com.elderex.apps.person.iconActivity;
import com.elderex.apps.person.myAccountActivity;
import com.elderex.apps.post.forum.postCommentActivity;
import com.elderex.apps.post.forum.postDynamicActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.HashMap;

import app.api.ApiUrls;
import app.complaint.ComplainDetailsActivity;
import app.download.IgnoreListCallback;
import app.download.InstalledAppsLoader;
import app.download.InstalledAppsLoader2;
import app.download.VersionUploadThread;
import app.feed.PostFetchCallback;
import app.feed.PostListFragment2;
import app.forum.listeners.PostCommentUploadCallback;
import app.imageload.GlideImageLoader;
import app.notification.callback.NotificationLoadCallback;
import app.rank.SquareFragment;
import app.session.UserBroadcaster;
import app.session.UserSession;
import app.ui.helper.ToastUtil;
import download.HttpClient;
import json.JsonParser;

/**
 * Runs a result on the UI thread; kind picks the screen and what is done with value (a message,
 * a URL, a name list or a request body).
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public ActionRunnable(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    /** A failed sub-reply delete of the adapter. */
    public ActionRunnable(SubReplyAdapter adapter) {
        // Kind -1 is used only by this constructor; value stays null because the failure message
        // is fixed.
        this(adapter, -1, null);
    }

    @Override
    public void run() {
        // The first cast in each case fixes the target's type; a target of another type throws
        // ClassCastException there.
        switch (kind) {
            case -1: {
                SubReplyAdapter adapter = (SubReplyAdapter) target;
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(adapter.context, "删除失败");
                return;
            }
            case 5: {
                // Saving the picture to the emoji collection failed.
                picturesBrowserActivity a = (picturesBrowserActivity) target;
                DialogManager.getInstance().dismissProgress();
                // value is the failure text from the request, appended to the message.
                ToastUtil.showToast(a.baseActivity, "收藏失败：" + value);
                return;
            }
            case 8: {
                // The ignored apps that are installed are looked up on the server.
                ignoreAppsActivity a = ((InstalledAppsLoader) target).activity;
                HashMap<String, String> params = new HashMap<>();
                // value, the list of installed ignored package names, is serialized to one JSON
                // string and sent as the packetname field; IgnoreListCallback handles the reply
                // for this activity.
                params.put("packetname", JsonParser.getInstance().toJson(value));
                HttpClient.getInstance().post(ApiUrls.updateApplicationUrl, params, new IgnoreListCallback(a));
                return;
            }
            case 9: {
                ((InstalledAppsLoader2) target).host.requestPackageInfo(JsonParser.getInstance().toJson(value));
                return;
            }
            case 10: {
                // The versions not reported yet are sent; the reply is only logged.
                VersionUploadThread thread = (VersionUploadThread) target;
                // value must already be the form map of field name to value; it is posted as is.
                HttpClient.getInstance().post(ApiUrls.updateAppVersionUrl, (HashMap<String, String>) value,
                        new VersionUploadThread.UploadResponseCallback(thread));
                return;
            }
            case 11: {
                // The newly selected chip opens the sort choice when tapped, as the first one did.
                SquareFragment host = (SquareFragment) target;
                Chip chip = (Chip) value;
                // The listener keeps both the fragment and this chip, so each chip gets its own
                // instance.
                chip.setOnClickListener(new app.download.ActionClickListener(host, 3, chip));
                return;
            }
            case 12: {
                // End of a post list load: refreshing, the load-more footer and the progress bar
                // are all turned off before the redraw.
                PostListFragment2 f = ((PostFetchCallback) target).fragment;
                f.binding.swipeRefreshLayout.setRefreshing(false);
                f.binding.loadMoreView.hideFooter();
                f.binding.progressBar.setVisibility(View.INVISIBLE);
                f.adapter.notifyDataSetChanged();
                // The empty state shows only when no posts arrived: an empty list gives VISIBLE,
                // while one post gives INVISIBLE.
                f.binding.stateLayout.root.setVisibility(f.posts.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                return;
            }
            case 16: {
                notificationActivity a = ((NotificationLoadCallback) target).activity;
                // The same ending for the notification list, which is made visible again at the
                // end.
                a.adapter.notifyDataSetChanged();
                a.notificationBinding.refreshLayout.setRefreshing(false);
                a.notificationBinding.progressBar.setVisibility(View.GONE);
                a.notificationBinding.recyclerView.hideFooter();
                a.notificationBinding.refreshLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 17: {
                accountActivity a = (accountActivity) target;
                DialogManager.getInstance().dismissProgress();
                // value is the server's message, shown as is.
                ToastUtil.showToast(a.context, (String) value);
                return;
            }
            case 18: {
                // The activity is reached through the nested callbacks of picking, uploading and
                // updating the avatar.
                accountActivity a = ((accountActivity$HeaderPickResultListener$HeaderUploadCallback$HeaderUpdateCallback) target).uploadCallback.listener.activity;
                // The session is changed and saved before the broadcast, so a screen that reads
                // the user on the refresh finds the new avatar URL.
                UserSession.currentUser.setUserIcon((String) value);
                UserSession.saveCurrentUser();
                DialogManager.getInstance().dismissProgress();
                // value is the new picture URL; the placeholder shows while it loads.
                GlideImageLoader.load(a.context, a.binding.icon, value, R.drawable.placeholder_loading);
                ToastUtil.showToast(a.context, "更改头像成功");
                UserBroadcaster.broadcastPageRefresh(a.context);
                return;
            }
            case 19: {
                // The same flow as kind 18, but for the cover picture and the header field.
                accountActivity a = ((accountActivity$CoverPickResultListener$CoverUploadCallback$CoverUpdateCallback) target).uploadCallback.listener.activity;
                UserSession.currentUser.setHeader((String) value);
                UserSession.saveCurrentUser();
                DialogManager.getInstance().dismissProgress();
                GlideImageLoader.load(a.context, a.binding.header, value, R.drawable.placeholder_loading);
                ToastUtil.showToast(a.context, "更改封面成功");
                UserBroadcaster.broadcastPageRefresh(a.context);
                return;
            }
            case 20: {
                accountActivity a = ((accountActivity$ChangeNameCallback) target).activity;
                // value is the accepted nickname; both the session and the visible name take it.
                UserSession.currentUser.setUserName((String) value);
                UserSession.saveCurrentUser();
                DialogManager.getInstance().dismissProgress();
                a.binding.userName.setText((String) value);
                ToastUtil.showToast(a.context, "更改昵称成功");
                UserBroadcaster.broadcastPageRefresh(a.context);
                return;
            }
            case 21: {
                accountActivity a = ((accountActivity$SignatureUpdateCallback) target).activity;
                // The same flow for the signature text.
                UserSession.currentUser.setSignature((String) value);
                UserSession.saveCurrentUser();
                DialogManager.getInstance().dismissProgress();
                a.binding.signature.setText((String) value);
                ToastUtil.showToast(a.context, "更改签名成功");
                UserBroadcaster.broadcastPageRefresh(a.context);
                return;
            }
            case 22: {
                iconActivity a = (iconActivity) target;
                DialogManager.getInstance().dismissProgress();
                // value is shown as the whole message, with no prefix.
                ToastUtil.showToast(a.context, (String) value);
                return;
            }
            case 23:
            case 24: {
                // 23: the default avatar was restored; 24: a cropped picture became the avatar.
                iconActivity a = kind == 23 ? ((RestoreAvatarDialogListener) target).activity
                        : ((AvatarCropListener.AvatarDownloadCallback.AvatarUploadCallback) target).uploadCallback.cropListener.activity;
                // The two kinds differ only in where the activity comes from and in the toast
                // text; the avatar URL in value is stored and shown the same way.
                UserSession.currentUser.setUserIcon((String) value);
                UserSession.saveCurrentUser();
                DialogManager.getInstance().dismissProgress();
                GlideImageLoader.load(a.context, a.binding.icon, value, R.drawable.placeholder_loading);
                ToastUtil.showToast(a.context, kind == 23 ? "恢复头像成功" : "更改头像成功");
                UserBroadcaster.broadcastPageRefresh(a.context);
                return;
            }
            case 25: {
                myAccountActivity a = ((NicknameUpdateCallback) target).activity;
                UserSession.currentUser.setUserName((String) value);
                UserSession.saveCurrentUser();
                DialogManager.getInstance().dismissProgress();
                // This screen refreshes through updateUi rather than setting the name view itself.
                a.updateUi();
                ToastUtil.showToast(a.context, "更改昵称成功");
                UserBroadcaster.broadcastPageRefresh(a.context);
                return;
            }
            case 26: {
                ComplainDetailsActivity a = (ComplainDetailsActivity) target;
                DialogManager.getInstance().dismissProgress();
                // Kinds 26 to 28 are failures: value carries the error and is appended after the
                // fixed prefix.
                ToastUtil.show(a.context, "删除失败：" + value);
                return;
            }
            case 27: {
                postCommentActivity a = (postCommentActivity) target;
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(a.context, "发布失败：" + value);
                return;
            }
            case 28: {
                // Here the target is the upload callback, not the activity.
                postCommentActivity a = ((PostCommentUploadCallback) target).activity;
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(a.context, "上传失败：" + value);
                return;
            }
            default: {
                // 29: publishing a dynamic post failed.
                postDynamicActivity a = (postDynamicActivity) target;
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(a.context, "发布失败：" + value);
                return;
            }
        }
    }
}
